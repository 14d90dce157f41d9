package com.lanrotor.lansatra.base_view.sectionadapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list made of sections, each a header H, its rows VH and an optional footer F. Flat adapter
 * positions are mapped to (section, position in section).
 */
public abstract class SectionedRecyclerViewAdapter<H extends RecyclerView.ViewHolder, VH extends RecyclerView.ViewHolder, F extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // View types of section headers and footers, and their place in locate's answer.
    private static final int HEADER = -1;
    private static final int FOOTER = -2;

    protected abstract int getSectionCount();

    protected abstract int getItemCountForSection(int section);

    protected abstract boolean hasFooterInSection(int section);

    protected abstract H onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType);

    protected abstract F onCreateSectionFooterViewHolder(ViewGroup parent, int viewType);

    protected abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindSectionHeaderViewHolder(H holder, int section);

    protected abstract void onBindSectionFooterViewHolder(F holder, int section);

    protected abstract void onBindItemViewHolder(VH holder, int section, int position);

    /**
     * View type of a row; must not be negative (negatives are the header and footer types).
     */
    protected int getSectionItemViewType(int section, int position) {
        return 0;
    }

    /**
     * Returns {section, position in section}, where the position is HEADER or FOOTER for those
     * rows.
     */
    private int[] locate(int position) {
        int sections = getSectionCount();
        for (int section = 0; section < sections; section++) {
            if (position == 0) {
                return new int[]{section, HEADER};
            }
            position--;
            int items = getItemCountForSection(section);
            if (position < items) {
                return new int[]{section, position};
            }
            position -= items;
            if (hasFooterInSection(section)) {
                if (position == 0) {
                    return new int[]{section, FOOTER};
                }
                position--;
            }
        }
        throw new IndexOutOfBoundsException("No row at this position");
    }

    @Override
    public int getItemCount() {
        int count = 0;
        int sections = getSectionCount();
        for (int section = 0; section < sections; section++) {
            count += 1 + getItemCountForSection(section) + (hasFooterInSection(section) ? 1 : 0);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int[] at = locate(position);
        return at[1] < 0 ? at[1] : getSectionItemViewType(at[0], at[1]);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == HEADER) {
            return onCreateSectionHeaderViewHolder(parent, viewType);
        } else if (viewType == FOOTER) {
            return onCreateSectionFooterViewHolder(parent, viewType);
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        if (at[1] == HEADER) {
            onBindSectionHeaderViewHolder((H) holder, at[0]);
        } else if (at[1] == FOOTER) {
            onBindSectionFooterViewHolder((F) holder, at[0]);
        } else {
            onBindItemViewHolder((VH) holder, at[0], at[1]);
        }
    }
}
