package com.lanrotor.lansatra.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Symbols shown after amounts, by ISO 4217 code.
 */
public class CurrencyUtil {
    private static final Map<String, String> SYMBOLS = new HashMap<>();

    static {
        SYMBOLS.put("CNY", "¥");
        SYMBOLS.put("USD", "$");
        SYMBOLS.put("EUR", "€");
        SYMBOLS.put("GBP", "£");
        SYMBOLS.put("HKD", "HK$");
        SYMBOLS.put("TWD", "NT$");
        SYMBOLS.put("JPY", "JP¥");
        SYMBOLS.put("KRW", "₩");
        SYMBOLS.put("RUB", "₽");
    }

    /** The symbol of a currency; a currency without one shows its code, none shows nothing. */
    public static String getSymbol(String currency) {
        if (currency == null) {
            return "";
        }
        String symbol = SYMBOLS.get(currency.toUpperCase());
        return symbol != null ? symbol : currency;
    }
}
