/*
 * Request body for daily flow statistics of one device, named by imei, for the customer id
 * captured at construction; the dates go as strings, not as the epoch times
 * QueryFlowHistoryRequest uses.
 */
package com.ixvonia.glocalmesdk.business_app.apprequest;

import com.ixvonia.glocalmesdk.LansaTraDataManger;
import com.ixvonia.glocalmesdk.common.basebean.BaseRequestPartnerCode;

/** One row per day from startTime to endTime ("yyyy-MM-dd"); pageSize is the number of days. */
public class QueryFlowStatisticalRequest extends BaseRequestPartnerCode {
    private String loginCustomerId = LansaTraDataManger.getInstance().getUserId();
    private String imei;
    private String startTime;
    private String endTime;
    /**
     * Unlike the other paged requests these start at 0, not 1 and 1000, so the caller must set
     * both; for a span of seven days pageSize is 7.
     */
    private int pageNum;
    private int pageSize;

    public String getLoginCustomerId() {
        return loginCustomerId;
    }

    public void setLoginCustomerId(String loginCustomerId) {
        this.loginCustomerId = loginCustomerId;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
