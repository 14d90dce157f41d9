package com.ixvonia.glocalmesdk;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The string values the backend knows, as StringDef annotations (no @Target, so they mark fields,
 * parameters and arrays or lists alike).
 */
public final class LansaTraConstants {
    private LansaTraConstants() {
    }

    @StringDef({"ACCOUNT_AMOUNT", "ALIPAY", "WEIXIN", "UNIONPAY", "PAYPAL", "CYBERSOURCE"})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PayMethod {
    }

    /** Buying a package, or topping up the account balance. */
    @StringDef({"BUYPKG", "TOPUP"})
    @Retention(RetentionPolicy.SOURCE)
    public @interface OrderType {
    }

    @StringDef({"CNY", "USD", "EUR", "HKD", "TWD", "GBP", "JPY"})
    @Retention(RetentionPolicy.SOURCE)
    public @interface CurrencyType {
    }

    /** DISC: acceleration (discount) package; PKAG: data package. */
    @StringDef({"DISC", "PKAG"})
    @Retention(RetentionPolicy.SOURCE)
    public @interface GoodsType {
    }

    @StringDef({"BTTC", "BYTC", "SWBY", "CZME"})
    @Retention(RetentionPolicy.SOURCE)
    public @interface CategoryCode {
    }

    @StringDef({"NOT_ACTIVATED", "IN_USING", "USE_END", "EXPIRE", "TRANSFER", "UNSUBSCRIBE", "VALID", "INVALID"})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Goods_Status {
    }

    /** "0": packages still usable; "2": all packages, the used-up and expired ones included. */
    @StringDef({"0", "2"})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Traffic_Flag {
    }
}
