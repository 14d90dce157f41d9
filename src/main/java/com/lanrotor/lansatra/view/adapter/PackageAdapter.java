/*
 * Shows GoodVo entries as region package cards, one RegionItemViewHolder per item. Each holder is
 * bound with an empty second argument. setData replaces the list and refreshes; until then the
 * list is null and the count is zero.
 */
package com.lanrotor.lansatra.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvonia.glocalmesdk.business_app.appmodol.GoodVo;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.view.viewholder.RegionItemViewHolder;

import java.util.List;

public class PackageAdapter extends RecyclerView.Adapter<RegionItemViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;

    public PackageAdapter(Context mContext) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
    }

    public void setData(List<GoodVo> arrayList) {
        this.goodsList = arrayList;
        notifyDataSetChanged();
    }

    /**
     * Null until setData is called; getItemCount reports zero for null or empty, so binding only
     * reads a set list.
     */
    private List<GoodVo> goodsList;

    @NonNull
    @Override
    public RegionItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the card to its parent itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_cardview_region_package, viewGroup,false);
        return new RegionItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RegionItemViewHolder viewHolder, int i) {
        viewHolder.bind(goodsList.get(i),"");
    }

    @Override
    public int getItemCount() {
        if (goodsList == null || goodsList.isEmpty()) {
            return 0;
        }

        return goodsList.size();
    }
}
