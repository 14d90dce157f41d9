package com.lansatra.push.bean;

/**
 * A message from the app's backend: its id and what it says.
 */
public class BaseMessage {
    private String messageId;
    private MessageBody messageBody;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public MessageBody getMessageBody() {
        return messageBody;
    }

    public void setMessageBody(MessageBody messageBody) {
        this.messageBody = messageBody;
    }
}
