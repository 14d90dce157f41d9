/*
 * Request body that checks a user code under a register type and country, carrying the same fields
 * as CheckSmsCodeRequest minus msgCode and, like it, no login id.
 */
package com.ixvonia.glocalmesdk.business_app.apprequest;

import com.ixvonia.glocalmesdk.common.basebean.BaseRequestPartnerCode;

public class CheckUserCodeRequest extends BaseRequestPartnerCode {
    private String registerType;
    /**
     * Pairs with countryCode; both start null.
     */
    private String userCode;
    private String countryCode;

    public String getRegisterType() {
        return registerType;
    }

    public void setRegisterType(String registerType) {
        this.registerType = registerType;
    }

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
}
