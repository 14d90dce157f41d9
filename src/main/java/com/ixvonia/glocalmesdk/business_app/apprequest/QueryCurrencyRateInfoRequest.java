/*
 * Request body for the rate converting fromCurrency into toCurrency; both start null and need
 * setting, and swapping them asks for the opposite direction.
 */
package com.ixvonia.glocalmesdk.business_app.apprequest;

import com.ixvonia.glocalmesdk.common.basebean.BaseRequestPartnerCode;

public class QueryCurrencyRateInfoRequest extends BaseRequestPartnerCode {
    private String fromCurrency;
    private String toCurrency;

    public String getFromCurrency() {
        return fromCurrency;
    }

    public void setFromCurrency(String fromCurrency) {
        this.fromCurrency = fromCurrency;
    }

    public String getToCurrency() {
        return toCurrency;
    }

    public void setToCurrency(String toCurrency) {
        this.toCurrency = toCurrency;
    }
}
