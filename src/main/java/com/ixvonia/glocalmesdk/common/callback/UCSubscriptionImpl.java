package com.ixvonia.glocalmesdk.common.callback;

import io.reactivex.disposables.Disposable;

/**
 * A UCSubscription over an RxJava Disposable; null stands for a call that has nothing to cancel.
 */
public class UCSubscriptionImpl implements UCSubscription {
    private final Disposable disposable;

    public UCSubscriptionImpl(Disposable disposable) {
        this.disposable = disposable;
    }

    @Override
    public void cancel() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
