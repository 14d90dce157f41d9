/*
 * Body of AppService.sendResetPasswordMail, which copies the user code, type and country code from
 * its arguments unchanged.
 */
package com.ixvonia.glocalmesdk.business_app.apprequest;

import com.ixvonia.glocalmesdk.common.basebean.BaseRequestPartnerCode;

public class SendResetPasswordMailRequest extends BaseRequestPartnerCode {
    private String userCode;
    /**
     * Has no default and no check; it holds whatever value the caller of sendResetPasswordMail
     * passes.
     */
    private String type;
    private String countryCode;

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}
