package com.ixvonia.glocalmesdk.common.basebean;

import com.ixvonia.glocalmesdk.common.http.model.BaseBean;

/** The envelope with its payload: {"code": "...", "message": "...", "data": ...}. */
public class BaseResponseData<T> extends BaseBean {
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
