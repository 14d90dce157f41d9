/*
 * A mutable bean carrying a phone registration or reset to the set-password step. smsType says
 * which flow it is and defaults to 0 until set.
 */
package com.lanrotor.lansatra.model.beans;

/**
 * Phone registration or reset data handed to the set-password screen as JSON.
 */
public class RegPhoneData {
    private int smsType;
    /**
     * The calling code is held apart from phoneNumber.
     */
    private String countryCode;
    private String phoneNumber;
    /**
     * The verification code the user entered, kept with the number it was sent to.
     */
    private String smsCode;
    private String password;

    public int getSmsType() {
        return smsType;
    }

    public void setSmsType(int smsType) {
        this.smsType = smsType;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
