/*
 * Fetches the covered countries through the SDK and reduces each one to a CountryRateItem that
 * holds only its ISO2 and calling code.
 */
package com.lanrotor.lansatra.model.util;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.business_app.appmodol.CoverCountryVo;
import com.ixvonia.glocalmesdk.common.callback.UCSubscription;
import com.lanrotor.lansatra.api.LocalApi;
import com.lanrotor.lansatra.http.LansaTraCallback;
import com.lanrotor.lansatra.model.beans.CountryRateItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The countries the service covers, with their calling codes (for the login form).
 */
public class CountryUtil {

    public static UCSubscription getCoverCountryRateItemList(LansaTraCallback<List<CountryRateItem>> callback) {
        // The map runs on each emitted list before the callback sees it. Items keep the SDK's
        // order, and an empty list gives an empty result.
        return LocalApi.subscribe(LansaTraClient.APP.queryCoverCountyInfoOb().map(countries -> {
            List<CountryRateItem> items = new ArrayList<>();
            for (CoverCountryVo country : countries) {
                // The country's calling code becomes the item's codeRates.
                items.add(new CountryRateItem(country.getIso2(), country.getCountryCode()));
            }
            return items;
        }), callback);
    }
}
