/*
 * Carries one entry of the account's change history as plain data, with a no-argument constructor
 * and a getter and setter per field, and no logic of its own.
 */
package com.ixvonia.glocalmesdk.business_app.appmodol;

/** One change of the account balance; amount in cents. handleType: ORDER, REVERSE_PACKAGE, DIRECT_RECHARGE, PROXY_RECHARGE, TOPUP_RECHARGE, COMPENSATION, PENDING, UNSUBSCRIBE_ORDER_RELATION. */
public class AccountChangeVo {
    /**
     * Names of the goods involved in the change; null until set, and the getter returns the stored
     * array itself rather than a copy.
     */
    private String[] goodsNameList;
    private long createTime;
    private String currencyType;
    /**
     * Held as a double even though it counts cents; dividing by 100 gives the display value, so
     * 1999.0 becomes 19.99.
     */
    private double amount;
    private String handleType;
    private String payMethod;

    public String[] getGoodsNameList() {
        return goodsNameList;
    }

    public void setGoodsNameList(String[] goodsNameList) {
        this.goodsNameList = goodsNameList;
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

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getHandleType() {
        return handleType;
    }

    public void setHandleType(String handleType) {
        this.handleType = handleType;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }
}
