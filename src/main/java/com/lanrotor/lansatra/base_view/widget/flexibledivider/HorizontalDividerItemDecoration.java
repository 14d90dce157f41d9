/*
 * Draws horizontal divider lines between RecyclerView rows. The Builder collects margins,
 * thickness and colour, and build() copies them into final fields, so later Builder calls do not
 * change a decoration already built. For each row, getItemOffsets reserves the gap below it and
 * onDraw paints a rectangle into that gap. Both ask hasDivider, so space and line always agree.
 */
package com.lanrotor.lansatra.base_view.widget.flexibledivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a line of the given size and colour under every row but the last, inset by the left and
 * right margins.
 */
public class HorizontalDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int leftMargin;
    private final int rightMargin;
    private final int size;
    private final Paint paint = new Paint();

    private HorizontalDividerItemDecoration(Builder builder) {
        leftMargin = builder.leftMargin;
        rightMargin = builder.rightMargin;
        size = builder.size;
        paint.setColor(builder.color);
    }

    private boolean hasDivider(View child, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(child);
        RecyclerView.Adapter adapter = parent.getAdapter();
        // NO_POSITION covers a view that is being removed, and a null adapter also gives no
        // divider. With 5 items, positions 0 to 3 get a line and position 4 does not.
        return position != RecyclerView.NO_POSITION && adapter != null && position < adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only the bottom edge is offset, by size pixels, which is the exact space onDraw fills.
        outRect.set(0, 0, 0, hasDivider(view, parent) ? size : 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (hasDivider(child, parent)) {
                // Adding translationY keeps the line attached to its row while the row is animated
                // up or down.
                int top = child.getBottom() + (int) child.getTranslationY();
                // For example, with width 1080, no padding and margins 48 and 32, the line spans x
                // = 48 to 1048.
                c.drawRect(parent.getPaddingLeft() + leftMargin, top,
                        parent.getWidth() - parent.getPaddingRight() - rightMargin, top + size, paint);
            }
        }
    }

    public static class Builder {
        private final Context context;
        private int leftMargin;
        private int rightMargin;
        /**
         * Without a size() call the line is 1 pixel thick.
         */
        private int size = 1;
        /**
         * Stays 0, which is fully transparent, unless colorResId is called. The resource is
         * resolved against the context given to the Builder.
         */
        private int color;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder margin(int leftMargin, int rightMargin) {
            this.leftMargin = leftMargin;
            this.rightMargin = rightMargin;
            return this;
        }

        /**
         * Line thickness in pixels.
         */
        public Builder size(int size) {
            this.size = size;
            return this;
        }

        public Builder colorResId(@ColorRes int colorResId) {
            this.color = ContextCompat.getColor(context, colorResId);
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
