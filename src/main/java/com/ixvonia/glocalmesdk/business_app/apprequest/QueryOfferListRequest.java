/*
 * Request body that pages through the goods on offer, filtered by country, goods type, category
 * and terminal type, and sends no customer id.
 */
package com.ixvonia.glocalmesdk.business_app.apprequest;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.common.basebean.BaseRequestPartnerCode;

/** Empty or null filters match every goods. */
public class QueryOfferListRequest extends BaseRequestPartnerCode {
    private String iso2;
    private String goodsType;
    private String categoryCode;
    /**
     * Copied from the client config when the request is built, so a later change to the config
     * does not reach a request already made; set it directly to override.
     */
    private String terminalType = LansaTraClient.getInstance().getConfig().getTerminalType();
    /**
     * Page 1 of size 1000 by default, so one request reads at most the first page.
     */
    private int pageNum = 1;
    private int pageSize = 1000;

    public String getIso2() {
        return iso2;
    }

    public void setIso2(String iso2) {
        this.iso2 = iso2;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getTerminalType() {
        return terminalType;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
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
