/*
 * Carries one value, the currency type string, read and written through its getter and setter.
 */
package com.ixvonia.glocalmesdk.business_pay.paymodel;

/** The currency the gateway charges in. */
public class CysCurrencyVo {
    private String currencyType;

    public String getCurrencyType() {
        return currencyType;
    }

    public void setCurrencyType(String currencyType) {
        this.currencyType = currencyType;
    }
}
