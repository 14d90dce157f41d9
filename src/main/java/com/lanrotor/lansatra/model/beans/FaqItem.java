/*
 * Both texts are set once by the constructor and only read afterwards.
 */
package com.lanrotor.lansatra.model.beans;

/**
 * A frequently asked question and its answer.
 */
public class FaqItem {
    private String title;
    private String content;

    public FaqItem(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
