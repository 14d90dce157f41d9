package com.ixvonia.glocalmesdk.business_pay.payapi;

import com.ixvonia.glocalmesdk.business_pay.paymodel.CysCurrencyVo;
import com.ixvonia.glocalmesdk.common.basebean.BaseResponseData;
import com.ixvonia.glocalmesdk.common.http.model.CysBaseData;
import com.priridex.pay.api.PayResult;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The CyberSource gateway at its configured URL. */
public interface CysApi {
    /** Pays: {productCode, amount (cents), currencyCode, merchantCode}. */
    @POST("pay")
    Observable<BaseResponseData<PayResult>> pay(@Body Map<String, Object> order);

    @POST("queryCurrency")
    Observable<BaseResponseData<CysCurrencyVo>> queryCurrency(@Body Map<String, Object> request);

    /** Tells the gateway the app has seen the payment of {productCode} succeed. */
    @POST("callback")
    Observable<CysBaseData> callback(@Body Map<String, Object> request);
}
