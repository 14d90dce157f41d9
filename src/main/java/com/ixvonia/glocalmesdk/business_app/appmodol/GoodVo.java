/*
 * Holds one goods item's data as a plain serializable bean: top-level fields for code, price,
 * currency, flow and period, a nested AttrMapBean with further attributes, and two lists of string
 * codes. Each member is a field with a getter and setter that does no validation and computes
 * nothing, so a getter returns exactly what was last set. The nested bean and the lists are held
 * by reference, so changes made through a returned object show up in this one.
 */
package com.ixvonia.glocalmesdk.business_app.appmodol;

import java.io.Serializable;
import java.util.List;

public class GoodVo implements Serializable {
    /**
     * This fixed UID keeps the serialized form stable. Changing it makes data serialized earlier
     * fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -7595285166122734191L;
    private String goodsId;
    private String goodsName;
    private String goodsCode;
    /**
     * The price is a double, so an amount such as 0.1 is stored as a binary approximation. It is
     * 0.0 until set.
     */
    private double goodsPrice;
    private String currencyType;
    /**
     * Primitive, so it reads 0 until set. This class does not fix its unit.
     */
    private long createTime;
    private String mccFlag;
    /**
     * Held as an int, so the largest value it can store is 2147483647. It is 0 until set.
     */
    private int flowByte;
    private String goodsType;

    /**
     * Null until set, so callers that read its attributes must check for null first.
     */
    private AttrMapBean attrMap;

    /**
     * The setter stores the caller's list and the getter hands back that same list, so edits
     * through either one change this object's data.
     */
    private List<String> mccList;
    /**
     * 商品适用国家
     */
    private List<String> iso2List;

    // terminal
    private String terminalType;

    /**
     * These top-level period and periodUnit fields are separate from the same-named fields in
     * AttrMapBean. Setting one pair leaves the other unchanged.
     */
    private String categoryCode;
    private String period;
    private String periodUnit;

    public boolean isPromotionFlag() {
        return promotionFlag;
    }

    public void setPromotionFlag(boolean promotionFlag) {
        this.promotionFlag = promotionFlag;
    }

    /**
     * Declared after its accessors, which makes no difference in Java. It defaults to false until
     * set.
     */
    private boolean promotionFlag;


    public String getTerminalType() {
        return terminalType;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public double getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(double goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getCurrencyType() {
        return currencyType;
    }

    public void setCurrencyType(String currencyType) {
        this.currencyType = currencyType;
    }

    public String getMccFlag() {
        return mccFlag;
    }

    public void setMccFlag(String mccFlag) {
        this.mccFlag = mccFlag;
    }

    public int getFlowByte() {
        return flowByte;
    }

    public void setFlowByte(int flowByte) {
        this.flowByte = flowByte;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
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

    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public AttrMapBean getAttrMap() {
        return attrMap;
    }

    public void setAttrMap(AttrMapBean attrMap) {
        this.attrMap = attrMap;
    }

    public List<String> getMccList() {
        return mccList;
    }

    public void setMccList(List<String> mccList) {
        this.mccList = mccList;
    }

    public List<String> getIso2List() {
        return iso2List;
    }

    public void setIso2List(List<String> iso2List) {
        this.iso2List = iso2List;
    }

    /**
     * Declared static, so it serializes without a reference to an outer GoodVo. It declares no
     * serialVersionUID, so Java derives one from the class shape, and adding or removing a field
     * changes it.
     */
    public static class AttrMapBean implements Serializable {
        private String effType;
        private String timeZone;
        private String expType;
        private String period;
        private String periodUnit;
        /**
         * Flow size and the two thresholds are kept as strings, so any arithmetic on them needs
         * parsing first.
         */
        private String flowSize;

        private String flowThreshold;
        private String balanceThreshold;
        private String pkDesc;
        private String pkType;
        private String title;
        private String infiniFlag;//0为有限流量，1为无限流量
        // Recharge promotion code amount
        private double giveAmount;
        /**
         * Kept as a string like the other counts, so it is null until set and must be parsed
         * before any comparison.
         */
        private String maxCount;

        public String getEffType() {
            return effType;
        }

        public void setEffType(String effType) {
            this.effType = effType;
        }

        public String getTimeZone() {
            return timeZone;
        }

        public void setTimeZone(String timeZone) {
            this.timeZone = timeZone;
        }

        public String getPeriod() {
            return period;
        }

        public void setPeriod(String period) {
            this.period = period;
        }

        public String getExpType() {
            return expType;
        }

        public void setExpType(String expType) {
            this.expType = expType;
        }

        public String getPeriodUnit() {
            return periodUnit;
        }

        public void setPeriodUnit(String periodUnit) {
            this.periodUnit = periodUnit;
        }

        public String getFlowSize() {
            return flowSize;
        }

        public void setFlowSize(String flowSize) {
            this.flowSize = flowSize;
        }

        public String getFlowThreshold() {
            return flowThreshold;
        }

        public void setFlowThreshold(String flowThreshold) {
            this.flowThreshold = flowThreshold;
        }

        public String getBalanceThreshold() {
            return balanceThreshold;
        }

        public void setBalanceThreshold(String balanceThreshold) {
            this.balanceThreshold = balanceThreshold;
        }

        public String getPkDesc() {
            return pkDesc;
        }

        public void setPkDesc(String pkDesc) {
            this.pkDesc = pkDesc;
        }

        public String getPkType() {
            return pkType;
        }

        public void setPkType(String pkType) {
            this.pkType = pkType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getInfiniFlag() {
            return infiniFlag;
        }

        public void setInfiniFlag(String infiniFlag) {
            this.infiniFlag = infiniFlag;
        }

        public double getGiveAmount() {
            return giveAmount;
        }

        public void setGiveAmount(double giveAmount) {
            this.giveAmount = giveAmount;
        }

        public String getMaxCount() {
            return maxCount;
        }

        public void setMaxCount(String maxCount) {
            this.maxCount = maxCount;
        }
    }
}
