package com.ixvonia.glocalmesdk.business_pay.payapi;

import com.ixvonia.glocalmesdk.common.basebean.BaseResponseData;
import com.priridex.pay.api.PayResult;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The payment gateway at its configured URL. */
public interface AliPayApi {
    /** Pays an order: {orderId, subject, body, amount (currency units)}. */
    @POST("pay")
    Observable<BaseResponseData<PayResult>> pay(@Body Map<String, Object> order);
}
