package com.lanrotor.lansatra.base_view.commonadapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps an adapter with header views above and footer views below its rows. Positions and view
 * holders handed to the inner adapter and to the item-click listener are the inner adapter's own.
 */
public class RecyclerAdapterWithHF extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // Header and footer views get view types from this base up, far below any inner type.
    private static final int TYPE_VIEW_BASE = Integer.MIN_VALUE;

    private final RecyclerView.Adapter inner;
    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();
    // Every view ever added, so each keeps one view type.
    private final List<View> typeViews = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder vh, int position);
    }

    public RecyclerAdapterWithHF(RecyclerView.Adapter inner) {
        this.inner = inner;
        inner.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart + headers.size(), itemCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart + headers.size(), itemCount);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart + headers.size(), itemCount);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void addHeader(View view) {
        headers.add(view);
        notifyDataSetChanged();
    }

    /**
     * Removing a view that is not a header does nothing.
     */
    public void removeHeader(View view) {
        if (headers.remove(view)) {
            notifyDataSetChanged();
        }
    }

    public void addFooter(View view) {
        footers.add(view);
        notifyDataSetChanged();
    }

    public int getHeadSize() {
        return headers.size();
    }

    @Override
    public int getItemCount() {
        return headers.size() + inner.getItemCount() + footers.size();
    }

    @Override
    public int getItemViewType(int position) {
        int innerCount = inner.getItemCount();
        if (position < headers.size()) {
            return typeOf(headers.get(position));
        } else if (position < headers.size() + innerCount) {
            return inner.getItemViewType(position - headers.size());
        }
        return typeOf(footers.get(position - headers.size() - innerCount));
    }

    private int typeOf(View view) {
        int index = typeViews.indexOf(view);
        if (index < 0) {
            typeViews.add(view);
            index = typeViews.size() - 1;
        }
        return TYPE_VIEW_BASE + index;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int index = viewType - TYPE_VIEW_BASE;
        if (index >= 0 && index < typeViews.size()) {
            // A frame that gets the header or footer view when bound: a holder may be asked for
            // while the view still sits in another holder.
            FrameLayout frame = new FrameLayout(parent.getContext());
            frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(frame) {
            };
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        int innerPosition = position - headers.size();
        if (innerPosition < 0 || innerPosition >= inner.getItemCount()) {
            View view = innerPosition < 0 ? headers.get(position) : footers.get(innerPosition - inner.getItemCount());
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            ((ViewGroup) holder.itemView).removeAllViews();
            ((ViewGroup) holder.itemView).addView(view);
            return;
        }
        inner.onBindViewHolder(holder, innerPosition);
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int current = holder.getAdapterPosition() - headers.size();
                    if (current >= 0 && current < inner.getItemCount()) {
                        onItemClickListener.onItemClick(RecyclerAdapterWithHF.this, holder, current);
                    }
                }
            });
        }
    }
}
