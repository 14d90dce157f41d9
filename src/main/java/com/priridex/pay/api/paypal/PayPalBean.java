/*
 * Holds the details of one PayPal charge: the SDK environment and client id, plus the amount, item
 * name, invoice number and custom text for the payment itself. It is Serializable so
 * PaypalActivity can carry it as an Intent extra and read it back with getSerializableExtra.
 */
package com.priridex.pay.api.paypal;

import java.io.Serializable;

public class PayPalBean implements Serializable {
    /**
     * Fixed so that a bean written into an Intent and read back in the same build deserializes
     * without a version mismatch.
     */
    private static final long serialVersionUID = 5875845147591335617L;
    private String config_environment;
    /**
     * PaypalActivity converts this with BigDecimal.valueOf, which goes through Double.toString, so
     * 9.99 becomes 9.99 and not its long binary expansion.
     */
    private double amount;
    private String item_name;
    private String invoice_number;
    /**
     * PaypalActivity never reads this field; the currency it charges comes from its own currency
     * argument.
     */
    private String currency_code;
    private String config_client_id;
    /**
     * Free text handed to the payment's custom field unchanged.
     */
    private String custom;

    public PayPalBean(String config_environment, double amount, String item_name, String invoice_number, String currency_code, String config_client_id, String custom) {
        this.config_environment = config_environment;
        this.amount = amount;
        this.item_name = item_name;
        this.invoice_number = invoice_number;
        this.currency_code = currency_code;
        this.config_client_id = config_client_id;
        this.custom = custom;
    }

    /**
     * Leaves every String null and amount at 0 until the setters are called.
     */
    public PayPalBean() {
    }

    public String getConfig_environment() {
        return config_environment;
    }

    public void setConfig_environment(String config_environment) {
        this.config_environment = config_environment;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getInvoice_number() {
        return invoice_number;
    }

    public void setInvoice_number(String invoice_number) {
        this.invoice_number = invoice_number;
    }

    public String getCurrency_code() {
        return currency_code;
    }

    public void setCurrency_code(String currency_code) {
        this.currency_code = currency_code;
    }

    public String getConfig_client_id() {
        return config_client_id;
    }

    public void setConfig_client_id(String config_client_id) {
        this.config_client_id = config_client_id;
    }

    public String getCustom() {
        return custom;
    }

    public void setCustom(String custom) {
        this.custom = custom;
    }
}
