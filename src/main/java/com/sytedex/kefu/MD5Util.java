package com.sytedex.kefu;

import com.ixvonia.glocalmesdk.business_app.appservice.AppService;

/**
 * MD5 digest as 32 lower-case hex digits of the text's UTF-8 bytes, as the SDK hashes passwords.
 */
public class MD5Util {

    public static String MD5(String text) {
        return AppService.md5(text);
    }
}
