/*
 * Groups and trims lists of order relations by their status string. filterOutData removes unwanted
 * items and older ended items in place. filterPackage splits a list into per-status lists kept in
 * an ArrayMap, and getListFromMapByFilterArray joins chosen buckets back into one list.
 * VALIDFILTER (three statuses) and EXPIREFILTER (five statuses) split FILTERS into two groups with
 * no overlap.
 */
package com.lanrotor.lansatra.util;

import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.NonNull;

import com.ixvonia.glocalmesdk.LansaTraConstants;
import com.ixvonia.glocalmesdk.business_app.appmodol.OrderRelationVo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class OrderRelationDataHandlerUtil {

    //数据过滤器
    public static final String[] FILTERS = {
            "NOT_ACTIVATED",
            "IN_USING",
            "USE_END",
            "EXPIRE",
            "TRANSFER",
            "UNSUBSCRIBE",
            "VALID",
            "INVALID",
    };
    //过滤出有效套餐。
    public static final String[] VALIDFILTER = {
            "NOT_ACTIVATED",
            "IN_USING",
            "VALID",
    };
    //过滤出过期套餐。
    public static final String[] EXPIREFILTER = {
            "USE_END",
            "EXPIRE",
            "TRANSFER",
            "UNSUBSCRIBE",
            "INVALID"
    };

    //根据过滤器过滤数据
    public static List<OrderRelationVo> getListFromMapByFilterArray(ArrayMap<String, List<OrderRelationVo>> currentOrderRelationMap,
                                                                  @LansaTraConstants.Goods_Status String[] filters) {
        // Each key in filters must map to a list. A missing key returns null and addAll throws.
        // Maps built by filterPackage(list, String[]) with the same keys meet this.
        List<OrderRelationVo> result = new ArrayList<>();
        // Buckets are appended in the order of filters. For example, VALIDFILTER yields the
        // NOT_ACTIVATED items, then IN_USING, then VALID, each keeping its list order.
        for (String filter : filters) {
            result.addAll(currentOrderRelationMap.get(filter));
        }
        return result;
    }

    //过滤出特定状态数据
    public static List<OrderRelationVo> filterPackage(@NonNull List<OrderRelationVo> originList, @LansaTraConstants.Goods_Status String status) {
        List<OrderRelationVo> currentPackageList = new ArrayList<>();
        for (OrderRelationVo vo : originList) {
            // An empty status matches nothing and returns an empty list. An item whose status is
            // null throws NullPointerException from equals.
            if (!TextUtils.isEmpty(status) && vo.getStatus().equals(status)) {
                currentPackageList.add(vo);
            }
        }
        return currentPackageList;
    }

    //拆分所有套餐以及加油包，按照状态生成不同list，存到map中。
    public static ArrayMap<String, List<OrderRelationVo>> filterPackage(@NonNull List<OrderRelationVo> originList,
                                                                      @LansaTraConstants.Goods_Status String[] status) {
        // A null or empty status array returns null rather than an empty map, so callers check the
        // result before use.
        ArrayMap<String, List<OrderRelationVo>> resultMap = null;
        if (status != null && status.length > 0) {
            resultMap = new ArrayMap<>();
            // Every listed status gets a list up front, so get(filter) below never returns null
            // and statuses with no items map to empty lists.
            for (String s : status) {
                resultMap.put(s, new ArrayList<OrderRelationVo>());
            }

            for (OrderRelationVo vo : originList) {
                // An item goes into each bucket whose key equals its status, and items with
                // unlisted statuses are dropped. A status listed twice shares one list, so its
                // matching items are added to that list twice.
                for (String filter : status) {
                    if (vo.getStatus().equals((filter))) {
                        resultMap.get(filter).add(vo);
                    }
                }
            }
        }
        return resultMap;
    }

    /**
     * 移除CategoryCode与code相同的套餐。
     * @param allPackageList 套餐列表
     * @param code 要移除的CategoryCode
     */
    public static void filterOutCategoryCode(List<OrderRelationVo> allPackageList, String code) {
        // Removal goes through the iterator, so the list can change while it is being walked; the
        // list must support Iterator.remove. A null code throws once an item has a non-null
        // category code.
        for (Iterator<OrderRelationVo> it = allPackageList.iterator(); it.hasNext(); ) {
            OrderRelationVo vo = it.next();

            if (vo.getCategoryCode() != null && code.equals(vo.getCategoryCode())) {
                it.remove();
            }
        }
    }

    //过滤套餐
    public static void filterOutData(List<OrderRelationVo> originList) {

        //已过期套餐和注销套餐只取3个月内数据
        Calendar currentTime = Calendar.getInstance();
        // The cutoff is three calendar months before now, so 15 June 10:00 gives 15 March 10:00.
        // Calendar clamps the day, so 31 May gives 28 or 29 February.
        currentTime.setTime(new Date());
        currentTime.add(Calendar.MONTH, -3);
        long before3months = currentTime.getTimeInMillis();
        for (Iterator<OrderRelationVo> it = originList.iterator(); it.hasNext(); ) {
            OrderRelationVo vo = it.next();
            // An item is removed if either rule holds. The first is a CZME category, a
            // USER_DEFINED effect type or a BLACK mcc flag. The second is one of the five
            // EXPIREFILTER statuses with a creation time at or before the cutoff. Ended items
            // newer than the cutoff stay.
            boolean needRemove = false;
            //移除CZME、自定义生效类型及黑名单套餐
            if ((vo.getCategoryCode() != null && "CZME".equals(vo.getCategoryCode())) ||
                    (vo.getAttrMap() != null && "USER_DEFINED".equals(vo.getAttrMap().getEffType())) ||
                    (!TextUtils.isEmpty(vo.getMccFlag()) && vo.getMccFlag().equals("BLACK"))) {
                needRemove = true;
            }

            if (("USE_END".equals(vo.getStatus())
                    || "EXPIRE".equals(vo.getStatus())
                    || "TRANSFER".equals(vo.getStatus())
                    || "UNSUBSCRIBE".equals(vo.getStatus())
                    || "INVALID".equals(vo.getStatus()))
                    && vo.getCreateTime() <= before3months) {
                needRemove = true;
            }
            if (needRemove) {
                it.remove();
            }
        }
    }

    /**
     * Counts items whose expiry time is set (above 0) and falls at or before 72 hours from now,
     * which includes items already expired. 24*3*60*60*1000 is 259,200,000 ms and fits in an int.
     * A null list gives 0.
     */
    public static int getNearByCount(List<OrderRelationVo> mList) {
        int nearCount = 0;
        if (mList != null) {
            long checkPoint = System.currentTimeMillis() + 24 * 3 * 60 * 60 * 1000;
            for (OrderRelationVo bean : mList) {
                long endTime = bean.getExpiryTime();
                if (endTime > 0 && endTime <= checkPoint) {
                    nearCount++;
                }
            }
        }
        return nearCount;
    }
}
