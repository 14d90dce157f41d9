package com.ixvonia.glocalmesdk.common.http.model;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The envelope of every backend answer: {"code": "...", "message": "..."}. SUCCESS_CODE means the
 * call succeeded; any other code is an error whose message is meant for the user.
 */
public class BaseBean {
    public static final String SUCCESS_CODE = "00000000";

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @JSONField(serialize = false)
    public boolean isSuccess() {
        return SUCCESS_CODE.equals(code);
    }
}
