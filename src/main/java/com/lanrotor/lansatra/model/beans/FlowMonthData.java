/*
 * Pairs a month key with its daily traffic records. Both references are fixed at construction, but
 * the list is stored as given, so changes to it by the caller still show through.
 */
package com.lanrotor.lansatra.model.beans;

import com.ixvonia.glocalmesdk.business_app.appmodol.FlowStatistical;

import java.util.List;

/**
 * The daily traffic of one month ("yyyy-MM").
 */
public class FlowMonthData {
    private final String month;
    private final List<FlowStatistical> flowStatistical;

    public FlowMonthData(String month, List<FlowStatistical> flowStatistical) {
        this.month = month;
        this.flowStatistical = flowStatistical;
    }

    public String getMonth() {
        return month;
    }

    public List<FlowStatistical> getFlowStatistical() {
        return flowStatistical;
    }
}
