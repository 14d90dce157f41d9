package com.ixvonia.glocalmesdk.business_pay.payapi;

import com.ixvonia.glocalmesdk.business_pay.paymodel.PaypalCurrencyVo;
import com.ixvonia.glocalmesdk.common.basebean.BaseResponseData;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The PayPal service at its configured URL. */
public interface PayPalApi {
    /** The currency PayPal payments are made in. */
    @POST("queryCurrency")
    Observable<BaseResponseData<PaypalCurrencyVo>> queryCurrency(@Body Map<String, Object> request);
}
