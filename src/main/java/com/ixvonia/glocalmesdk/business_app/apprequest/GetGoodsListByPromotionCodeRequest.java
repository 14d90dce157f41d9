/*
 * Request body that lists the goods a promotion code applies to.
 */
package com.ixvonia.glocalmesdk.business_app.apprequest;

import com.ixvonia.glocalmesdk.common.basebean.BaseRequestPartnerCode;

public class GetGoodsListByPromotionCodeRequest extends BaseRequestPartnerCode {
    private String promotionCode;
    /**
     * Defaults ask for page 1 with a page size of 1000, so a caller that never changes them reads
     * only the first page.
     */
    private int pageNum = 1;
    private int pageSize = 1000;

    public String getPromotionCode() {
        return promotionCode;
    }

    public void setPromotionCode(String promotionCode) {
        this.promotionCode = promotionCode;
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
