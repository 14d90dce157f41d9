/*
 * Shows a list of drawable resource ids as a vertical run of images, each view built in code
 * without a layout file and bound by position.
 */
package com.lanrotor.lansatra.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The pages of a device manual, one full-width image each, in list order.
 */
public class DeviceManualAdapter extends RecyclerView.Adapter<DeviceManualAdapter.PageHolder> {
    private final Context mContext;
    /**
     * The caller's list is kept, not copied; changes to it show only after a notify call on this
     * adapter.
     */
    private final List<Integer> mImageIds;

    public DeviceManualAdapter(Context context, List<Integer> imageIds) {
        mContext = context;
        mImageIds = imageIds;
    }

    @NonNull
    @Override
    public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(mContext);
        // RecyclerView.LayoutParams because the view goes straight into the RecyclerView;
        // WRAP_CONTENT height lets each page take its image's height.
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Lets the height follow the image's aspect ratio at full width, e.g. a 1000x2000 image on
        // a 500 px wide list gets 1000 px high.
        imageView.setAdjustViewBounds(true);
        return new PageHolder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull PageHolder holder, int position) {
        ((ImageView) holder.itemView).setImageResource(mImageIds.get(position));
    }

    @Override
    public int getItemCount() {
        // Count follows the list size, so an empty list shows nothing.
        return mImageIds.size();
    }

    /**
     * Only carries the ImageView; onBindViewHolder casts itemView back to it.
     */
    static class PageHolder extends RecyclerView.ViewHolder {
        PageHolder(ImageView itemView) {
            super(itemView);
        }
    }
}
