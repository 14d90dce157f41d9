package com.lanrotor.lansatra.view.util;

import org.joda.time.DateTime;
import org.joda.time.Days;

/**
 * Date helpers of the traffic statistics and coupon lists. Days travel as "yyyy-MM-dd" (what the
 * flow statistics query takes), months as "yyyy/MM".
 */
public class JodaTimeUtil {

    private static final String DAY = "yyyy-MM-dd";

    public static String getNowDate() {
        return DateTime.now().toString(DAY);
    }

    /** The month six months back, the oldest one the history pages to. */
    public static String getLastHalfYearMonth() {
        return DateTime.now().minusMonths(6).toString("yyyy/MM");
    }

    public static boolean isCurrMonth(String date) {
        return new DateTime(date).toString("yyyy/MM").equals(DateTime.now().toString("yyyy/MM"));
    }

    /** Last day of the month of date ("yyyy-MM" or a day). */
    public static String getLastDayOfMonth(String date) {
        return new DateTime(date).dayOfMonth().withMaximumValue().toString(DAY);
    }

    public static String getLastDayOfSomeLastMonth(String date) {
        return getLastDayOfMonth(new DateTime(date).withDayOfMonth(1).minusMonths(1).toString(DAY));
    }

    public static String getLastDayOfSomeLastTwoMonth(String date) {
        return getLastDayOfMonth(new DateTime(date).withDayOfMonth(1).minusMonths(2).toString(DAY));
    }

    public static String getLastDayOfSomeNextMonth(String date) {
        return getLastDayOfMonth(new DateTime(date).withDayOfMonth(1).plusMonths(1).toString(DAY));
    }

    /**
     * First day queried up to endDate: the first of its month, or of the month before when endDate
     * is in the current month (the history opens on two months; load-more then goes two back).
     */
    public static String getStartDay(String endDate) {
        DateTime start = new DateTime(endDate).withDayOfMonth(1);
        return (isCurrMonth(endDate) ? start.minusMonths(1) : start).toString(DAY);
    }

    /** Number of days from getStartDay(endDate) to endDate, both included. */
    public static int getDay(String endDate) {
        return Days.daysBetween(new DateTime(getStartDay(endDate)).toLocalDate(), new DateTime(endDate).toLocalDate()).getDays() + 1;
    }

    public static String getFormateDate(long time) {
        return new DateTime(time).toString("yyyy.MM.dd");
    }
}
