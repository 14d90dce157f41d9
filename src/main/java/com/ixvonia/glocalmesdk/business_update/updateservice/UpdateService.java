/*
 * Talks to the update server and to the APK download. checkUpdate reads the server's text on an
 * I/O thread, splits it into KEY=value pairs and stores VERSION, FORCE and URL in static fields.
 * It then hands the text to the callback on the main thread. getVersionCode and isForceUpdate read
 * those fields. downloadAndInstall streams the stored URL into a cache file, reporting Progress,
 * and then starts the system installer. So a download needs an earlier checkUpdate whose answer
 * carried URL.
 */
package com.ixvonia.glocalmesdk.business_update.updateservice;

import android.app.Application;
import android.content.Intent;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.LansaTraConfig;
import com.ixvonia.glocalmesdk.business_app.appservice.AppService;
import com.ixvonia.glocalmesdk.business_update.updateapi.UpdateApi;
import com.ixvonia.glocalmesdk.common.callback.UCCallback;
import com.ixvonia.glocalmesdk.common.callback.UCSubscription;
import com.ixvonia.glocalmesdk.common.callback.UCSubscriptionImpl;
import com.ixvonia.glocalmesdk.common.ftp.Progress;
import com.ixvonia.glocalmesdk.common.util.AppVersionUtil;
import com.ixvonia.utils.utilcode.UriUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Asks the update server whether a newer version exists (see UpdateApi) and keeps what the last
 * answer said: the latest version, whether the update is forced, and where the APK is.
 */
public class UpdateService {
    /**
     * These three are written on an I/O thread inside map and read from other threads; volatile
     * makes each new value visible.
     */
    private static volatile String versionCode;
    private static volatile boolean forceUpdate;
    private static volatile String apkUrl;

    /** Answers with the server's text (read already, so it can be read on the main thread). */
    public static UCSubscription checkUpdate(UpdateApi api, UCCallback<ResponseBody> callback) {
        LansaTraConfig config = LansaTraClient.getInstance().getConfig();
        // The installed versionCode goes to the server as VER.
        int current = AppVersionUtil.getVersionCode(config.getApplication());
        return new UCSubscriptionImpl(api.checkUpdate(config.getUpdateSID(), config.getUpdateCFG(), current)
                .map(body -> {
                    // string() reads the whole body here on the I/O thread, so nothing touches the
                    // network after observeOn moves to the main thread.
                    String text = body.string();
                    Map<String, String> answer = new HashMap<>();
                    for (String pair : text.trim().split("&")) {
                        int eq = pair.indexOf('=');
                        // Pieces without '=' and pieces with an empty key such as "=x" are
                        // dropped. Only the first '=' splits, so "URL=a?b=c" keeps "a?b=c".
                        if (eq > 0) {
                            answer.put(pair.substring(0, eq), pair.substring(eq + 1));
                        }
                    }
                    versionCode = answer.get("VERSION");
                    // Only the exact value "1" forces the update. "0", "true" or no FORCE give
                    // false.
                    forceUpdate = "1".equals(answer.get("FORCE"));
                    apkUrl = answer.get("URL");
                    // The original body has been consumed, so a new one is built from the same
                    // text and content type.
                    return ResponseBody.create(text, body.contentType());
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(body -> {
                    callback.onSuccess(body);
                    callback.onCompleted();
                }, error -> {
                    callback.onError(AppService.errorCode(error), error);
                    callback.onCompleted();
                }));
    }

    /** The latest version named by the last answer, or null. */
    public static String getVersionCode() {
        return versionCode;
    }

    public static boolean isForceUpdate() {
        return forceUpdate;
    }

    /**
     * Downloads the APK named by the last answer into the app's cache, reporting progress, then
     * hands it to the system installer.
     */
    public static UCSubscription downloadAndInstall(UCCallback<Progress> callback) {
        Application app = LansaTraClient.getInstance().getConfig().getApplication();
        // The external cache is used when the system offers one, since getExternalCacheDir returns
        // null without shared storage. Each download overwrites the same update.apk.
        File apk = new File(app.getExternalCacheDir() != null ? app.getExternalCacheDir() : app.getCacheDir(), "update.apk");
        return new UCSubscriptionImpl(Observable.<Progress>create(emitter -> {
                    // apkUrl is read when the download starts on the I/O thread. The exception
                    // reaches onError if there has been no check or the last answer had no URL.
                    if (apkUrl == null) {
                        throw new IllegalStateException("no update to download");
                    }
                    // A fresh OkHttpClient is used, not RxNetClient's, so none of its headers,
                    // cookies or token are added. The try block closes the response.
                    try (Response response = new OkHttpClient().newCall(new Request.Builder().url(apkUrl).build()).execute()) {
                        if (!response.isSuccessful()) {
                            throw new IOException("HTTP " + response.code());
                        }
                        // contentLength is -1 when the server sends no length, which matches
                        // Progress's "unknown".
                        long total = response.body().contentLength();
                        long done = 0;
                        byte[] buffer = new byte[8192];
                        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(apk)) {
                            for (int n; (n = in.read(buffer)) != -1; ) {
                                out.write(buffer, 0, n);
                                done += n;
                                // One Progress per read of at most 8192 bytes. For example, a
                                // 20000-byte file reports at least three steps and ends at (20000,
                                // 20000).
                                emitter.onNext(new Progress(done, total));
                            }
                        }
                    }
                    emitter.onComplete();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, error -> {
                    callback.onError(AppService.errorCode(error), error);
                    callback.onCompleted();
                }, () -> {
                    // The Application context is not an Activity, so NEW_TASK is needed. The read
                    // grant lets the installer open the URI that file2Uri makes.
                    Intent install = new Intent(Intent.ACTION_VIEW)
                            .setDataAndType(UriUtils.file2Uri(apk), "application/vnd.android.package-archive")
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // onComplete comes only after both streams closed, so the installer sees the
                    // whole file.
                    app.startActivity(install);
                    callback.onCompleted();
                }));
    }
}
