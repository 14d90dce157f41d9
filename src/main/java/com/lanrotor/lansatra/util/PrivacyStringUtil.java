/*
 * Masks phone numbers and emails for display, and returns input too short or malformed to mask
 * unchanged.
 */
package com.lanrotor.lansatra.util;

import android.text.TextUtils;

/**
 * Masks an account for display: "13812345678" shows "138****5678", "alice@mail.example" shows
 * "al***@mail.example".
 */
public class PrivacyStringUtil {

    public static String getPrivacyPhone(String phone) {
        // Seven characters or fewer would show every character in the first three and last four,
        // so they are not masked.
        if (TextUtils.isEmpty(phone) || phone.length() <= 7) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    public static String getPrivacyEmail(String email) {
        int at = email == null ? -1 : email.indexOf('@');
        if (at <= 0) {
            return email;
        }
        return email.substring(0, Math.min(2, at)) + "***" + email.substring(at);
    }
}
