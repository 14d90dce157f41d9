package com.lanrotor.lansatra.util;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;

/**
 * Keeps a content view above a navigation bar that appears or hides: its height follows the
 * visible part of the window.
 */
public class AndroidWorkaround {
    private final View mContent;
    private int usableHeightPrevious;

    public AndroidWorkaround(View content) {
        mContent = content;
        mContent.getViewTreeObserver().addOnGlobalLayoutListener(this::resizeContent);
    }

    /** Whether a navigation bar takes part of the screen now. */
    public static boolean checkNavigationBarShow(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        Point realSize = new Point();
        display.getSize(size);
        display.getRealSize(realSize);
        return realSize.y != size.y || realSize.x != size.x;
    }

    private void resizeContent() {
        Rect frame = new Rect();
        mContent.getWindowVisibleDisplayFrame(frame);
        int usableHeight = frame.bottom;
        if (usableHeight != usableHeightPrevious && usableHeight > 0) {
            ViewGroup.LayoutParams params = mContent.getLayoutParams();
            params.height = usableHeight;
            mContent.requestLayout();
            usableHeightPrevious = usableHeight;
        }
    }
}
