/*
 * Serializable result of creating an order: the order number, and the amount as a whole number of
 * cents, e.g. 1999 for 19.99.
 */
package com.ixvonia.glocalmesdk.business_app.appmodol;

import java.io.Serializable;

/** A created order; amount to pay in cents. */
public class CreateOrderRes implements Serializable {
    private static final long serialVersionUID = 1L;
    private String orderSN;
    private long amount;

    public String getOrderSN() {
        return orderSN;
    }

    public void setOrderSN(String orderSN) {
        this.orderSN = orderSN;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }
}
