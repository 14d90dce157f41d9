package com.ixvonia.glocalmesdk.business_pay.payservice;

import com.ixvonia.glocalmesdk.business_app.appservice.AppService;
import com.ixvonia.glocalmesdk.business_pay.payapi.PayPalApi;
import com.ixvonia.glocalmesdk.business_pay.paymodel.PaypalCurrencyVo;
import com.ixvonia.glocalmesdk.common.callback.UCCallback;
import com.ixvonia.glocalmesdk.common.callback.UCSubscription;

import java.util.HashMap;

/** PayPal: the app pays through the PayPal SDK; the service tells which currency to pay in. */
public class PayPalService {

    public static UCSubscription getPaypalCurrencyType(PayPalApi api, UCCallback<PaypalCurrencyVo> callback) {
        return AppService.subscribe(api.queryCurrency(new HashMap<>()), callback);
    }
}
