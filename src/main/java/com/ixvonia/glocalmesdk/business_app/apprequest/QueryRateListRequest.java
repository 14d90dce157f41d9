/*
 * Body of AppService.queryRateList: the currency code it receives, plus paging.
 */
package com.ixvonia.glocalmesdk.business_app.apprequest;

import com.ixvonia.glocalmesdk.common.basebean.BaseRequestPartnerCode;

public class QueryRateListRequest extends BaseRequestPartnerCode {
    /**
     * Set straight from queryRateList's argument, with no check or default.
     */
    private String currencyCode;
    /**
     * queryRateList keeps these defaults, so only the first page of size 1000 is requested.
     */
    private int pageNum = 1;
    private int pageSize = 1000;

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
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
