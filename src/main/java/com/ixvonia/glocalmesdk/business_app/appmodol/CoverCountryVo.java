/*
 * Plain getter/setter holder for one country. All three fields are strings, so a phone code keeps
 * any leading symbols or zeros as sent.
 */
package com.ixvonia.glocalmesdk.business_app.appmodol;

/** A covered country: ISO code, name and phone country code. */
public class CoverCountryVo {
    private String iso2;
    private String countryName;
    private String countryCode;

    public String getIso2() {
        return iso2;
    }

    public void setIso2(String iso2) {
        this.iso2 = iso2;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}
