/*
 * Shows an API call's error as a toast built by ToastUtil.showCommonTips from the Throwable.
 */
package com.lanrotor.lansatra.view.util;

import android.app.Activity;

import com.lanrotor.lansatra.base_view.util.ToastUtil;

/**
 * 显示错误信息
 */
public class ShowErrorCodeUtil {
    /**
     * 弹窗显示接口调用错误信息
     *
     * @param activity
     * @param message
     * @param error
     */
    public static void showErrorCode(Activity activity, String message, Throwable error) {
        // A null or finishing activity gets no toast, so calls that arrive after the screen has
        // closed do nothing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ToastUtil.showCommonTips(activity, error);
    }

}
