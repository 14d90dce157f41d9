package com.ixvonia.glocalmesdk.business_app.apprequest;

/** A goods and how many of it (sic "quanity" on the wire too). */
public class GoodsListBean {
    private String goodsId;
    private int quanity;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public int getQuanity() {
        return quanity;
    }

    public void setQuanity(int quanity) {
        this.quanity = quanity;
    }
}
