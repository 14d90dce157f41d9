/*
 * Feeds a sectioned list of region traffic packages. Each RegionTrafficDataEntity becomes a header
 * showing its headName, followed by one row per GoodVo, and no section has a footer. The
 * SectionedRecyclerViewAdapter parent asks this class for section and item counts and calls its
 * create and bind hooks. setData replaces the whole list and redraws.
 */
package com.lanrotor.lansatra.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvonia.glocalmesdk.business_app.appmodol.GoodVo;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.sectionadapter.SectionedRecyclerViewAdapter;
import com.lanrotor.lansatra.model.beans.RegionTrafficDataEntity;
import com.lanrotor.lansatra.view.viewholder.RegionHeaderViewHolder;
import com.lanrotor.lansatra.view.viewholder.RegionItemViewHolder;

import java.util.ArrayList;

public class RegionSectionAdapter extends SectionedRecyclerViewAdapter<RegionHeaderViewHolder, RegionItemViewHolder, RecyclerView.ViewHolder> {

  private ArrayList<RegionTrafficDataEntity> sections;
  private LayoutInflater mInflater;
  private Context mContext;

  public RegionSectionAdapter(Context mContext) {
    this.mContext = mContext;
    this.mInflater = LayoutInflater.from(mContext);
  }

  public void setData(ArrayList<RegionTrafficDataEntity> sections) {
    // The list is kept by reference, not copied, and every section is redrawn.
    this.sections = sections;
    notifyDataSetChanged();
  }

  @Override
  protected int getSectionCount() {
    // A null list, as before the first setData, or an empty one gives zero sections.
    if (sections == null || sections.isEmpty()){
      return 0;
    }
    return sections.size();
  }

  @Override
  public int getItemCountForSection(int section) {
    ArrayList<GoodVo> goodVoList = sections.get(section).goodVos;
    // A section whose goods list is null or empty counts as zero rows instead of failing.
    if (goodVoList == null || goodVoList.isEmpty()){
      return 0;
    }
    return goodVoList.size();
  }

  @Override
  protected boolean hasFooterInSection(int section) {
    // No section has a footer, which matches the footer create hook returning null and the footer
    // bind hook doing nothing.
    return false;
  }

  @Override
  protected RegionHeaderViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
    return new RegionHeaderViewHolder(LayoutInflater.from(mContext).
        inflate(R.layout.item_region_section_header, parent, false));
  }

  @Override
  protected RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
    return null;
  }

  @Override
  protected RegionItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
    return new RegionItemViewHolder(LayoutInflater.from(mContext).
        inflate(R.layout.item_cardview_region_package, parent, false));
  }

  @Override
  protected void onBindSectionHeaderViewHolder(RegionHeaderViewHolder holder, int section) {
    holder.bind(sections.get(section).headName, section);
  }

  @Override
  protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section) {

  }

  @Override
  protected void onBindItemViewHolder(RegionItemViewHolder holder, int section, int relativePosition) {
    // Each row gets its goods item together with the regionType of the section it belongs to.
    holder.bind(sections.get(section).goodVos.get(relativePosition), sections.get(section).regionType);
  }

}
