/*
 * Builds OrderRelationVo records with a name, status and creation time relative to now. It runs
 * them through OrderRelationDataHandlerUtil's pruning (filterOutData), status grouping
 * (filterPackage with FILTERS, then getListFromMapByFilterArray), the OrderRelationVoComprator
 * sort and getNearByCount. Results are compared as lists of goods names, so both membership and
 * order are checked.
 */
package com.lanrotor.lansatra.util;

import static org.junit.Assert.assertEquals;

import android.util.ArrayMap;

import com.ixvonia.glocalmesdk.business_app.appmodol.OrderRelationVo;
import com.lanrotor.lansatra.comprator.OrderRelationVoComprator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The package rules the home and My traffic screens rest on: pruning, grouping by status, counting. */
@RunWith(RobolectricTestRunner.class)
public class OrderRelationDataHandlerUtilTest {
    /**
     * 86,400,000 ms; the L suffix makes the multiplication long.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    private static OrderRelationVo vo(String name, String status, long createdDaysAgo) {
        OrderRelationVo vo = new OrderRelationVo();
        vo.setGoodsName(name);
        vo.setStatus(status);
        // Creation is set to now minus whole days, so 100 days counts as old and 10 days as recent
        // for the age pruning.
        vo.setCreateTime(System.currentTimeMillis() - createdDaysAgo * DAY);
        return vo;
    }

    private static List<String> names(List<OrderRelationVo> list) {
        List<String> names = new ArrayList<>();
        for (OrderRelationVo vo : list) {
            names.add(vo.getGoodsName());
        }
        return names;
    }

    @Test
    public void filterOutDataDropsTopUpsUserDefinedBlacklistedAndOldEndedPackages() {
        OrderRelationVo topUp = vo("topUp", "VALID", 1);
        topUp.setCategoryCode("CZME");
        OrderRelationVo userDefined = vo("userDefined", "VALID", 1);
        userDefined.setAttrMap(new OrderRelationVo.AttrMapBean());
        userDefined.getAttrMap().setEffType("USER_DEFINED");
        OrderRelationVo black = vo("black", "VALID", 1);
        black.setMccFlag("BLACK");
        List<OrderRelationVo> list = new ArrayList<>(Arrays.asList(topUp, userDefined, black,
                vo("oldExpired", "EXPIRE", 100), vo("recentExpired", "EXPIRE", 10), vo("oldValid", "VALID", 100)));

        // filterOutData prunes the list in place, which is why it is wrapped in an ArrayList; a
        // bare Arrays.asList is fixed-size.
        OrderRelationDataHandlerUtil.filterOutData(list);

        // Dropped: category CZME, effType USER_DEFINED, mccFlag BLACK, and the EXPIRE record
        // created 100 days ago. The 10-day-old EXPIRE record stays, and so does the 100-day-old
        // VALID one: age only prunes ended packages here.
        assertEquals(Arrays.asList("recentExpired", "oldValid"), names(list));
    }

    @Test
    public void statusGroupsFollowTheFilterOrder() {
        List<OrderRelationVo> list = Arrays.asList(vo("valid", "VALID", 1), vo("ended", "USE_END", 1),
                vo("using", "IN_USING", 1), vo("new", "NOT_ACTIVATED", 1), vo("gone", "UNSUBSCRIBE", 1));

        ArrayMap<String, List<OrderRelationVo>> map = OrderRelationDataHandlerUtil.filterPackage(list, OrderRelationDataHandlerUtil.FILTERS);

        // The input order is valid, ended, using, new, yet the groups come back as new, using,
        // valid and ended, gone. The order follows the filter arrays, not the input.
        assertEquals(Arrays.asList("new", "using", "valid"),
                names(OrderRelationDataHandlerUtil.getListFromMapByFilterArray(map, OrderRelationDataHandlerUtil.VALIDFILTER)));
        assertEquals(Arrays.asList("ended", "gone"),
                names(OrderRelationDataHandlerUtil.getListFromMapByFilterArray(map, OrderRelationDataHandlerUtil.EXPIREFILTER)));
    }

    @Test
    public void homeShowsThePackageInUseFirst() {
        List<OrderRelationVo> list = new ArrayList<>(Arrays.asList(vo("new", "NOT_ACTIVATED", 3),
                vo("valid", "VALID", 2), vo("using", "IN_USING", 1), vo("ended", "EXPIRE", 1)));
        // The EXPIRE record is pruned or grouped out, so only the three active packages reach the
        // sort.
        OrderRelationDataHandlerUtil.filterOutData(list);
        List<OrderRelationVo> valid = OrderRelationDataHandlerUtil.getListFromMapByFilterArray(
                OrderRelationDataHandlerUtil.filterPackage(list, OrderRelationDataHandlerUtil.FILTERS), OrderRelationDataHandlerUtil.VALIDFILTER);

        // The comparator puts IN_USING ahead of VALID and VALID ahead of NOT_ACTIVATED, even
        // though the NOT_ACTIVATED record is the oldest.
        Collections.sort(valid, new OrderRelationVoComprator());

        assertEquals(Arrays.asList("using", "valid", "new"), names(valid));
    }

    @Test
    public void nearByCountCountsExpiriesWithinThreeDaysIncludingPastOnes() {
        long now = System.currentTimeMillis();
        // Yesterday counts (past expiries included) and +2 days counts; +4 days and an expiry of 0
        // do not, giving 2. A null list gives 0 instead of throwing.
        long[] expiries = {now - DAY, now + 2 * DAY, now + 4 * DAY, 0};
        List<OrderRelationVo> list = new ArrayList<>();
        for (long expiry : expiries) {
            OrderRelationVo vo = vo("p", "VALID", 1);
            vo.setExpiryTime(expiry);
            list.add(vo);
        }

        assertEquals(2, OrderRelationDataHandlerUtil.getNearByCount(list));
        assertEquals(0, OrderRelationDataHandlerUtil.getNearByCount(null));
    }
}
