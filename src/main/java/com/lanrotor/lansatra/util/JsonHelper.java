package com.lanrotor.lansatra.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

/**
 * fastjson reading and writing; text that is not JSON of the asked shape reads as null.
 */
public class JsonHelper {

    public static JSONObject parseObject(String text) {
        try {
            return JSON.parseObject(text);
        } catch (JSONException | ClassCastException e) {
            return null;
        }
    }

    public static <T> T parseObject(String text, Class<T> clazz) {
        try {
            return JSON.parseObject(text, clazz);
        } catch (JSONException e) {
            return null;
        }
    }

    public static String toJSONString(Object object) {
        return JSON.toJSONString(object);
    }
}
