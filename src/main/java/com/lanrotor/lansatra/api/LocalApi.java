package com.lanrotor.lansatra.api;

import android.text.TextUtils;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.business_app.appmodol.UserInfo;
import com.ixvonia.glocalmesdk.business_app.appmodol.ZipUserBalance;
import com.ixvonia.glocalmesdk.business_app.appmodol.ZipUserOffListBean;
import com.ixvonia.glocalmesdk.business_app.appservice.AppService;
import com.ixvonia.glocalmesdk.common.callback.UCSubscription;
import com.ixvonia.glocalmesdk.common.callback.UCSubscriptionImpl;
import com.lanrotor.lansatra.http.LansaTraCallback;
import com.lanrotor.lansatra.model.util.UserDataManager;

import io.reactivex.Observable;

/**
 * The SDK's combined requests (several backend calls answered together), answered through a
 * LansaTraCallback like the single ones.
 */
public class LocalApi {

    /**
     * A device's packages and the package it uses now. The device is curImei when given, else
     * imei; trafficFlag is "0" (home) or "2" (my traffic). The SDK's request carries no country,
     * so iso2 is not sent.
     */
    public static UCSubscription queryUserOfferListAndUsingGoodsInfo(String curImei, String trafficFlag, String iso2, String imei,
                                                                     LansaTraCallback<ZipUserOffListBean> callback) {
        UserInfo userInfo = UserDataManager.getInstance().getUserInfo();
        String userCode = userInfo == null ? null : userInfo.getUserCode();
        return subscribe(LansaTraClient.APP.queryUserOfferListAndUsingGoodsInfo(TextUtils.isEmpty(curImei) ? imei : curImei,
                trafficFlag, userCode), callback);
    }

    /** The user's info and balance together. */
    public static UCSubscription queryZipUserBalance(LansaTraCallback<ZipUserBalance> callback) {
        return subscribe(LansaTraClient.APP.queryZipUserBalance(), callback);
    }

    /** Answers an SDK Observable through the callback: each item, the error code, the end. */
    public static <T> UCSubscription subscribe(Observable<T> observable, LansaTraCallback<T> callback) {
        return new UCSubscriptionImpl(observable.subscribe(callback::onSuccess,
                error -> callback.onError(AppService.errorCode(error), error),
                callback::onCompleted));
    }
}
