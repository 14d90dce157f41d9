/*
 * Plain bean for a push message body, filled by fastjson through its setters when MessageUtil
 * parses a push body.
 */
package com.lansatra.push.bean;

/**
 * Who a message is for (customerId), its kind and its content.
 */
public class MessageBody {
    private String customerId;
    /**
     * An int, so a body whose JSON has no messagetype reads as 0.
     */
    private int messagetype;
    private MultiMessage message;

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public int getMessagetype() {
        return messagetype;
    }

    public void setMessagetype(int messagetype) {
        this.messagetype = messagetype;
    }

    public MultiMessage getMessage() {
        return message;
    }

    public void setMessage(MultiMessage message) {
        this.message = message;
    }
}
