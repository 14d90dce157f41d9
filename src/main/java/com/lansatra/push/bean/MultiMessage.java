/*
 * Plain bean for what a push message displays. Fastjson fills it through its setters as the
 * message field of a MessageBody.
 */
package com.lansatra.push.bean;

/**
 * What a message shows: title, text, image and a page to open (type 5 opens url).
 */
public class MultiMessage {
    private String title;
    private String content;
    private String imageurl;
    private String url;
    /**
     * An int, so when the JSON has no type the value is 0, which is not the kind that opens url.
     */
    private int type;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageurl() {
        return imageurl;
    }

    public void setImageurl(String imageurl) {
        this.imageurl = imageurl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
