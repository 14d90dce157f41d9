/*
 * Brings up the app's shared services at startup. initApp runs the steps in a fixed order:
 * utilities and file logging, the crash handler, the context holder, the LansaTra SDK
 * configuration, the bundled remote config file, and finally the saved app language.
 * getLansaTraConfig builds the SDK settings from AppConfigConstants, the current language and
 * locale, an HTTP logger that forwards to LogUtils, a LocalDns resolver, and a map of default
 * headers. Those headers carry a device id that is generated only when none is stored under
 * KEY_DEVICE_ID in SPUtils, so later launches reuse it.
 */
package com.lanrotor.lansatra.util;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.tencent.mars.xlog.XLogHelper;
import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.LansaTraConfig;
import com.ixvonia.glocalmesdk.common.http.utils.HttpLog;
import com.ixvonia.utils.utilcode.AppUtils;
import com.ixvonia.utils.utilcode.DeviceUtils;
import com.ixvonia.utils.utilcode.LogUtils;
import com.ixvonia.utils.utilcode.PathUtils;
import com.ixvonia.utils.utilcode.ProcessUtils;
import com.ixvonia.utils.utilcode.SPUtils;
import com.ixvonia.utils.utilcode.ThrowableUtils;
import com.ixvonia.utils.utilcode.Utils;
import com.lanrotor.lansatra.AppConfigConstants;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.http.dns.DnsClient;
import com.lanrotor.lansatra.http.dns.LocalDns;
import com.lanrotor.lansatra.model.util.ContextKeeper;
import com.lanrotor.lansatra.model.util.LocalLanguageManager;

import java.io.File;
import java.util.HashMap;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;

public class InitUtil {

    private static void initUdesk(Application application) {
    }

    private static void initUmeng(Application application) {
    }

    /**
     * A null application returns before any step runs. ContextKeeper must be filled before
     * initLansaTraApp, because getLansaTraConfig calls LanguageUtil.getLangType, which reads the
     * context from ContextKeeper.
     */
    public static void initApp(Application application) {
        if (application == null) {
            return;
        }
        // Utility and log setup runs ahead of every other step, because getDeviceId, reached
        // through initLansaTraApp, reads SPUtils and DeviceUtils from the same utility library.
        initUtils(application);
        CrashHandlerUtils.getInstance().init(application);
        ContextKeeper.keepApplicationContext(application);
        initLansaTraApp(application);
        initUdesk(application);
        initUmeng(application);
        initImageUrlData(application);
        WebView webView = new WebView(application);
        webView.destroy();
        // The saved-preference language is applied last, after getLansaTraConfig has already read
        // the user locale and language type.
        LocalLanguageManager.setAppLanguageWithPrefs(application.getApplicationContext());
    }

    private static void initUtils(Application application) {
        com.ixvonia.utils.utilcode.Utils.init(application);
        initLog(application);
    }

    public static void initLansaTraApp(Application application) {
        // A new config is built on every call and handed to the shared LansaTraClient instance, so
        // language, locale and headers are read again each time.
        LansaTraClient.getInstance().initConfig(getLansaTraConfig(application));
    }

    private static void initHttpDns() {
        DnsClient.INSTANCE.initClient();
    }

    /**
     * SPUtils key for the persisted device id. getDeviceId reads it first and generates a new id
     * only when the stored value is empty.
     */
    public static final String KEY_DEVICE_ID = "QUEST_KEY_DEVICE_ID";

    /**
     * Language type and locale are read at call time, so the config reflects the language in
     * effect when it is built. The headers come from getDefaultHeaders, which may create and
     * persist the device id on first run.
     */
    public static LansaTraConfig getLansaTraConfig(Application application) {
        return new LansaTraConfig()
                .setApplication(application) //application for context
                .setBaseUrl(AppConfigConstants.MAINSERVICE)//Set server address
                .setDebug(false)//Set the DEBUG type
                .setDebugTag("LansaTra")//Set the log uniform label
                .setClientId(AppConfigConstants.CLIENTID)//oauth2 clientId
                .setClientSecret(AppConfigConstants.CLIENTSECRET) //oauth2 secret
                .setOfficialMvnoCode(AppConfigConstants.MVNO_CODE)
                .setEnterpriseCode(AppConfigConstants.ENTER_PRISE_CODE)//enterpriseCode
                .setLangType(LanguageUtil.getLangType())//Set language
                .setChannelType("APP")//Set the channel type
                .setLoginType("PWD")//Set the login type
                .setPartnerCode(AppConfigConstants.PARTNERCODE)
                .setStreamNoPrefix("GCGRA")
                .setPayUrlAliPay(AppConfigConstants.SYTEDEX_APIPAY_URL)
                .setPayUrlPayPal(AppConfigConstants.SYTEDEX_PAYPAL_URL)
                .setPayUrlUnion(AppConfigConstants.SYTEDEX_UNION_URL)
                .setPayUrlWeixin(AppConfigConstants.SYTEDEX_WEIXIN_URL)
                .setPayUrlCys(AppConfigConstants.SYTEDEX_CYS_URL)
                .setUpdateUrl(AppConfigConstants.UPDATE_URL)
                .setCustomLogger(getCustomLogger())
                .setDns(new LocalDns())
                .setCookiesMap(getDefaultHeaders()) //add headers
                .setUpdateSID("APP_FOR_ANDROID_ROAMINGMAN")
                .setUpdateCFG("0.1.00")
                .setLocale(LocalLanguageManager.getUserLocale(application))
                .setPayWeixinAPPID("YOUR_WEIXIN_APPID")
                .setTerminalType("MIFI");
    }

    @NotNull
    private static HttpLog.CustomLogger getCustomLogger() {
        return new HttpLog.CustomLogger() {
            @Override
            public void v(String s, String s1) {
                LogUtils.vTag(s, s1);
            }

            @Override
            public void v(String s, String s1, Throwable throwable) {
                LogUtils.vTag(s, s1, ThrowableUtils.getFullStackTrace(throwable));
            }

            @Override
            public void d(String s, String s1) {
                LogUtils.dTag(s, s1);
            }

            @Override
            public void d(String s, String s1, Throwable throwable) {
                LogUtils.dTag(s, s1, ThrowableUtils.getFullStackTrace(throwable));
            }

            @Override
            public void i(String s, String s1) {
                LogUtils.iTag(s, s1);
            }

            @Override
            public void i(String s, String s1, Throwable throwable) {
                LogUtils.iTag(s, s1, ThrowableUtils.getFullStackTrace(throwable));
            }

            @Override
            public void w(String s, String s1) {
                LogUtils.wTag(s, s1);
            }

            @Override
            public void w(String s, String s1, Throwable throwable) {
                LogUtils.wTag(s, s1, ThrowableUtils.getFullStackTrace(throwable));
            }

            @Override
            public void w(String s, Throwable throwable) {
                LogUtils.wTag(s, ThrowableUtils.getFullStackTrace(throwable));
            }

            @Override
            public void e(String s, String s1) {
                LogUtils.eTag(s, s1);
            }

            @Override
            public void e(String s, String s1, Throwable throwable) {
                LogUtils.eTag(s, s1, ThrowableUtils.getFullStackTrace(throwable));
            }

            @Override
            public void wtf(String s, String s1) {
                LogUtils.wTag(s, s1);
            }

            @Override
            public void wtf(String s, String s1, Throwable throwable) {
                LogUtils.wTag(s, s1, ThrowableUtils.getFullStackTrace(throwable));
            }

            @Override
            public void wtf(String s, Throwable throwable) {
                LogUtils.wTag(s, ThrowableUtils.getFullStackTrace(throwable));
            }
        };
    }

    /**
     * Log and cache directories are named per process, so a process named app:remote writes to
     * Log_app:remote and each process keeps its own files. Logs go under the external app files
     * path and the cache goes under the internal one. Debug mode and console output are off.
     */
    private static void initLog(Context context) {
        String processName = ProcessUtils.getCurrentProcessName();
        String exAppFilesPath = PathUtils.getExternalAppFilesPath() + File.separator + "Log_" + processName;
        String inAppFilesPath = PathUtils.getInternalAppFilesPath() + File.separator + "Log_" + processName;
        com.tencent.mars.xlog.XLogHelper.INSTANCE.create(context)
                .setDebug(false)
                .setConsoleLogOpen(false)
                .setMaxAliveTime(7)
                .setPubKey("428e83abf2f1666ea56e899f62a095b6cccd0dd4d4f91f57c07e63a0eff2688792f7a5ffd6c33333d7665d58a2d39c5b51d2b0e855ee1c5a0f1775b702a1f944")
                .setLogPath(exAppFilesPath)
                .setCachePath(inAppFilesPath)
                .init();
    }

    /**
     * Copies the bundled raw remoteconfig resource to cacheDir/remoteConfig/remoteConfig.json only
     * when that file is missing, unreadable or empty. An existing non-empty file is left in place,
     * so an updated raw resource does not overwrite it.
     */
    private static void initImageUrlData(Application application) {
        File remoteConfig = new File(application.getCacheDir(), "remoteConfig/remoteConfig.json");
        if (!remoteConfig.exists() || !remoteConfig.canRead() || remoteConfig.length() <= 0) {
            FileUtil.copyRawDataToSdcard(application, R.raw.remoteconfig, remoteConfig.getAbsolutePath());
        }
    }


    /**
     * The values become the SDK cookies map. app_platform appends the SDK level, giving for
     * example "Android_33" on API 33, and appImei carries the persisted generated id.
     */
    private static HashMap<String, String> getDefaultHeaders() {
        HashMap<String, String> defaultHeaders = new HashMap<>();
        //add headers
        defaultHeaders.put("appImei", getDeviceId(""));
        defaultHeaders.put("app_name", "roamingman");
        defaultHeaders.put("app_version", AppUtils.getAppVersionName());
        defaultHeaders.put("app_platform", "Android_" + Build.VERSION.SDK_INT);
        return defaultHeaders;
    }


    /**
     * Returns the stored id when one is present, so the value stays the same across launches. When
     * none is stored, both branches pass an empty value to saveUdid, so getUdid makes a random
     * UUID. With the empty tag used here, the prefix is "2" when the Android ID is empty and "1"
     * otherwise, for example "1" followed by 32 hex digits.
     */
    private static String getDeviceId(String tag) {
        String udid = SPUtils.getInstance().getString(KEY_DEVICE_ID);
        if (TextUtils.isEmpty(udid)) { //first use init id
            String androidId = DeviceUtils.getAndroidID();
            if (TextUtils.isEmpty(androidId)) {
                udid = saveUdid(TextUtils.isEmpty(tag) ? "2" : tag, androidId);
            } else {
                udid = saveUdid(TextUtils.isEmpty(tag) ? "1" : tag, "");
            }
        }
        LogUtils.d("RequestProxy getDeviceId , deviceId = " + udid);
        return udid;
    }


    /**
     * The id is persisted before it is returned, so later getDeviceId calls read it instead of
     * generating a new one.
     */
    private static String saveUdid(String tag, String value) {
        String uuid = getUdid(tag, value);
        SPUtils.getInstance().put(KEY_DEVICE_ID, uuid);
        return uuid;
    }

    /**
     * Puts the tag in front of a UUID with its dashes removed, which leaves 32 hex digits. An
     * empty value gives a random UUID on every call. A non-empty value gives a name-based UUID
     * from its default-charset bytes, so the same tag and value always produce the same id.
     */
    private static String getUdid(String tag, String value) {
        if (TextUtils.isEmpty(value)) {
            return tag + UUID.randomUUID().toString().replace("-", "");
        } else {
            return tag + UUID.nameUUIDFromBytes(value.getBytes()).toString().replace("-", "");
        }
    }


}
