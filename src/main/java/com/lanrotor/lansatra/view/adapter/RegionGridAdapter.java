/*
 * Shows up to eight region cells, each with an icon and a name taken from a pair of country model
 * and icon resource id. A cell uses the given resource as its icon, or loads the region's small
 * icon with Glide when no usable resource is given. A tap logs an event, then opens the traffic
 * screen for that region, except on the last shown cell, which opens the region search instead.
 */
package com.lanrotor.lansatra.view.adapter;

import android.content.Context;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.imageloader.RegionImageUtils;
import com.lanrotor.lansatra.model.beans.CountryModel;
import com.lanrotor.lansatra.util.UmengUtil;
import com.lanrotor.lansatra.view.region_search.RegionSearchActivity;
import com.lanrotor.lansatra.view.region_traffic.RegionTrafficActivity;

import java.util.ArrayList;
import java.util.List;

public class RegionGridAdapter extends RecyclerView.Adapter<RegionGridAdapter.MyViewHolder> {
    private static final String TAG = "RegionGridAdapter";
    private Context mContext;
    private List<Pair<CountryModel, Integer>> mDatas = new ArrayList<>();

    public RegionGridAdapter(Context context){
        mContext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(
                LayoutInflater.from(mContext).inflate(
                        R.layout.item_region,
                        parent, false
                )
        );
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.bind(mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        // Caps the grid at eight cells: with 12 regions only positions 0 to 7 are shown, and
        // position 7 becomes the search cell; with 5 regions, position 4 is.
        if(mDatas.size() > 8){
            return 8;
        }
        return mDatas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        @BindView(R.id.iv_region) ImageView ivRegion;
        @BindView(R.id.tv_region_name) TextView tvRegionName;

        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        private void bind(Pair<CountryModel, Integer> pair){
            // A resource id of 0 and the launcher icon both mean there is no local icon, so the
            // image is fetched instead.
            if(pair.second != 0 && pair.second != R.mipmap.ic_launcher){
                ivRegion.setImageResource(pair.second);
            }else{
                // The launcher icon shows while the image loads and stays if loading fails.
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.ic_launcher)
                        .error(R.mipmap.ic_launcher);
                Glide.with(ivRegion)
                        .asBitmap()
                        .apply(options)
                        .load(RegionImageUtils.getRegionSmallIcon(pair.first.getIso2())).into(ivRegion);
            }
            tvRegionName.setText(pair.first.getCountryRegion());
        }

        @Override
        public void onClick(View v) {
            // A cell whose position is not known yet (data refresh pending) does nothing.
            if(getAdapterPosition() == RecyclerView.NO_POSITION){
                return;
            }

            // The model is read before the last-cell check but is used only for the traffic
            // screen.
            CountryModel countryModel = mDatas.get(getAdapterPosition()).first;
            // The event is logged on every tap, including a tap on the search cell.
            UmengUtil.event(mContext, "destination_click");

            // the last grid cell opens the region search
            if(getAdapterPosition() == getItemCount() - 1){
                RegionSearchActivity.startActivity(mContext,false);
                return;
            }

            RegionTrafficActivity.startActivity(mContext, countryModel);
        }
    }

    public void updateData( List<Pair<CountryModel, Integer>> mDatas ){
        // Entries are copied into the adapter's own list, so later changes to the caller's list do
        // not change the grid.
        this.mDatas.clear();
        this.mDatas.addAll(mDatas);
        this.notifyDataSetChanged();
    }

}
