/*
 * Keeps its own copy of the goods list and binds each item into a RegionItemViewHolder inflated
 * from the region-package card layout. updateData copies the given list, so later changes to the
 * caller's list show only after the next updateData.
 */
package com.lanrotor.lansatra.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvonia.glocalmesdk.business_app.appmodol.GoodVo;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.view.viewholder.RegionItemViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Home's recommended packages, one package card each; a tap opens the goods detail.
 */
public class HomeRecommendAdapter extends RecyclerView.Adapter<RegionItemViewHolder> {

    private final Context mContext;
    private final List<GoodVo> mGoods = new ArrayList<>();

    public HomeRecommendAdapter(Context context) {
        mContext = context;
    }

    public void updateData(List<GoodVo> goods) {
        // The old items are cleared before the new ones are copied, then every card is redrawn.
        mGoods.clear();
        mGoods.addAll(goods);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RegionItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RegionItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_cardview_region_package, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RegionItemViewHolder holder, int position) {
        // The holder gets the package and an empty string as its second argument.
        holder.bind(mGoods.get(position), "");
    }

    @Override
    public int getItemCount() {
        return mGoods.size();
    }
}
