/*
 * Holds one payment method's name, default currency, icon drawable and label string in public
 * fields set by the constructor; PayMethodGroup builds one per method, and each row view returns
 * its model through getModel.
 */
package com.lanrotor.lansatra.view.pay;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.ixvonia.glocalmesdk.LansaTraConstants;

public class PayMethodModel {
    public PayMethodModel(@LansaTraConstants.PayMethod String payMethod, @LansaTraConstants.CurrencyType String currencyType, @DrawableRes int imageId, @StringRes int textId) {
        this.payMethod = payMethod;
        this.currencyType = currencyType;
        this.imageId = imageId;
        this.textId = textId;
    }
    public @LansaTraConstants.PayMethod String payMethod;
    public @LansaTraConstants.CurrencyType String currencyType;
    public @DrawableRes
    int imageId;
    public @StringRes int textId;
}
