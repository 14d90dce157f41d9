/*
 * Shows a list of setting rows, each a SettingItemCustomView created in code rather than inflated.
 * updateData copies the given items into the adapter's own list and redraws. Each bind hands one
 * SettingItem to the row view and remembers it on the holder, so the single click listener set up
 * at creation reports whichever item the holder currently shows.
 */
package com.lanrotor.lansatra.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrotor.lansatra.base_view.lansatra_setting_item.SettingItem;
import com.lanrotor.lansatra.base_view.lansatra_setting_item.SettingItemCustomView;

import java.util.ArrayList;
import java.util.List;

public class SettingItemAdapter extends RecyclerView.Adapter<SettingItemAdapter.MyViewHolder> {

    private static final String TAG = "SettingItemAdapter";

    /**
     * Owned list: updateData copies into it, so later changes to the caller's list are not seen
     * until the next update.
     */
    private List<SettingItem> mSettingItems = new ArrayList<>();
    private Context mContext;

    public SettingItemAdapter(Context context) {
        mContext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(new SettingItemCustomView(mContext));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.bind(mSettingItems.get(position));
    }

    @Override
    public int getItemCount() {
        return mSettingItems.size();
    }

    public void updateData(List<SettingItem> list) {
        // A null list makes addAll throw after the old items have already been cleared.
        mSettingItems.clear();
        mSettingItems.addAll(list);
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private SettingItemCustomView mSettingItemCustomView;
        private SettingItem itemBean;

        MyViewHolder(View itemView) {
            super(itemView);
            mSettingItemCustomView = (SettingItemCustomView) itemView;
            mSettingItemCustomView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Redraws all rows before notifying the listener, so each view re-reads its
                    // item's state.
                    notifyDataSetChanged();
                    if (listener != null) {
                        listener.onItemClick(itemBean);
                    }
                }
            });
        }

        private void bind(SettingItem settingItem) {
            // A null item leaves the holder's previous item in place, so a click would report that
            // one.
            if (settingItem == null) {
                return;
            }
            itemBean = settingItem;
            mSettingItemCustomView.preState(itemBean);
        }

    }

    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(SettingItem bean);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
