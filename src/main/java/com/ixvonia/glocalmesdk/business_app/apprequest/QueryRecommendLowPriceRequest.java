/*
 * Body of AppService.queryRecommendLowPrice, which sets nothing itself. Besides the base fields it
 * carries only the terminal type.
 */
package com.ixvonia.glocalmesdk.business_app.apprequest;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.common.basebean.BaseRequestPartnerCode;

public class QueryRecommendLowPriceRequest extends BaseRequestPartnerCode {
    /**
     * Read from the client config when the request is constructed.
     */
    private String terminalType = LansaTraClient.getInstance().getConfig().getTerminalType();

    public String getTerminalType() {
        return terminalType;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }
}
