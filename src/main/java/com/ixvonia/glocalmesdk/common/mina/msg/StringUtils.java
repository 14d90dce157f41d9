package com.ixvonia.glocalmesdk.common.mina.msg;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Text helpers for amounts.
 */
public class StringUtils {

    /**
     * Formats an amount in whole currency units (callers divide cents by 100 first) with two
     * decimals, rounded half up, e.g. 12.5 gives "12.50".
     */
    public static String processAmountFormat(double amount) {
        return BigDecimal.valueOf(amount).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
