/*
 * Holds a quoted order as plain data. It carries the total to pay with its currency and, per
 * goods, a nested GoodsList entry whose MktInfo gives the discount for that goods.
 */
package com.ixvonia.glocalmesdk.business_app.appmodol;

import java.util.List;

/** The price of an order before it is created; payPrice in cents. */
public class PreCalcOrderVo {
    /**
     * A double of cents, e.g. 4500.0 for 45.00 in payCurrencyType.
     */
    private double payPrice;
    private String payCurrencyType;
    private List<GoodsList> goodsList;

    public double getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(double payPrice) {
        this.payPrice = payPrice;
    }

    public String getPayCurrencyType() {
        return payCurrencyType;
    }

    public void setPayCurrencyType(String payCurrencyType) {
        this.payCurrencyType = payCurrencyType;
    }

    public List<GoodsList> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsList> goodsList) {
        this.goodsList = goodsList;
    }

    public static class GoodsList {
        private String goodsId;
        /**
         * Null until set, so reading getMktInfo().getDiscount() needs a null check.
         */
        private MktInfo mktInfo;

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }

        public MktInfo getMktInfo() {
            return mktInfo;
        }

        public void setMktInfo(MktInfo mktInfo) {
            this.mktInfo = mktInfo;
        }
    }

    /** Discount in cents. */
    public static class MktInfo {
        /**
         * 0.0 when unset, since a double defaults to zero.
         */
        private double discount;

        public double getDiscount() {
            return discount;
        }

        public void setDiscount(double discount) {
            this.discount = discount;
        }
    }
}
