package com.lanrotor.lansatra.imageloader;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.model.util.ContextKeeper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Addresses of the country and region pictures, from the remote config that InitUtil copies to
 * cache/remoteConfig/remoteConfig.json: "regionSmallIcon" and "regionBigImage" map an ISO2 code,
 * "groupAreaBigImage" a region group key, to an image URL. A name not listed gives "", and the
 * screens show their default pictures.
 */
public class RegionImageUtils {
    private static JSONObject sConfig;

    public static String getRegionSmallIcon(String iso2) {
        return imageUrl("regionSmallIcon", iso2);
    }

    public static String getRegionBigImage(String iso2) {
        return imageUrl("regionBigImage", iso2);
    }

    public static String getGroupAreaBigImage(String key) {
        return imageUrl("groupAreaBigImage", key);
    }

    /** The picture a region group shows when its image cannot be loaded. */
    public static int getLocalGroupAreaBigImage(String key) {
        return R.mipmap.icon_region_big_defaut;
    }

    private static String imageUrl(String table, String name) {
        JSONObject urls = config().getJSONObject(table);
        String url = urls == null || name == null ? null : urls.getString(name);
        return url == null ? "" : url;
    }

    private static synchronized JSONObject config() {
        if (sConfig == null) {
            File file = new File(ContextKeeper.getAppCtx().getCacheDir(), "remoteConfig/remoteConfig.json");
            try (InputStream in = new FileInputStream(file)) {
                sConfig = JSON.parseObject(in, JSONObject.class);
            } catch (IOException | RuntimeException e) {
                return new JSONObject();
            }
        }
        return sConfig;
    }
}
