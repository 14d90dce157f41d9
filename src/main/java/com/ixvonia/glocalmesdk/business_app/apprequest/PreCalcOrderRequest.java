/*
 * Request body for pre-calculating an order over several goods, each a GoodsListBean with goodsId
 * and quantity, in one currency with an optional promotion code, for the customer id captured at
 * construction.
 */
package com.ixvonia.glocalmesdk.business_app.apprequest;

import com.ixvonia.glocalmesdk.LansaTraDataManger;
import com.ixvonia.glocalmesdk.common.basebean.BaseRequestPartnerCode;
import java.util.List;

public class PreCalcOrderRequest extends BaseRequestPartnerCode {
    private String loginCustomerId = LansaTraDataManger.getInstance().getUserId();
    /**
     * Each entry pairs a goodsId with its count; two of goods A and one of goods B make a list of
     * two beans with quanity 2 and 1.
     */
    private List<GoodsListBean> goodsList;
    private String currencyType;
    private String promotionCode;

    public String getLoginCustomerId() {
        return loginCustomerId;
    }

    public void setLoginCustomerId(String loginCustomerId) {
        this.loginCustomerId = loginCustomerId;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsListBean> goodsList) {
        this.goodsList = goodsList;
    }

    public String getCurrencyType() {
        return currencyType;
    }

    public void setCurrencyType(String currencyType) {
        this.currencyType = currencyType;
    }

    public String getPromotionCode() {
        return promotionCode;
    }

    public void setPromotionCode(String promotionCode) {
        this.promotionCode = promotionCode;
    }
}
