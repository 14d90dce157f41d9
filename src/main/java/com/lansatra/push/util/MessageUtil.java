package com.lansatra.push.util;

import com.alibaba.fastjson.JSON;
import com.lansatra.push.bean.BaseMessage;

/**
 * Reads a push body: the JSON of a BaseMessage.
 */
public class MessageUtil {

    /** The message the body holds, or null when it is empty or not such JSON. */
    public static BaseMessage getBaseMessage(String body) {
        try {
            return JSON.parseObject(body, BaseMessage.class);
        } catch (RuntimeException e) {
            LogUtil.d(e);
            return null;
        }
    }
}
