/*
 * Request body that asks for an SMS verification code to be sent to a user code in a country; it
 * has no login id, so it serves before login.
 */
package com.ixvonia.glocalmesdk.business_app.apprequest;

import com.ixvonia.glocalmesdk.common.basebean.BaseRequestPartnerCode;

/** type "1": registration, "2": forgotten password. */
public class GetVerificationCodeBySMSRequest extends BaseRequestPartnerCode {
    private String userCode;
    private String countryCode;
    /**
     * A string, not a number: pass "1" or "2", not 1 or 2.
     */
    private String type;

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
