/*
 * Request body that places an order for one goods, either buying a package or topping up, with
 * payment method, currency and an optional promotion code, under the customer id read at
 * construction. Its currency and promotion fields match those PreCalcOrderRequest sends, but here
 * a single goodsId and goodsCount replace that request's goods list.
 */
package com.ixvonia.glocalmesdk.business_app.apprequest;

import com.ixvonia.glocalmesdk.LansaTraDataManger;
import com.ixvonia.glocalmesdk.common.basebean.BaseRequestPartnerCode;

/** orderType BUYPKG or TOPUP; imei: the device the package is for, "" when none. */
public class CreateOrderRequest extends BaseRequestPartnerCode {
    private String loginCustomerId = LansaTraDataManger.getInstance().getUserId();
    private String goodsId;
    /**
     * Starts at 0, so the caller must set the count; goodsCount 2 with one goodsId asks for two of
     * that goods.
     */
    private int goodsCount;
    private String payMethod;
    private String orderType;
    private String currencyType;
    private String promotionCode;
    /**
     * Set it to "" rather than leaving it null when the order is for no device.
     */
    private String imei;

    public String getLoginCustomerId() {
        return loginCustomerId;
    }

    public void setLoginCustomerId(String loginCustomerId) {
        this.loginCustomerId = loginCustomerId;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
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

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }
}
