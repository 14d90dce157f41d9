/*
 * Carries the outcome of redeeming a top-up code: the code's own amount in its own currency, and
 * the amount credited in a target currency, which is a separate field and can hold a different
 * currency.
 */
package com.ixvonia.glocalmesdk.business_app.appmodol;

import java.io.Serializable;

/** Result of a voucher top-up; amounts in currency units. */
public class RechargeCardVo implements Serializable {
    /**
     * Fixed serialization version: instances serialized earlier stay readable after compatible
     * field changes, while changing this value makes them fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Amount of the redeemed code, read together with topupCodeCurrencyType.
     */
    private double topupCodeAmount;
    private String topupCodeCurrencyType;
    private double targetAmount;
    private String targetCurrencyType;

    public double getTopupCodeAmount() {
        return topupCodeAmount;
    }

    public void setTopupCodeAmount(double topupCodeAmount) {
        this.topupCodeAmount = topupCodeAmount;
    }

    public String getTopupCodeCurrencyType() {
        return topupCodeCurrencyType;
    }

    public void setTopupCodeCurrencyType(String topupCodeCurrencyType) {
        this.topupCodeCurrencyType = topupCodeCurrencyType;
    }

    public double getTargetAmount() {
        return targetAmount;
    }

    public void setTargetAmount(double targetAmount) {
        this.targetAmount = targetAmount;
    }

    public String getTargetCurrencyType() {
        return targetCurrencyType;
    }

    public void setTargetCurrencyType(String targetCurrencyType) {
        this.targetCurrencyType = targetCurrencyType;
    }
}
