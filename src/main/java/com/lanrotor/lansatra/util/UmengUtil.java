package com.lanrotor.lansatra.util;

import android.content.Context;

import java.util.Map;

/**
 * Analytics events. InitUtil.initUmeng sets up no analytics service, so events are not recorded.
 */
public class UmengUtil {

    public static void event(Context context, String eventId) {
    }

    public static void event(Context context, String eventId, String label) {
    }

    public static void event(Context context, String eventId, Map<String, String> attributes) {
    }
}
