/*
 * Request body that pages through the customer's flow history between two instants, with a query
 * type, for the customer id captured at construction.
 */
package com.ixvonia.glocalmesdk.business_app.apprequest;

import com.ixvonia.glocalmesdk.LansaTraDataManger;
import com.ixvonia.glocalmesdk.common.basebean.BaseRequestPartnerCode;

/** Times in epoch ms. */
public class QueryFlowHistoryRequest extends BaseRequestPartnerCode {
    private String loginCustomerId = LansaTraDataManger.getInstance().getUserId();
    /**
     * Both bounds start at 0 and must be set; a one-day window has endTime minus startTime equal
     * to 86,400,000.
     */
    private long startTime;
    private long endTime;
    /**
     * An int set by the caller; it starts at 0.
     */
    private int queryType;
    /**
     * Default page 1 of size 1000, as in the other paged requests.
     */
    private int pageNum = 1;
    private int pageSize = 1000;

    public String getLoginCustomerId() {
        return loginCustomerId;
    }

    public void setLoginCustomerId(String loginCustomerId) {
        this.loginCustomerId = loginCustomerId;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getQueryType() {
        return queryType;
    }

    public void setQueryType(int queryType) {
        this.queryType = queryType;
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
