package com.lanrotor.lansatra.util;

/**
 * Number formatting for sizes.
 */
public class StringUtils {

    /** Two decimals, e.g. 12.345 gives "12.35". */
    public static String doubleParseString(double value) {
        return GoodsUtil.parseCommMoney(value);
    }
}
