/*
 * Replaces the label strings of SmartRefreshLayout's classic header and footer with the app's
 * localized resources. The assigned fields are static, so the values apply process-wide rather
 * than to a single view.
 */
package com.lanrotor.lansatra.view.util;

import android.content.Context;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.lanrotor.lansatra.R;

/**
 * SmartRefreshLayout 国际化
 */

public class SmartRefreshLayoutUtil {
    /**
     * Each string is read from the given Context's resources, so the labels take that Context's
     * language. A later call with another Context overwrites all nine values.
     */
    public static void initSrlString(Context context) {
        //下拉刷新国际化
        ClassicsHeader.REFRESH_HEADER_PULLING = context.getString(R.string.string_header_pulling);
        ClassicsHeader.REFRESH_HEADER_RELEASE = context.getString(R.string.string_header_release);
        ClassicsHeader.REFRESH_HEADER_REFRESHING = context.getString(R.string.string_header_refreshing);
        ClassicsHeader.REFRESH_HEADER_FINISH = context.getString(R.string.string_header_finish);
        ClassicsHeader.REFRESH_HEADER_UPDATE = context.getString(R.string.string_header_update);
        //上拉加载国际化
        ClassicsFooter.REFRESH_FOOTER_LOADING = context.getString(R.string.string_footer_loading);
        ClassicsFooter.REFRESH_FOOTER_FINISH = context.getString(R.string.string_footer_finish);
        ClassicsFooter.REFRESH_FOOTER_PULLING = context.getString(R.string.string_footer_pulling);
        ClassicsFooter.REFRESH_FOOTER_NOTHING = context.getString(R.string.string_footer_nothing);
    }
}
