package com.lanrotor.lansatra.model.beans;

/**
 * A covered country with its calling code (codeRates, e.g. "86").
 */
public class CountryRateItem {
    private final String iso2;
    private final String codeRates;

    public CountryRateItem(String iso2, String codeRates) {
        this.iso2 = iso2;
        this.codeRates = codeRates;
    }

    public String getIso2() {
        return iso2;
    }

    public String getCodeRates() {
        return codeRates;
    }
}
