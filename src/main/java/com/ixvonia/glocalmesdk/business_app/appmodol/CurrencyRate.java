/*
 * Holds one exchange rate as a double, with a getter and a setter.
 */
package com.ixvonia.glocalmesdk.business_app.appmodol;

public class CurrencyRate {
    private double currencyRate;

    public double getCurrencyRate() {
        return currencyRate;
    }

    public void setCurrencyRate(double currencyRate) {
        this.currencyRate = currencyRate;
    }
}
