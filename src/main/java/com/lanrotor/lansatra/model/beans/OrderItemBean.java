package com.lanrotor.lansatra.model.beans;

import com.ixvonia.glocalmesdk.business_app.appmodol.CreateOrderRes;

import java.io.Serializable;

/**
 * A paid order as the pay screens report it: goods, count and the order the backend made.
 */
public class OrderItemBean implements Serializable {
    private int buyCount;
    private String goodsName;
    private CreateOrderRes createOrderRes;

    public void setBuyCount(int buyCount) {
        this.buyCount = buyCount;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setCreateOrderRes(CreateOrderRes createOrderRes) {
        this.createOrderRes = createOrderRes;
    }

    public int getBuyCount() {
        return buyCount;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public CreateOrderRes getCreateOrderRes() {
        return createOrderRes;
    }
}
