package com.lanrotor.lansatra.util;

/**
 * MD5 of passwords; the same digest as the customer-service module's.
 */
public class MD5Util {

    public static String GetMD5Code(String text) {
        return com.sytedex.kefu.MD5Util.MD5(text);
    }
}
