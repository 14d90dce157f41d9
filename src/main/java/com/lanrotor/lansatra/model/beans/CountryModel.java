/*
 * A mutable country bean, Serializable so that it can be stored or passed as a whole.
 */
package com.lanrotor.lansatra.model.beans;

import java.io.Serializable;

/**
 * A country picked by the user: calling code, ISO 3166 alpha-2 code and shown name.
 */
public class CountryModel implements Serializable {
    private String countryCode;
    /**
     * Kept apart from countryCode: iso2 names the country, while countryCode is the number
     * dialled.
     */
    private String iso2;
    private String countryRegion;

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getIso2() {
        return iso2;
    }

    public void setIso2(String iso2) {
        this.iso2 = iso2;
    }

    public String getCountryRegion() {
        return countryRegion;
    }

    public void setCountryRegion(String countryRegion) {
        this.countryRegion = countryRegion;
    }
}
