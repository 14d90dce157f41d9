/*
 * A mutable bean carrying an email and its password from the registration or reset step to the
 * set-password step. emailType defaults to 0 until the caller sets it.
 */
package com.lanrotor.lansatra.model.beans;

/**
 * Email registration or reset data handed to the set-password screen as JSON.
 */
public class RegEmailData {
    private int emailType;
    private String email;
    private String password;

    public int getEmailType() {
        return emailType;
    }

    public void setEmailType(int emailType) {
        this.emailType = emailType;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
