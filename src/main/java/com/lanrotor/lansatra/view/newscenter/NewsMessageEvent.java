package com.lanrotor.lansatra.view.newscenter;

/**
 * Posted on RxBus when the stored messages changed (a new one, or one read), so that the unread
 * count is counted again.
 */
public class NewsMessageEvent {
    public final boolean changed;

    public NewsMessageEvent(boolean changed) {
        this.changed = changed;
    }
}
