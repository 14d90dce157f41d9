/*
 * Request body that asks about several promotion codes at once for the customer id captured when
 * it is built.
 */
package com.ixvonia.glocalmesdk.business_app.apprequest;

import com.ixvonia.glocalmesdk.LansaTraDataManger;
import com.ixvonia.glocalmesdk.common.basebean.BaseRequestPartnerCode;
import java.util.List;

public class QueryAutoPublicPromotionRequest extends BaseRequestPartnerCode {
    private String loginCustomerId = LansaTraDataManger.getInstance().getUserId();
    /**
     * Null until set; a single code still goes as a one-element list.
     */
    private List<String> promotionCodeList;

    public String getLoginCustomerId() {
        return loginCustomerId;
    }

    public void setLoginCustomerId(String loginCustomerId) {
        this.loginCustomerId = loginCustomerId;
    }

    public List<String> getPromotionCodeList() {
        return promotionCodeList;
    }

    public void setPromotionCodeList(List<String> promotionCodeList) {
        this.promotionCodeList = promotionCodeList;
    }
}
