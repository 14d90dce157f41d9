package com.lanrotor.lansatra.event;

/**
 * An RxBus event: a tag that names what happened, with optional data.
 */
public class EventMsg<T> {
    private final String tag;
    private T data;

    public EventMsg(String tag) {
        this.tag = tag;
    }

    public EventMsg(String tag, T data) {
        this.tag = tag;
        this.data = data;
    }

    public String getTag() {
        return tag;
    }

    public T getData() {
        return data;
    }
}
