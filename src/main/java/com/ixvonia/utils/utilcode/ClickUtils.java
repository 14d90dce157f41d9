package com.ixvonia.utils.utilcode;

import android.os.SystemClock;
import android.view.View;

public final class ClickUtils {
    private static final long DEBOUNCE_MILLIS = 1000;
    private static long sLastClick = -DEBOUNCE_MILLIS;

    private ClickUtils() {
    }

    /** Sets the listener; a click within a second of the last accepted one, on any such view, is dropped. */
    public static void applySingleDebouncing(View view, View.OnClickListener listener) {
        view.setOnClickListener(v -> {
            long now = SystemClock.uptimeMillis();
            if (now - sLastClick < DEBOUNCE_MILLIS) {
                return;
            }
            sLastClick = now;
            listener.onClick(v);
        });
    }
}
