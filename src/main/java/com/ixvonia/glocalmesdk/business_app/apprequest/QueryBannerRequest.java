/*
 * Request body for banners, filtered by a country code the caller sets; it starts null.
 */
package com.ixvonia.glocalmesdk.business_app.apprequest;

import com.ixvonia.glocalmesdk.common.basebean.BaseRequestPartnerCode;

/** iso2: the user's register country. */
public class QueryBannerRequest extends BaseRequestPartnerCode {
    private String iso2;

    public String getIso2() {
        return iso2;
    }

    public void setIso2(String iso2) {
        this.iso2 = iso2;
    }
}
