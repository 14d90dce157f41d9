/*
 * Offers two static PayPal entry points. One asks the backend, through the given PayPalApi, which
 * currency to pay in, and delivers the answer through AppService.subscribe. The other opens
 * PaypalActivity's payment screen with a PayPalBean built from the SDK config and the order. It
 * then turns the screen's success or failure into the callback's onSuccess or onError, each
 * followed by onCompleted.
 */
package com.ixvonia.glocalmesdk.business_pay.payservice;

import android.app.Activity;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.LansaTraConfig;
import com.ixvonia.glocalmesdk.business_app.appservice.AppService;
import com.ixvonia.glocalmesdk.business_pay.payapi.PayPalApi;
import com.ixvonia.glocalmesdk.business_pay.paymodel.PaypalCurrencyVo;
import com.ixvonia.glocalmesdk.common.callback.UCCallback;
import com.ixvonia.glocalmesdk.common.callback.UCSubscription;
import com.ixvonia.glocalmesdk.common.callback.UCSubscriptionImpl;
import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.priridex.pay.api.paypal.PayPalBean;
import com.priridex.pay.api.paypal.PaypalActivity;

import java.util.HashMap;

/** PayPal: the app pays through the PayPal SDK; the service tells which currency to pay in. */
public class PayPalService {

    public static UCSubscription getPaypalCurrencyType(PayPalApi api, UCCallback<PaypalCurrencyVo> callback) {
        // The empty map means the currency query is sent without parameters.
        return AppService.subscribe(api.queryCurrency(new HashMap<>()), callback);
    }

    /**
     * Pays in PayPal's own payment screen, opened by PaypalActivity; its outcome answers the
     * callback ("-2" when the payment was not made).
     */
    public static UCSubscription payPaypal(Activity activity, String itemName, String currencyType, String orderId, double amount, UCCallback callback) {
        LansaTraConfig config = LansaTraClient.getInstance().getConfig();
        // The config's debug flag picks the PayPal sandbox; any other build pays in production.
        // The order id fills two fields of the bean.
        PayPalBean bean = new PayPalBean(config.isDebug() ? PayPalConfiguration.ENVIRONMENT_SANDBOX : PayPalConfiguration.ENVIRONMENT_PRODUCTION,
                amount, itemName, orderId, currencyType, config.getClientId(), orderId);
        PaypalActivity.requestPay(activity, bean, currencyType, new PaypalActivity.PayListener() {
            @Override
            public void onPaySuccess() {
                // A paid order carries no payload, so onSuccess gets null.
                callback.onSuccess(null);
                callback.onCompleted();
            }

            @Override
            public void onPayFail() {
                // "-2" is a local code. A payment that fails and one that is not made reach it
                // alike.
                callback.onError("-2", new Throwable("The PayPal payment was not made"));
                callback.onCompleted();
            }
        });
        // No Disposable stands behind this call, so cancel has nothing to dispose. The payment
        // screen and its listener keep running.
        return new UCSubscriptionImpl(null);
    }
}
