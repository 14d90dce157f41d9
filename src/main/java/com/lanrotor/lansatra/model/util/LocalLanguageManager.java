package com.lanrotor.lansatra.model.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import java.util.Locale;

/**
 * The language the user picked in the app, kept in preferences, and its use on resources. With no
 * pick the system language applies.
 */
public class LocalLanguageManager {
    private static final String PREFS_NAME = "language_setting";
    private static final String KEY_LANGUAGE = "language";
    private static final String KEY_COUNTRY = "country";

    /** The picked locale, or null when the user has picked none. */
    public static Locale getUserLocale(Context context) {
        SharedPreferences prefs = prefs(context);
        String language = prefs.getString(KEY_LANGUAGE, null);
        if (TextUtils.isEmpty(language)) {
            return null;
        }
        return new Locale(language, prefs.getString(KEY_COUNTRY, ""));
    }

    public static Locale getSysPreferredLocale() {
        return Resources.getSystem().getConfiguration().getLocales().get(0);
    }

    public static void setUserLocale(String language, String country) {
        prefs(ContextKeeper.getAppCtx()).edit()
                .putString(KEY_LANGUAGE, language)
                .putString(KEY_COUNTRY, country)
                .apply();
    }

    /** Applies the picked (or system) language to the context's resources and the default locale. */
    public static void setAppLanguageWithPrefs(Context context) {
        Locale locale = appLocale(context);
        Locale.setDefault(locale);
        apply(context.getResources(), locale);
    }

    /** Applies the picked (or system) language to the application's resources. */
    public static void setConfiguration(Context context) {
        apply(context.getApplicationContext().getResources(), appLocale(context));
    }

    private static Locale appLocale(Context context) {
        Locale locale = getUserLocale(context);
        return locale != null ? locale : getSysPreferredLocale();
    }

    private static void apply(Resources resources, Locale locale) {
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
