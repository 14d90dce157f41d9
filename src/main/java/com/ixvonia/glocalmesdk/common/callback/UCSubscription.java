package com.ixvonia.glocalmesdk.common.callback;

/**
 * A running SDK call; cancel stops it, and its callback is not called after that.
 */
public interface UCSubscription {
    void cancel();
}
