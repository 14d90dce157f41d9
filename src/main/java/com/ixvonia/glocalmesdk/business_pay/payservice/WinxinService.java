package com.ixvonia.glocalmesdk.business_pay.payservice;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.business_app.appservice.AppService;
import com.ixvonia.glocalmesdk.business_pay.payapi.WeixinApi;
import com.ixvonia.glocalmesdk.common.callback.UCCallback;
import com.ixvonia.glocalmesdk.common.callback.UCSubscription;
import com.priridex.pay.api.PayResult;

import java.util.HashMap;
import java.util.Map;

/**
 * WeChat Pay: posts the order, with the app id, to the WeChat Pay gateway.
 * The gateway's answer comes back as it is: an unpaid order reaches onError with its code and message.
 */
public class WinxinService {

    public static UCSubscription payWechat(WeixinApi api, String subject, String body, String orderId, double amount, UCCallback<PayResult> callback) {
        Map<String, Object> order = new HashMap<>();
        order.put("orderId", orderId);
        order.put("subject", subject);
        order.put("body", body);
        order.put("amount", amount);
        order.put("appId", LansaTraClient.getInstance().getConfig().getPayWeixinAPPID());
        return AppService.subscribe(api.pay(order), callback);
    }
}
