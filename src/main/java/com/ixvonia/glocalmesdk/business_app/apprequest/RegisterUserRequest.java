/*
 * Holds a registration as plain strings: how and where the user registers, the user code, a
 * message code and the password. No field has a default, so anything left unset stays null.
 */
package com.ixvonia.glocalmesdk.business_app.apprequest;

import com.ixvonia.glocalmesdk.common.basebean.BaseRequestPartnerCode;

/** password: lower-case hex MD5. */
public class RegisterUserRequest extends BaseRequestPartnerCode {
    /**
     * Unlike the requests built for a logged-in user, this one has no loginCustomerId field of its
     * own.
     */
    private String registerType;
    private String countryCode;
    private String registerCountry;
    private String userCode;
    private String msgCode;
    /**
     * setPassword stores the string unchanged, so hashing is up to whoever calls it.
     */
    private String password;

    public String getRegisterType() {
        return registerType;
    }

    public void setRegisterType(String registerType) {
        this.registerType = registerType;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getRegisterCountry() {
        return registerCountry;
    }

    public void setRegisterCountry(String registerCountry) {
        this.registerCountry = registerCountry;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getMsgCode() {
        return msgCode;
    }

    public void setMsgCode(String msgCode) {
        this.msgCode = msgCode;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
