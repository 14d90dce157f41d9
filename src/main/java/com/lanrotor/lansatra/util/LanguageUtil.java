/*
 * Turns the user's chosen or default locale into the language code sent to the SDK, and limits a
 * configured language to the three supported constants, with en-US as the fallback.
 */
package com.lanrotor.lansatra.util;

import android.text.TextUtils;

import com.ixvonia.utils.utilcode.LogUtils;
import com.lanrotor.lansatra.model.util.ContextKeeper;
import com.lanrotor.lansatra.model.util.LocalLanguageManager;

import java.util.Locale;

public class LanguageUtil {
    public static final String ZH_CN = "zh-CN";
    public static final String ZH_TW = "zh-TW";
    public static final String EN_US = "en-US";

    private static final String TAG = "LanguageUtil";


    /**
     * Picks the code from the locale's country alone and ignores its language. Locale("en","HK")
     * gives "zh-TW", Locale("ar","AE") gives "ar-AE", and Locale("fr","FR") gives "en-US".
     * Locale.getDefault() is used when no user locale is set.
     */
    public static String getLangType() {
        Locale locale = LocalLanguageManager.getUserLocale(ContextKeeper.getAppCtx());
        if (locale == null) {
            locale = Locale.getDefault();
        }
        String language = locale.getLanguage();
        LogUtils.d(TAG, "languageStr=" + language);
        String languageStr = "";
        String country = locale.getCountry();
        if ("CN".equalsIgnoreCase(country)) {
            languageStr = LanguageUtil.ZH_CN;
        } else if ("TW".equalsIgnoreCase(country) || "HK".equalsIgnoreCase(country)) {
            languageStr = LanguageUtil.ZH_TW;
        } else if ("AE".equalsIgnoreCase(country)){
            languageStr = "ar-AE";
        } else {
            languageStr = LanguageUtil.EN_US;
        }
        LogUtils.d(TAG, "languageStr=" + languageStr);
        return languageStr;
    }

    /**
     * Accepts only zh-CN, zh-TW or en-US, ignoring case, and returns the argument unchanged, so
     * "zh-cn" comes back in lowercase. Null, empty or any other value, including "ar-AE", gives
     * en-US.
     */
    public static String getConfigLocalLang(String configLang) {
        if (!TextUtils.isEmpty(configLang)
                && (configLang.equalsIgnoreCase(ZH_CN)
                    || configLang.equalsIgnoreCase(ZH_TW)
                    || configLang.equalsIgnoreCase(EN_US))) {
            return configLang;
        } else {
            return EN_US;
        }
    }
}
