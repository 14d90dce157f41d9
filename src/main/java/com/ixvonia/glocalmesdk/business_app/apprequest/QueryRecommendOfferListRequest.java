/*
 * Built by AppService.queryRecommendOfferList, which copies iso2 and groupCode from its arguments.
 * The terminal type comes from the client config.
 */
package com.ixvonia.glocalmesdk.business_app.apprequest;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.common.basebean.BaseRequestPartnerCode;

/** Goods recommended for a country (iso2) or for a region group (groupCode). */
public class QueryRecommendOfferListRequest extends BaseRequestPartnerCode {
    /**
     * queryRecommendOfferList sets both fields every time, so either one may be null.
     */
    private String iso2;
    private String groupCode;
    /**
     * Captured at construction, so a config changed afterwards is not seen by an existing request.
     */
    private String terminalType = LansaTraClient.getInstance().getConfig().getTerminalType();

    public String getIso2() {
        return iso2;
    }

    public void setIso2(String iso2) {
        this.iso2 = iso2;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public String getTerminalType() {
        return terminalType;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }
}
