/*
 * Adapts the SDK's UCCallback to the app's HttpCallback by forwarding each of the three calls
 * unchanged.
 */
package com.lanrotor.lansatra.http;

import com.ixvonia.glocalmesdk.common.callback.UCCallback;

/**
 * Hands the SDK's answers on to the app's HttpCallback.
 */
public class LansaTraCallback<T> implements UCCallback<T> {
    private final HttpCallback<T> callback;

    public LansaTraCallback(HttpCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(T t) {
        callback.onSuccess(t);
    }

    @Override
    public void onError(String errorCode, Throwable throwable) {
        // The SDK's error code is passed on as HttpCallback's msg argument.
        callback.onError(errorCode, throwable);
    }

    @Override
    public void onCompleted() {
        callback.onCompleted();
    }
}
