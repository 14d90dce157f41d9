package com.lanrotor.lansatra.model.beans;

/**
 * A frequently asked question.
 */
public class FaqItem {
    private String title;

    public String getTitle() {
        return title;
    }
}
