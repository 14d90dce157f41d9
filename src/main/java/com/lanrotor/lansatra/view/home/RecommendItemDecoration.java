/*
 * Sets each grid cell's offsets from its adapter position and the grid's span count, so that
 * columns and rows end up space pixels apart.
 */
package com.lanrotor.lansatra.view.home;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing of Home's recommended grid: a gap of the given size between columns and between rows.
 */
public class RecommendItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public RecommendItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int column = position % spanCount;
        // Left and right offsets split one gap between neighbours. With space 20 and 2 spans,
        // column 0 gets 0 and 10, and column 1 gets 10 and 0, which gives a 20-pixel gap.
        outRect.left = column * space / spanCount;
        outRect.right = space - (column + 1) * space / spanCount;
        outRect.top = position >= spanCount ? space : 0;
    }
}
