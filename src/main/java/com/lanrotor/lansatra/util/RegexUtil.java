package com.lanrotor.lansatra.util;

import java.util.regex.Pattern;

/**
 * Input rules of the account and Wi-Fi forms.
 */
public class RegexUtil {
    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
    /** 6 to 16 letters or digits (set_pwd_hint). */
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,16}$");
    /** A WPA passphrase: 8 to 63 printable ASCII characters. */
    private static final Pattern WIFI_PASSWORD = Pattern.compile("^[\\x20-\\x7E]{8,63}$");

    public static boolean isEmail(String text) {
        return text != null && EMAIL.matcher(text).matches();
    }

    public static boolean isRegexPwd(String text) {
        return text != null && PASSWORD.matcher(text).matches();
    }

    public static boolean isWifiPwdValid(String text) {
        return text != null && WIFI_PASSWORD.matcher(text).matches();
    }
}
