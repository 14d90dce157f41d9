/*
 * Feeds an expandable list from a list of FlowMonthData. Each month is a group header showing its
 * label and a total. Each day is a child row showing its date and amount. Both amounts are
 * formatted by GoodsUtil.mb2HurmanUnit. Ids are plain positions and hasStableIds is false. setData
 * does not notify the list, so the caller must refresh it afterwards.
 */
package com.lanrotor.lansatra.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.ixvonia.glocalmesdk.business_app.appmodol.FlowStatistical;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.model.beans.FlowMonthData;
import com.lanrotor.lansatra.util.GoodsUtil;
import com.lanrotor.lansatra.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Traffic statistics: one group per month ("yyyy/MM" and the month's total), one row per day with
 * the data used that day (FlowStatistical.getFlowByte(), MB).
 */
public class FlowHistoryAdapter extends BaseExpandableListAdapter {

    private List<FlowMonthData> data = new ArrayList<>();

    public void setData(List<FlowMonthData> data) {
        // Null becomes an empty list, so getGroupCount returns 0.
        this.data = data == null ? new ArrayList<>() : data;
    }

    /** The month's total: its days summed. */
    private static double getMonthFlow(FlowMonthData month) {
        // Recomputed every time a header is bound. Days of 1.5 and 2.5 give 4.0; a month with no
        // days gives 0.
        double total = 0;
        for (FlowStatistical day : month.getFlowStatistical()) {
            total += day.getFlowByte();
        }
        return total;
    }

    @Override
    public int getGroupCount() {
        return data.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return data.get(groupPosition).getFlowStatistical().size();
    }

    @Override
    public FlowMonthData getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public FlowStatistical getChild(int groupPosition, int childPosition) {
        return data.get(groupPosition).getFlowStatistical().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group ids are only positions; with hasStableIds false, the list does not rely on them
        // across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat from group to group, e.g. the first day of every month has id 0. This
        // is allowed because ids are not stable.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A recycled view is reused; both text fields are set on every bind, so text from another
        // month never remains.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_flow_month, parent, false);
        }
        FlowMonthData month = getGroup(groupPosition);
        ((TextView) convertView.findViewById(R.id.tv_month)).setText(month.getMonth());
        ((TextView) convertView.findViewById(R.id.tv_month_flow)).setText(UIUtils.getString(R.string.total) + GoodsUtil.mb2HurmanUnit(getMonthFlow(month)));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Day rows are recycled the same way; the date and amount are written on every bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_flow_day, parent, false);
        }
        FlowStatistical day = getChild(groupPosition, childPosition);
        ((TextView) convertView.findViewById(R.id.tv_day)).setText(day.getDayTime());
        ((TextView) convertView.findViewById(R.id.tv_day_flow)).setText(GoodsUtil.mb2HurmanUnit(day.getFlowByte()));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Day rows only show data; tapping them selects nothing.
        return false;
    }
}
