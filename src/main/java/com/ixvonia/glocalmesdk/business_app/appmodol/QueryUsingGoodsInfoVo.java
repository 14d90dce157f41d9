/*
 * Holds the server's answer about the goods a device is using now: its name, type, creation time,
 * accumulated flow entries, attributes and remaining flow. ZipUserOffListBean pairs it with the
 * device's ordered packages and holds null in its place when nothing is in use, so code reading
 * that pair must check for null before calling these getters.
 */
package com.ixvonia.glocalmesdk.business_app.appmodol;

import java.util.List;

/** The package a device is using now. */
public class QueryUsingGoodsInfoVo {
    private String goodsName;
    private String goodsType;
    private long createTime;
    private List<AccumulatedFlowListBean> accumulatedFlowList;
    /**
     * Reuses the attribute type nested in OrderRelationVo, so a change to that nested class also
     * changes what this answer can carry.
     */
    private OrderRelationVo.AttrMapBean attrMap;
    private double surplusFlowbyte;

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public List<AccumulatedFlowListBean> getAccumulatedFlowList() {
        return accumulatedFlowList;
    }

    public void setAccumulatedFlowList(List<AccumulatedFlowListBean> accumulatedFlowList) {
        this.accumulatedFlowList = accumulatedFlowList;
    }

    public OrderRelationVo.AttrMapBean getAttrMap() {
        return attrMap;
    }

    public void setAttrMap(OrderRelationVo.AttrMapBean attrMap) {
        this.attrMap = attrMap;
    }

    public double getSurplusFlowbyte() {
        return surplusFlowbyte;
    }

    public void setSurplusFlowbyte(double surplusFlowbyte) {
        this.surplusFlowbyte = surplusFlowbyte;
    }
}
