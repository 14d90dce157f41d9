/*
 * Plain getter/setter holder for one charge. amount is a double counting cents, e.g. 250.0 for
 * 2.50, and countryName is stored as sent.
 */
package com.ixvonia.glocalmesdk.business_app.appmodol;

/** One traffic charge: amount in cents, start time. */
public class FlowRecordVo {
    private double amount;
    private long bgTime;
    private String countryName;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public long getBgTime() {
        return bgTime;
    }

    public void setBgTime(long bgTime) {
        this.bgTime = bgTime;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }
}
