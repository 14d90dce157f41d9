/*
 * Body of AppService.queryPromotionInst, which sends it as constructed: the stored user id plus
 * paging.
 */
package com.ixvonia.glocalmesdk.business_app.apprequest;

import com.ixvonia.glocalmesdk.LansaTraDataManger;
import com.ixvonia.glocalmesdk.common.basebean.BaseRequestPartnerCode;

public class QueryPromotionInstRequest extends BaseRequestPartnerCode {
    /**
     * Captured at construction from LansaTraDataManger, not at send time.
     */
    private String loginCustomerId = LansaTraDataManger.getInstance().getUserId();
    /**
     * The caller leaves page 1, size 1000 in place, so callPage hands back only that first page's
     * list.
     */
    private int pageNum = 1;
    private int pageSize = 1000;

    public String getLoginCustomerId() {
        return loginCustomerId;
    }

    public void setLoginCustomerId(String loginCustomerId) {
        this.loginCustomerId = loginCustomerId;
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
