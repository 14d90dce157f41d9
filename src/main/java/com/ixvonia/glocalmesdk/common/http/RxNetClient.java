/*
 * Keeps one shared Retrofit for the SDK's network layer. init builds an OkHttpClient from the
 * config's timeouts and optional DNS, plus one interceptor that stamps headers, cookies and the
 * access token on each request. In debug builds the interceptor also logs each request. A Retrofit
 * is then built on a base URL with a trailing slash, the config's converter and the RxJava2
 * adapter. getRetrofit returns null until init runs. A later init replaces the Retrofit, but
 * services created from the old one keep the old client.
 */
package com.ixvonia.glocalmesdk.common.http;

import android.text.TextUtils;

import com.ixvonia.glocalmesdk.LansaTraDataManger;
import com.ixvonia.glocalmesdk.common.http.utils.HttpLog;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Builds the Retrofit of the last config given to init. Every request carries the common headers,
 * the cookies map as one Cookie header and, once logged in, the access token in the
 * "access_token" header.
 */
public class RxNetClient {
    public static final String HEADER_ACCESS_TOKEN = "access_token";
    private static final RxNetClient INSTANCE = new RxNetClient();
    private Retrofit retrofit;

    private RxNetClient() {
    }

    public static RxNetClient getInstance() {
        return INSTANCE;
    }

    public synchronized void init(RxNetConfig config) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(config.connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(config.readTimeout, TimeUnit.MILLISECONDS)
                .writeTimeout(config.writeTimeout, TimeUnit.MILLISECONDS)
                .addInterceptor(chain -> {
                    Request.Builder request = chain.request().newBuilder();
                    if (config.commonHeaders != null) {
                        for (Map.Entry<String, String> header : config.commonHeaders.getHeaders().entrySet()) {
                            // header() replaces a same-named header, so common headers win over
                            // one the call itself set.
                            request.header(header.getKey(), header.getValue());
                        }
                    }
                    if (config.cookiesMap != null && !config.cookiesMap.isEmpty()) {
                        StringBuilder cookie = new StringBuilder();
                        for (Map.Entry<String, String> entry : config.cookiesMap.entrySet()) {
                            // For example, {a=1, b=2} becomes "a=1; b=2", in the HashMap's
                            // iteration order.
                            cookie.append(cookie.length() == 0 ? "" : "; ").append(entry.getKey()).append('=').append(entry.getValue());
                        }
                        request.header("Cookie", cookie.toString());
                    }
                    // The token is read per request, so a login or logout takes effect without a
                    // new init.
                    String token = LansaTraDataManger.getInstance().getAccessToken();
                    if (!TextUtils.isEmpty(token)) {
                        request.header(HEADER_ACCESS_TOKEN, token);
                    }
                    Request sent = request.build();
                    // Outside debug the request goes out unlogged.
                    if (!config.debug) {
                        return chain.proceed(sent);
                    }
                    HttpLog.i(config.tag, "--> " + sent.method() + " " + sent.url());
                    Response response = chain.proceed(sent);
                    // If proceed throws, the exception propagates and this "<--" line is not
                    // written.
                    HttpLog.i(config.tag, "<-- " + response.code() + " " + sent.url());
                    return response;
                });
        // Without a DNS in the config, OkHttp's system resolver is used.
        if (config.dns != null) {
            builder.dns(config.dns);
        }
        // Retrofit resolves relative paths against a base URL that ends with "/".
        String baseUrl = config.baseUrl.endsWith("/") ? config.baseUrl : config.baseUrl + "/";
        // baseUrl and converterFactory must be set; a null baseUrl fails at endsWith above.
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(builder.build())
                .addConverterFactory(config.converterFactory)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Null before the first init.
     */
    public synchronized Retrofit getRetrofit() {
        return retrofit;
    }
}
