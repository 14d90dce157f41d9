/*
 * Request body that asks about a promotion code for a list of goods ids, on behalf of the customer
 * id captured at construction.
 */
package com.ixvonia.glocalmesdk.business_app.apprequest;

import com.ixvonia.glocalmesdk.LansaTraDataManger;
import com.ixvonia.glocalmesdk.common.basebean.BaseRequestPartnerCode;
import java.util.List;

public class GetPromotionInfoRequest extends BaseRequestPartnerCode {
    private String loginCustomerId = LansaTraDataManger.getInstance().getUserId();
    /**
     * Ids only; unlike PreCalcOrderRequest it sends no quantities.
     */
    private List<String> goodsIdList;
    private String promotionCode;

    public String getLoginCustomerId() {
        return loginCustomerId;
    }

    public void setLoginCustomerId(String loginCustomerId) {
        this.loginCustomerId = loginCustomerId;
    }

    public List<String> getGoodsIdList() {
        return goodsIdList;
    }

    public void setGoodsIdList(List<String> goodsIdList) {
        this.goodsIdList = goodsIdList;
    }

    public String getPromotionCode() {
        return promotionCode;
    }

    public void setPromotionCode(String promotionCode) {
        this.promotionCode = promotionCode;
    }
}
