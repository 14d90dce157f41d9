package com.ixvonia.glocalmesdk.common.callback;

/**
 * Answer of an SDK call, delivered on the main thread: onSuccess or onError, then onCompleted.
 * The error code is the backend's code, or a local one when the call never got an answer.
 */
public interface UCCallback<T> {
    void onSuccess(T t);

    void onError(String errorCode, Throwable throwable);

    void onCompleted();
}
