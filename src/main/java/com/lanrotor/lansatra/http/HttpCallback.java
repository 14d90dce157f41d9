package com.lanrotor.lansatra.http;

/**
 * Answer of a request made by the app: onSuccess or onError, then onCompleted when a request ends.
 */
public interface HttpCallback<T> {
    void onSuccess(T t);

    void onError(String msg, Throwable throwable);

    void onCompleted();
}
