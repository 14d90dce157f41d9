package com.lanrotor.lansatra.util;

import android.text.TextUtils;
import android.text.format.DateFormat;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.business_app.appmodol.CoverCountryVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.GoodVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.OrderRelationVo;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.api.LocalApi;
import com.lanrotor.lansatra.http.LansaTraCallback;
import com.lanrotor.lansatra.model.util.UserDataManager;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * How goods and packages are shown: money (amounts come in cents and are divided by the callers),
 * traffic (in MB), periods and countries.
 */
public class GoodsUtil {
    private static final String KEY_COUNTRIES = "countries";

    /** Two decimals, e.g. 19.99 or 30.00. */
    public static String parseCommMoney(double money) {
        return String.format(Locale.US, "%.2f", money);
    }

    /** A traffic amount in MB with its unit: 512 gives "512MB", 1536 gives "1.5GB". */
    public static String mb2HurmanUnit(double mb) {
        return killZero(computeByte(mb)) + getMbsHurmanUnit(mb);
    }

    public static String mb2HurmanUnit(String mb) {
        try {
            return mb2HurmanUnit(Double.parseDouble(mb));
        } catch (NumberFormatException | NullPointerException e) {
            return mb2HurmanUnit(0);
        }
    }

    /** The unit mb2HurmanUnit shows an amount in: "GB" from 1024 MB on, else "MB". */
    public static String getMbsHurmanUnit(double mb) {
        return mb >= 1024 ? "GB" : "MB";
    }

    /** The amount in the unit of getMbsHurmanUnit. */
    public static double computeByte(double mb) {
        return mb >= 1024 ? mb / 1024 : mb;
    }

    /** At most two decimals, without trailing zeros: 1.50 gives "1.5", 2.0 gives "2". */
    public static String killZero(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /** The goods' traffic in MB: its flowByte, else its attrMap flowSize (bytes). */
    public static String getGoodVoFlowByte(GoodVo goodVo) {
        if (goodVo.getFlowByte() > 0 || goodVo.getAttrMap() == null || TextUtils.isEmpty(goodVo.getAttrMap().getFlowSize())) {
            return String.valueOf(goodVo.getFlowByte());
        }
        try {
            return killZero(Double.parseDouble(goodVo.getAttrMap().getFlowSize()) / 1048576.0);
        } catch (NumberFormatException e) {
            return "0";
        }
    }

    /** Kind of a data package by its category: 1 by the day (BTTC), 11 by the month (BYTC), 12 business month (SWBY), else 0. */
    public static int getCxPackagePriority(GoodVo goodVo) {
        return cxPriority(goodVo.getCategoryCode());
    }

    public static int getCxPackagePriority(OrderRelationVo orderRelationVo) {
        return cxPriority(orderRelationVo.getCategoryCode());
    }

    private static int cxPriority(String categoryCode) {
        if ("BTTC".equals(categoryCode)) {
            return 1;
        } else if ("BYTC".equals(categoryCode)) {
            return 11;
        } else if ("SWBY".equals(categoryCode)) {
            return 12;
        }
        return 0;
    }

    /** How long the goods last once used, e.g. "30 days"; empty when they carry no period. */
    public static String getValidityString(GoodVo goodVo) {
        GoodVo.AttrMapBean attr = goodVo.getAttrMap();
        String expType = attr == null ? null : attr.getExpType();
        if (TextUtils.isEmpty(goodVo.getPeriod()) && attr != null) {
            return getPeriodString(expType, attr.getPeriod(), attr.getPeriodUnit());
        }
        return getPeriodString(expType, goodVo.getPeriod(), goodVo.getPeriodUnit());
    }

    /** Date and time in the system's date format and 12/24-hour setting. */
    public static String getFormatTimeFollowSystem(long millis) {
        Date date = new Date(millis);
        return DateFormat.getDateFormat(UIUtils.getContext()).format(date) + " "
                + DateFormat.getTimeFormat(UIUtils.getContext()).format(date);
    }

    /** The package's period count, or "" when it has none. */
    public static String getOrderRelationVoPeriodAmount(OrderRelationVo orderRelationVo) {
        return orderRelationVo.getPeriod() == null ? "" : orderRelationVo.getPeriod();
    }

    /** The word of the package's period unit ("day", "month"), or "" when unknown. */
    public static String getOrderRelationVoPeriodUnit(OrderRelationVo orderRelationVo) {
        String unit = orderRelationVo.getAttrMap() == null ? null : orderRelationVo.getAttrMap().getPeriodUnit();
        if ("DAY".equalsIgnoreCase(unit)) {
            return UIUtils.getString(R.string.date_common_day);
        } else if ("MONTH".equalsIgnoreCase(unit)) {
            return UIUtils.getString(R.string.date_common_month);
        }
        return "";
    }

    public static String getPkgPeriodString(String amount, String unit) {
        return TextUtils.isEmpty(unit) ? amount : amount + " " + unit;
    }

    /**
     * A period as text: the current day or month for those expiry types, else the count with its
     * unit (DAY or MONTH); "" when there is no such period.
     */
    public static String getPeriodString(String expType, String period, String periodUnit) {
        if ("CURRENT_DAY".equals(expType)) {
            return UIUtils.getString(R.string.exp_current_day);
        } else if ("CURRENT_MONTH".equals(expType)) {
            return UIUtils.getString(R.string.exp_current_month);
        }
        int count;
        try {
            count = Integer.parseInt(period);
        } catch (NumberFormatException e) {
            return "";
        }
        if ("DAY".equalsIgnoreCase(periodUnit)) {
            return UIUtils.getResources().getQuantityString(R.plurals.plurals_format_period_days, count, count);
        } else if ("MONTH".equalsIgnoreCase(periodUnit)) {
            return UIUtils.getResources().getQuantityString(R.plurals.plurals_format_period_months, count, count);
        }
        return "";
    }

    /** Time left until endMillis as days and hours:minutes, e.g. "2 days 03:15"; nothing left shows "00:00". */
    public static String getDiffTimeWithFormateDayHourMin(long endMillis) {
        long minutes = Math.max(0, endMillis - System.currentTimeMillis()) / 60000;
        int days = (int) (minutes / (24 * 60));
        String time = String.format(Locale.US, "%02d:%02d", minutes / 60 % 24, minutes % 60);
        return days > 0 ? UIUtils.getResources().getQuantityString(R.plurals.plurals_format_period_days, days, days) + " " + time : time;
    }

    /** Drops goods that are not sold here: top-ups (CZME), user-defined validity and blacklisted ones. */
    public static void filterOutGoodsListData(List<GoodVo> goodVos) {
        for (Iterator<GoodVo> it = goodVos.iterator(); it.hasNext(); ) {
            GoodVo vo = it.next();
            if ("CZME".equals(vo.getCategoryCode())
                    || (vo.getAttrMap() != null && "USER_DEFINED".equals(vo.getAttrMap().getEffType()))
                    || "BLACK".equals(vo.getMccFlag())) {
                it.remove();
            }
        }
    }

    /**
     * Names the countries goods cover, from the backend's country list ("ALL" covers them all),
     * in the app language. The country list has no MCCs, so goods given by MCC alone name none.
     */
    public static void getRegionFilterFormat(List<String> iso2List, List<String> mccList,
                                             LansaTraCallback<HashMap<String, List<String>>> callback) {
        List<CoverCountryVo> cached = UserDataManager.getInstance().getCoverCountryList();
        if (cached != null) {
            callback.onSuccess(countriesOf(iso2List, cached));
            callback.onCompleted();
            return;
        }
        LocalApi.subscribe(LansaTraClient.APP.queryAllCoverCountyInfoOb().map(countries -> {
            UserDataManager.getInstance().setCoverCountryList(countries);
            return countriesOf(iso2List, countries);
        }), callback);
    }

    private static HashMap<String, List<String>> countriesOf(List<String> iso2List, List<CoverCountryVo> countries) {
        List<String> names = new ArrayList<>();
        if (iso2List != null) {
            boolean all = iso2List.contains("ALL");
            for (CoverCountryVo country : countries) {
                if (all || iso2List.contains(country.getIso2())) {
                    names.add(country.getCountryName());
                }
            }
        }
        Collections.sort(names);
        HashMap<String, List<String>> result = new HashMap<>();
        result.put(KEY_COUNTRIES, names);
        return result;
    }

    /** The country names as one line, e.g. "France, Italy, Spain". */
    public static String getCountriesFormatString(HashMap<String, List<String>> countries) {
        List<String> names = countries == null ? null : countries.get(KEY_COUNTRIES);
        return names == null ? "" : TextUtils.join(", ", names);
    }
}
