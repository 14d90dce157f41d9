/*
 * Describes one ordered package as serializable plain data, with getters and setters only. A
 * nested AttrMapBean holds its attributes, and a list of AccumulatedFlowListBean entries holds its
 * flow use. Sizes come in two units: flowByte and surplusFlowbyte are in MB, while
 * attrMap.flowSize is in bytes, so they cannot be compared without converting. Nothing here
 * computes a value; lists and the nested object are null until set.
 */
package com.ixvonia.glocalmesdk.business_app.appmodol;

import java.io.Serializable;
import java.util.List;

/** A package the user ordered. Flow in MB, price in cents, times in epoch ms, activeDeadline in days. */
public class OrderRelationVo implements Serializable {
    /**
     * Fixed so Java serialization does not derive one from the class shape; AttrMapBean fixes its
     * own the same way.
     */
    private static final long serialVersionUID = 1L;
    private String relationId;
    private String goodsName;
    private String goodsType;
    private String categoryCode;
    /**
     * LansaTraConstants.Goods_Status lists the values the backend knows, and GoodsType and
     * CategoryCode do the same for the two fields above. All three fields are plain Strings, so
     * any other value is stored too.
     */
    private String status;
    private String mccFlag;
    /**
     * Epoch milliseconds, as are the two fields below; each is 0 when never set, since a long
     * defaults to zero.
     */
    private long createTime;
    private long effectiveTime;
    private long expiryTime;
    /**
     * A count of days, not a timestamp, so it cannot be compared with the times above without
     * converting; 0 when unset.
     */
    private int activeDeadline;
    /**
     * An int, so the total is whole megabytes, while surplusFlowbyte below is a double and can
     * carry fractions such as 511.5.
     */
    private int flowByte;
    private double surplusFlowbyte;
    /**
     * A double of cents, e.g. 990.0 for 9.90.
     */
    private double price;
    /**
     * Null until set, as is mccList; both getters return the stored lists themselves, so changes
     * made through them alter this object.
     */
    private List<String> iso2List;
    private List<String> mccList;
    private String period;
    private String topFlag;
    private boolean realUsing;
    /**
     * Each entry carries its own total and used amount in MB.
     */
    private List<AccumulatedFlowListBean> accumulatedFlowList;
    /**
     * Null until set, so reading attrMap.getFlowSize() needs a null check first.
     */
    private AttrMapBean attrMap;

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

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

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMccFlag() {
        return mccFlag;
    }

    public void setMccFlag(String mccFlag) {
        this.mccFlag = mccFlag;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getEffectiveTime() {
        return effectiveTime;
    }

    public void setEffectiveTime(long effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public long getExpiryTime() {
        return expiryTime;
    }

    public void setExpiryTime(long expiryTime) {
        this.expiryTime = expiryTime;
    }

    public int getActiveDeadline() {
        return activeDeadline;
    }

    public void setActiveDeadline(int activeDeadline) {
        this.activeDeadline = activeDeadline;
    }

    public int getFlowByte() {
        return flowByte;
    }

    public void setFlowByte(int flowByte) {
        this.flowByte = flowByte;
    }

    public double getSurplusFlowbyte() {
        return surplusFlowbyte;
    }

    public void setSurplusFlowbyte(double surplusFlowbyte) {
        this.surplusFlowbyte = surplusFlowbyte;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public List<String> getIso2List() {
        return iso2List;
    }

    public void setIso2List(List<String> iso2List) {
        this.iso2List = iso2List;
    }

    public List<String> getMccList() {
        return mccList;
    }

    public void setMccList(List<String> mccList) {
        this.mccList = mccList;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getTopFlag() {
        return topFlag;
    }

    public void setTopFlag(String topFlag) {
        this.topFlag = topFlag;
    }

    public boolean isRealUsing() {
        return realUsing;
    }

    public void setRealUsing(boolean realUsing) {
        this.realUsing = realUsing;
    }

    public List<AccumulatedFlowListBean> getAccumulatedFlowList() {
        return accumulatedFlowList;
    }

    public void setAccumulatedFlowList(List<AccumulatedFlowListBean> accumulatedFlowList) {
        this.accumulatedFlowList = accumulatedFlowList;
    }

    public AttrMapBean getAttrMap() {
        return attrMap;
    }

    public void setAttrMap(AttrMapBean attrMap) {
        this.attrMap = attrMap;
    }

    /** Package attributes; flowSize in bytes, infiniFlag "1" for unlimited. */
    public static class AttrMapBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private String effType;
        private String expType;
        private String period;
        /**
         * Paired with period; both are Strings, so a numeric period must be parsed before use.
         */
        private String periodUnit;
        /**
         * A long, so byte counts above the int limit of 2147483647, such as 5368709120, are held
         * without overflow.
         */
        private long flowSize;
        private String pkDesc;
        /**
         * Stored as a String, so a check must compare text, as in "1".equals(getInfiniFlag()),
         * which is also false when the field is null.
         */
        private String infiniFlag;

        public String getEffType() {
            return effType;
        }

        public void setEffType(String effType) {
            this.effType = effType;
        }

        public String getExpType() {
            return expType;
        }

        public void setExpType(String expType) {
            this.expType = expType;
        }

        public String getPeriod() {
            return period;
        }

        public void setPeriod(String period) {
            this.period = period;
        }

        public String getPeriodUnit() {
            return periodUnit;
        }

        public void setPeriodUnit(String periodUnit) {
            this.periodUnit = periodUnit;
        }

        public long getFlowSize() {
            return flowSize;
        }

        public void setFlowSize(long flowSize) {
            this.flowSize = flowSize;
        }

        public String getPkDesc() {
            return pkDesc;
        }

        public void setPkDesc(String pkDesc) {
            this.pkDesc = pkDesc;
        }

        public String getInfiniFlag() {
            return infiniFlag;
        }

        public void setInfiniFlag(String infiniFlag) {
            this.infiniFlag = infiniFlag;
        }
    }
}
