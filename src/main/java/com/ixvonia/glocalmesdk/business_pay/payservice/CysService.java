package com.ixvonia.glocalmesdk.business_pay.payservice;

import android.app.Activity;

import com.ixvonia.glocalmesdk.business_app.appservice.AppService;
import com.ixvonia.glocalmesdk.business_pay.payapi.CysApi;
import com.ixvonia.glocalmesdk.business_pay.paymodel.CysCurrencyVo;
import com.ixvonia.glocalmesdk.common.callback.UCCallback;
import com.ixvonia.glocalmesdk.common.callback.UCSubscription;
import com.ixvonia.glocalmesdk.common.http.model.CysBaseData;
import com.priridex.pay.api.PayResult;

import java.util.HashMap;
import java.util.Map;

/**
 * CyberSource: posts the payment to the gateway and reports its answer (an unpaid one reaches
 * onError with its code and message). After a success the app confirms it through callbackCys,
 * which names the last product paid.
 */
public class CysService {
    private static volatile String lastProductCode;

    public static UCSubscription payCys(CysApi api, Activity activity, String productCode, int amountCents, String currencyCode,
                                        String merchantCode, UCCallback<PayResult> callback) {
        lastProductCode = productCode;
        Map<String, Object> order = new HashMap<>();
        order.put("productCode", productCode);
        order.put("amount", amountCents);
        order.put("currencyCode", currencyCode);
        order.put("merchantCode", merchantCode);
        return AppService.subscribe(api.pay(order), callback);
    }

    public static UCSubscription getCysCurrencyType(CysApi api, UCCallback<CysCurrencyVo> callback) {
        return AppService.subscribe(api.queryCurrency(new HashMap<>()), callback);
    }

    public static UCSubscription callbackCys(CysApi api, UCCallback<CysBaseData> callback) {
        Map<String, Object> request = new HashMap<>();
        request.put("productCode", lastProductCode);
        return AppService.subscribeAnswer(api.callback(request), callback);
    }
}
