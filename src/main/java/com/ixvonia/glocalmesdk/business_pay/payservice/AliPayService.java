package com.ixvonia.glocalmesdk.business_pay.payservice;

import android.app.Activity;

import com.ixvonia.glocalmesdk.business_app.appservice.AppService;
import com.ixvonia.glocalmesdk.business_pay.payapi.AliPayApi;
import com.ixvonia.glocalmesdk.common.callback.UCCallback;
import com.ixvonia.glocalmesdk.common.callback.UCSubscription;
import com.priridex.pay.api.PayResult;

import java.util.HashMap;
import java.util.Map;

/**
 * Alipay: posts the order to the Alipay gateway.
 * The gateway's answer comes back as it is: an unpaid order reaches onError with its code and message.
 */
public class AliPayService {

    public static UCSubscription payAlipay(AliPayApi api, Activity activity, String subject, String body, String orderId, double amount, UCCallback<PayResult> callback) {
        Map<String, Object> order = new HashMap<>();
        order.put("orderId", orderId);
        order.put("subject", subject);
        order.put("body", body);
        order.put("amount", amount);
        return AppService.subscribe(api.pay(order), callback);
    }
}
