package com.lanrotor.lansatra.model.beans;

/**
 * One banner: the image shown and the page a tap opens.
 */
public class BannerUrlBean {
    private String linkUrl;
    private String androidUrl;

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getAndroidUrl() {
        return androidUrl;
    }

    public void setAndroidUrl(String androidUrl) {
        this.androidUrl = androidUrl;
    }
}
