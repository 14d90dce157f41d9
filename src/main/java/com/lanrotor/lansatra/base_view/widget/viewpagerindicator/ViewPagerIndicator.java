/*
 * Shows the pager position as a row of dots. onMeasure sizes the row from count, radius and gap,
 * and onDraw centres it. setViewPager stores count and the starting dot, then registers a listener
 * that moves selected on each page change and redraws. count starts at 0, so nothing is drawn
 * until setViewPager is called.
 */
package com.lanrotor.lansatra.base_view.widget.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots, one per page, with the current page's dot filled; it follows the ViewPager.
 */
public class ViewPagerIndicator extends View {
    private static final int COLOR_SELECTED = 0xFFFFFFFF;
    private static final int COLOR_NORMAL = 0x80FFFFFF;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float gap;
    private int count;
    private int selected;

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes are in dp, converted to pixels: at density 2 the radius is 6 px and the gap 16 px.
        radius = 3 * density;
        gap = 8 * density;
    }

    /**
     * Follows the pager over count pages. Positions are taken modulo count whether or not the
     * pager loops (isInfinite), since a banner may loop while its caller passes false.
     */
    public void setViewPager(ViewPager viewPager, int count, boolean isInfinite) {
        this.count = count;
        // Mapping by modulo handles a looping pager: with count 3, item 7 selects dot 1. A count
        // of 0 is guarded to avoid division by zero.
        selected = count > 0 ? viewPager.getCurrentItem() % count : 0;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // count is read when the event arrives, so a later setViewPager call with a new
                // count is honoured.
                if (ViewPagerIndicator.this.count > 0) {
                    selected = position % ViewPagerIndicator.this.count;
                    invalidate();
                }
            }
        });
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Three dots with radius 6 and gap 16 give 36 + 32 = 68 px plus padding. resolveSize then
        // fits this to the parent's spec.
        int width = (int) (count * 2 * radius + Math.max(0, count - 1) * gap) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * radius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float total = count * 2 * radius + Math.max(0, count - 1) * gap;
        // Starts at the centre of the first dot, so that the whole row sits centred in the actual
        // width.
        float x = (getWidth() - total) / 2 + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selected ? COLOR_SELECTED : COLOR_NORMAL);
            canvas.drawCircle(x, y, radius, paint);
            x += 2 * radius + gap;
        }
    }
}
