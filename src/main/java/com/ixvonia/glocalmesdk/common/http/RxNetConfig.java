/*
 * Holds the settings for RxNetClient.init as a fluent builder. Each setter stores its value and
 * returns this, so calls chain. The fields are package-private and are read by init and, for
 * headers and cookies, by its interceptor on every request. Unset fields stay at Java defaults:
 * timeouts 0, debug false, objects null.
 */
package com.ixvonia.glocalmesdk.common.http;

import android.app.Application;

import com.ixvonia.glocalmesdk.common.http.model.HttpHeaders;

import java.util.HashMap;

import okhttp3.Dns;
import retrofit2.Converter;

/** How RxNetClient builds its Retrofit: server, timeouts in ms, headers, cookies, DNS and converter. */
public class RxNetConfig {
    /**
     * Stored but not read by RxNetClient.init.
     */
    Application context;
    String baseUrl;
    boolean debug;
    String tag;
    /**
     * Milliseconds for all three timeouts. OkHttp treats 0, the default here, as no timeout.
     */
    int readTimeout;
    int writeTimeout;
    int connectTimeout;
    HttpHeaders commonHeaders;
    /**
     * Kept by reference, so entries put into this map later are sent with later requests.
     */
    HashMap<String, String> cookiesMap;
    Dns dns;
    Converter.Factory converterFactory;

    public RxNetConfig setContext(Application context) {
        this.context = context;
        return this;
    }

    public RxNetConfig setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public RxNetConfig setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public RxNetConfig setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public RxNetConfig setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
        return this;
    }

    public RxNetConfig setWriteTimeout(int writeTimeout) {
        this.writeTimeout = writeTimeout;
        return this;
    }

    public RxNetConfig setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
        return this;
    }

    public RxNetConfig setCommonHeaders(HttpHeaders commonHeaders) {
        this.commonHeaders = commonHeaders;
        return this;
    }

    public RxNetConfig setCookiesMap(HashMap<String, String> cookiesMap) {
        this.cookiesMap = cookiesMap;
        return this;
    }

    public RxNetConfig setDns(Dns dns) {
        this.dns = dns;
        return this;
    }

    public RxNetConfig setConverterFactory(Converter.Factory converterFactory) {
        this.converterFactory = converterFactory;
        return this;
    }
}
