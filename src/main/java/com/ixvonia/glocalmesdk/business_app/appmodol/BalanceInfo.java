/*
 * Plain getter/setter holder for the balance figures. Both amounts are doubles counting cents, so
 * 12345.0 reads as 123.45 in currencyType.
 */
package com.ixvonia.glocalmesdk.business_app.appmodol;

/** Account balance and pre-granted amount, in cents. */
public class BalanceInfo {
    private double balance;
    private String currencyType;
    /**
     * The field and its accessors are spelled preGrantAmout; renaming them would change the
     * property name the getter and setter expose.
     */
    private double preGrantAmout;

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public String getCurrencyType() {
        return currencyType;
    }

    public void setCurrencyType(String currencyType) {
        this.currencyType = currencyType;
    }

    public double getPreGrantAmout() {
        return preGrantAmout;
    }

    public void setPreGrantAmout(double preGrantAmout) {
        this.preGrantAmout = preGrantAmout;
    }
}
