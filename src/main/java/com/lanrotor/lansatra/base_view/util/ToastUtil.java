package com.lanrotor.lansatra.base_view.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short toasts; a new one replaces the one still showing.
 */
public class ToastUtil {
    private static Toast current;

    private static void show(Context context, CharSequence text, int duration) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        if (current != null) {
            current.cancel();
        }
        current = Toast.makeText(context.getApplicationContext(), text, duration);
        current.show();
    }

    public static void showTipsDefault(Context context, int resId) {
        if (context != null) {
            show(context, context.getString(resId), Toast.LENGTH_SHORT);
        }
    }

    public static void showTipsDefault(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    /**
     * A failure stays on screen longer than a plain tip.
     */
    public static void showFailureTips(Context context, String text) {
        show(context, text, Toast.LENGTH_LONG);
    }

    /**
     * Shows the error's message; an error without one shows nothing.
     */
    public static void showCommonTips(Context context, Throwable throwable) {
        if (throwable != null) {
            show(context, throwable.getMessage(), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Cancels the given toast, or with null the one shown last.
     */
    public static void clear(Context context, Toast toast) {
        Toast target = toast != null ? toast : current;
        if (target != null) {
            target.cancel();
        }
        if (target == current) {
            current = null;
        }
    }
}
