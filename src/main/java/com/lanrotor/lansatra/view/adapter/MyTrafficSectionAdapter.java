/*
 * Lists a device's traffic packages as sections, one per MyTrafficDataEntity: a header followed by
 * one row per OrderRelationVo. The section's regionType maps to a TrafficStatus view type, and
 * that type chooses which row holder to create and how to bind it. Online, located and
 * overdue-expand flags are stored by setters and read only while binding. The setters do not
 * refresh the list, so they take effect on the next bind. hasFooterInSection returns false on
 * every path, so no section shows a footer.
 */
package com.lanrotor.lansatra.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.RestrictTo;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvonia.glocalmesdk.business_app.appmodol.OrderRelationVo;
import com.ixvonia.utils.utilcode.LogUtils;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.sectionadapter.SectionedRecyclerViewAdapter;
import com.lanrotor.lansatra.model.beans.MyTrafficDataEntity;
import com.lanrotor.lansatra.view.viewholder.MyTrafficFootViewHolder;
import com.lanrotor.lansatra.view.viewholder.MyTrafficHeaderViewHolder;
import com.lanrotor.lansatra.view.viewholder.TrafficPackageAvailableViewHolder;
import com.lanrotor.lansatra.view.viewholder.TrafficPackageNotAvailableViewHolder;
import com.lanrotor.lansatra.view.viewholder.TrafficPackageOverDueViewHolder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class MyTrafficSectionAdapter extends SectionedRecyclerViewAdapter<RecyclerView.ViewHolder, RecyclerView.ViewHolder, RecyclerView.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<MyTrafficDataEntity> sections;
    /**
     * Passed only to the available-package row holders.
     */
    private String imei;
    /**
     * Read only when binding a footer.
     */
    private boolean mIsExpand;
    private boolean mOnLine;
    private boolean mLocated;

    public void setDeviceOnline(boolean isonline) {
        mOnLine = isonline;
    }

    public void setLocated(boolean isLocated) {
        mLocated = isLocated;
    }

    public void setOverDueIsExpand(boolean isExpand) {
        mIsExpand = isExpand;
    }

    /**
     * Int constants used as row view types. getSectionItemViewType produces them, and
     * onCreateItemViewHolder and onBindItemViewHolder switch on them.
     */
    @Retention(RetentionPolicy.SOURCE)
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public @interface TrafficStatus {
        int AVAILABLE = 0;
        int LOCATION_NOT_AVAILABLE = 1; // 流量可用，位置不可用
        int OVERDUE = 2;
    }

    public MyTrafficSectionAdapter(Context mContext, String imei) {
        this.mContext = mContext;
        this.mInflater = LayoutInflater.from(mContext);
        this.imei = imei;
    }

    public void setData(ArrayList<MyTrafficDataEntity> arrayList) {
        // Stores the caller's list by reference and rebinds everything.
        this.sections = arrayList;
        notifyDataSetChanged();
    }

    @Override
    protected int getSectionCount() {
        if (sections == null || sections.isEmpty()) {
            return 0;
        }
        return sections.size();
    }

    @Override
    public int getItemCountForSection(int section) {

        // Requires sections to be set and section to be in range; a null or empty row list counts
        // as zero rows.
        List<OrderRelationVo> orderRelationVos = sections.get(section).mOrderRelationVos;

        if (orderRelationVos == null || orderRelationVos.isEmpty()) {
            return 0;
        }

        return orderRelationVos.size();
    }

    // 可用高效能 | 可用流量 | 位置不可用的section不需要footer

    @Override
    protected boolean hasFooterInSection(int section) {

        // Each regionType branch, and the fall-through, returns false.
        String regionType = sections.get(section).regionType;

        if ("DISC_AVAILABLE".equals(regionType)) {
            return false;
        } else if ("PKG_AVAILABLE".equals(regionType)) {
            return false;
        } else if ("INVALID".equals(regionType)) {
            return false;
        } else if ("LOCATION_NOT_AVAILABLE".equals(regionType)) {
        }
        return false;
    }

    @Override
    protected MyTrafficHeaderViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_package_section_header, parent, false);
        return new MyTrafficHeaderViewHolder(view);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_traffic_section_footer, parent, false);
        return new MyTrafficFootViewHolder(view);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, @TrafficStatus int viewType) {
        switch (viewType) {
            case TrafficStatus.OVERDUE:
                // Any unknown type falls back to the available holder, which also gets the device
                // imei.
                return new TrafficPackageOverDueViewHolder(mContext, parent);
            case TrafficStatus.AVAILABLE:
                return new TrafficPackageAvailableViewHolder(mContext, parent, imei);
            case TrafficStatus.LOCATION_NOT_AVAILABLE:
                return new TrafficPackageNotAvailableViewHolder(mContext, parent);
            default:
                return new TrafficPackageAvailableViewHolder(mContext, parent, imei);
        }
    }

    @Override
    protected void onBindSectionHeaderViewHolder(RecyclerView.ViewHolder holder, int section) {
        LogUtils.d("section:" + section);
        MyTrafficHeaderViewHolder sectionViewHolder = (MyTrafficHeaderViewHolder) holder;
        // The last argument tells the header whether its section has any rows.
        sectionViewHolder.bind(sections.get(section).headName, sections.get(section).regionType, section, getSectionDataCount(section) > 0);
    }

    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int section) {
        MyTrafficFootViewHolder footerViewHolder = (MyTrafficFootViewHolder) holder;
        footerViewHolder.bind(mIsExpand);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int section, int positionIndex) {
        LogUtils.d("section:" + section + "\npositionIndex:" + positionIndex);
        // The type is recomputed from the section's regionType. It comes from the same mapping
        // used when the holder was created, so each cast below matches the holder class built for
        // that type.
        int itemViewType = getSectionItemViewType(section, positionIndex);
        LogUtils.d("onBindViewHolder() position:" + positionIndex + "\nitemViewType:" + itemViewType);
        OrderRelationVo orderRelationVo = sections.get(section).mOrderRelationVos.get(positionIndex);
        switch (itemViewType) {
            case TrafficStatus.LOCATION_NOT_AVAILABLE:
                bindNotAvailableViewHolder((TrafficPackageNotAvailableViewHolder) holder, orderRelationVo, section, positionIndex);
                break;
            case TrafficStatus.OVERDUE:
                bindOverDueViewHolder((TrafficPackageOverDueViewHolder) holder, orderRelationVo, section, positionIndex);
                break;
            case TrafficStatus.AVAILABLE:
                bindAvailableViewHolder((TrafficPackageAvailableViewHolder) holder, orderRelationVo, section, positionIndex);
                break;
        }
    }

    private void bindOverDueViewHolder(TrafficPackageOverDueViewHolder viewHolder, OrderRelationVo orderRelationVo, int section, int positionIndex) {
        viewHolder.bind(orderRelationVo, getSectionDataCount(section), positionIndex);
    }

    private void bindNotAvailableViewHolder(TrafficPackageNotAvailableViewHolder viewHolder, OrderRelationVo orderRelationVo, int section, int positionIndex) {
        viewHolder.bind(orderRelationVo, getSectionDataCount(section), positionIndex);
    }

    private void bindAvailableViewHolder(TrafficPackageAvailableViewHolder viewHolder, OrderRelationVo orderRelationVo, int section, int positionIndex) {
        // Available rows also get the online and located flags, plus the combined row count of
        // sections 0 and 1.
        viewHolder.bind(orderRelationVo, getSectionDataCount(section), positionIndex, mOnLine, mLocated, getAvailableSectionDataCount());
    }

    private int getSectionDataCount(int section) {
        return getItemCountForSection(section);
    }

    /**
     * Adds up the row counts of sections 0 and 1, for example 3 + 2 = 5. This needs at least two
     * sections; a null row list counts as 0.
     */
    private int getAvailableSectionDataCount() { //可用区域所有的集合
        return getItemCountForSection(0) + getItemCountForSection(1);
    }

    @Override
    protected @TrafficStatus
    int getSectionItemViewType(int section, int position) {
        // The position is ignored, so every row in a section shares one type. For example,
        // "INVALID" maps to OVERDUE (2), which creates a TrafficPackageOverDueViewHolder. A null
        // or unknown regionType gives AVAILABLE, because equals is called on the literal.
        String regionType = sections.get(section).regionType;

        if ("DISC_AVAILABLE".equals(regionType)) {
            return TrafficStatus.AVAILABLE;
        } else if ("PKG_AVAILABLE".equals(regionType)) {
            return TrafficStatus.AVAILABLE;
        } else if ("INVALID".equals(regionType)) {
            return TrafficStatus.OVERDUE;
        } else if ("LOCATION_NOT_AVAILABLE".equals(regionType)) {
            return TrafficStatus.LOCATION_NOT_AVAILABLE;
        }
        return TrafficStatus.AVAILABLE;
    }
}
