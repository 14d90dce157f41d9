package com.lanrotor.lansatra.view.newscenter;

import com.lanrotor.lansatra.model.util.UserDataManager;

/**
 * A push message kept for the news center: what the notification showed, its link, and whether
 * the user has read it.
 */
public class NewsMessage {
    private String messageId;
    private String customerId;
    private String title;
    private String content;
    private String imageurl;
    private String url;
    private String type;
    private String messageType;
    private String showTime;
    private long createTime;
    private boolean read;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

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

    /** The link as the signed-in user opens it: with their id and access token. */
    public String userUrl() {
        return url + "&loginCustomerId=" + UserDataManager.getLoginIdVo().getUserId() + "&access_token=" + UserDataManager.getLoginIdVo().getAccessToken();
    }

    /** The message body's messagetype. */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /** The inner message's type; "5" links a banner page. */
    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getShowTime() {
        return showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
