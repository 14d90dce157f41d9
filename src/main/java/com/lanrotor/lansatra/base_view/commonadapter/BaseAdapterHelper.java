/*
 * Caches child views per id in a SparseArray so repeated binds of a recycled row skip
 * findViewById; each setter returns this so calls can be chained.
 */
package com.lanrotor.lansatra.base_view.commonadapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * ViewHolder of CommonRecyclerAdapter: finds a row's views by id once and sets them.
 */
public class BaseAdapterHelper extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public BaseAdapterHelper(@NonNull View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    private <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        // A cached null also misses here, so an id absent from the row is looked up again on every
        // call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: asking for the wrong view type throws ClassCastException at the caller's
        // assignment, e.g. setText on an ImageView id.
        return (V) view;
    }

    public BaseAdapterHelper setText(int viewId, CharSequence text) {
        // An id missing from the row gives null here and setText then throws NullPointerException.
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public BaseAdapterHelper setVisible(int viewId, boolean visible) {
        // false uses GONE, so the hidden view also gives up its space in the layout, unlike
        // INVISIBLE.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseAdapterHelper setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}
