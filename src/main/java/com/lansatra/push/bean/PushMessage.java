package com.lansatra.push.bean;

/**
 * A notification as a channel delivers it: title and body text.
 */
public class PushMessage {
    private String title;
    private String body;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return "PushMessage{title='" + title + "', body='" + body + "'}";
    }
}
