/*
 * Mutable form state kept between logins. Separate phone and email fields let both accounts be
 * remembered at once, and loginType says which one applies. The four save flags record the user's
 * choice for each field.
 */
package com.lanrotor.lansatra.model.beans;

/**
 * What the login screen remembers of the last login: the kind (1 = phone, 2 = email), the account,
 * its password and which fields the user chose to keep.
 */
public class LoginBean {
    /**
     * Stays 0 until set, which matches neither the phone nor the email kind.
     */
    private int loginType;
    /**
     * The calling code that goes with phone; it is not used for email logins.
     */
    private String countryCode;
    private String phone;
    private String email;
    /**
     * One password per login kind, so switching between phone and email does not overwrite the
     * other.
     */
    private String pwdPhone;
    private String pwdEmail;
    private String pwdPhoneMd5;
    private String password;
    private String username;
    /**
     * All four flags default to false, so nothing is marked as kept until the user chooses.
     */
    private boolean savePhone;
    private boolean saveEmail;
    private boolean savePhonePwd;
    private boolean saveEmailPwd;

    public int getLoginType() {
        return loginType;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPwdPhone() {
        return pwdPhone;
    }

    public void setPwdPhone(String pwdPhone) {
        this.pwdPhone = pwdPhone;
    }

    public String getPwdEmail() {
        return pwdEmail;
    }

    public void setPwdEmail(String pwdEmail) {
        this.pwdEmail = pwdEmail;
    }

    public void setPwdPhoneMd5(String pwdPhoneMd5) {
        this.pwdPhoneMd5 = pwdPhoneMd5;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public boolean isSavePhone() {
        return savePhone;
    }

    public void setSavePhone(boolean savePhone) {
        this.savePhone = savePhone;
    }

    public boolean isSaveEmail() {
        return saveEmail;
    }

    public void setSaveEmail(boolean saveEmail) {
        this.saveEmail = saveEmail;
    }

    public boolean isSavePhonePwd() {
        return savePhonePwd;
    }

    public void setSavePhonePwd(boolean savePhonePwd) {
        this.savePhonePwd = savePhonePwd;
    }

    public boolean isSaveEmailPwd() {
        return saveEmailPwd;
    }

    public void setSaveEmailPwd(boolean saveEmailPwd) {
        this.saveEmailPwd = saveEmailPwd;
    }
}
