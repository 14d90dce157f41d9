/*
 * Holds styling choices for the chat screen: title bar background and text resources, text and
 * background resources for the agent's (left) and customer's (right) bubbles, and a customer URL.
 * UdeskManager.setStyleConfig copies every value into its shared Udesk config builder. Each
 * resource id starts at -1 and is passed along as -1 if its setter is never called.
 */
package com.sytedex.kefu;

public class StyleConfig {

    /**
     * Sent to setUdeskTitlebarBgResId.
     */
    private int titlebarBgResId = -1;
    /**
     * Sent to setUdeskTitlebarTextLeftRightResId.
     */
    private int titlebarTextResId = -1;
    /**
     * 客服 对话字体颜色
     */
    private int udeskIMLeftTextColorResId = -1;
    /**
     * 客服 对话背景颜色
     */
    private int udeskIMLeftTextBGResId = -1;
    /**
     * 客户 对话字体颜色
     */
    private int udeskIMRightTextColorResId = -1;
    /**
     * 客户 对话背景颜色
     */
    public int udeskIMRightTextBGResId = -1;
    /**
     * Null until set, and then passed to the builder as null.
     */
    private String customerUrl;

    public int getTitlebarTextResId() {
        return this.titlebarTextResId;
    }

    public void setTitlebarTextResId(int titlebarTextResId) {
        this.titlebarTextResId = titlebarTextResId;
    }

    public void setTitlebarBgResId(int titlebarBgResId) {
        this.titlebarBgResId = titlebarBgResId;
    }

    public int getTitlebarBgResId() {
        return this.titlebarBgResId;
    }

    public String getCustomerUrl() {
        return customerUrl;
    }

    public void setCustomerUrl(String customerUrl) {
        this.customerUrl = customerUrl;
    }

    public int getUdeskIMLeftTextColorResId() {
        return udeskIMLeftTextColorResId;
    }

    public void setUdeskIMLeftTextColorResId(int udeskIMLeftTextColorResId) {
        this.udeskIMLeftTextColorResId = udeskIMLeftTextColorResId;
    }

    public int getUdeskIMLeftTextBGResId() {
        return udeskIMLeftTextBGResId;
    }

    public void setUdeskIMLeftTextBGResId(int udeskIMLeftTextBGResId) {
        this.udeskIMLeftTextBGResId = udeskIMLeftTextBGResId;
    }

    public int getUdeskIMRightTextColorResId() {
        return udeskIMRightTextColorResId;
    }

    public void setUdeskIMRightTextColorResId(int udeskIMRightTextColorResId) {
        this.udeskIMRightTextColorResId = udeskIMRightTextColorResId;
    }

    public int getUdeskIMRightTextBGResId() {
        return udeskIMRightTextBGResId;
    }

    public void setUdeskIMRightTextBGResId(int udeskIMRightTextBGResId) {
        this.udeskIMRightTextBGResId = udeskIMRightTextBGResId;
    }
}
