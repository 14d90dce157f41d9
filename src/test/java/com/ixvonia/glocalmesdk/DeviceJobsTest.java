/*
 * Exercises the SDK's device calls against the backend that SdkJobs starts. The tests log in as
 * the LI_PHONE user, who holds LI_G4 and LI_E1 at the start. They bind, rename and remove a
 * device, and move a device held by the ANNA account. They also read a device's packages, change
 * which one is in use, cancel an unused package for a refund, and read traffic per day. Each test
 * logs in first, because SdkJobs clears the login before every test.
 */
package com.ixvonia.glocalmesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixvonia.glocalmesdk.LansaTraClient.APP;
import com.ixvonia.glocalmesdk.business_app.appmodol.BalanceInfo;
import com.ixvonia.glocalmesdk.business_app.appmodol.FlowStatistical;
import com.ixvonia.glocalmesdk.business_app.appmodol.OrderRealtionShipInfoVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.OrderRelationVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.QueryUsingGoodsInfoVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.ZipUserOffListBean;
import com.ixvonia.glocalmesdk.business_app.apprequest.TerminalGroupVO;

import java.time.LocalDate;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

/** Devices of the user, their packages and their daily traffic. */
public class DeviceJobsTest extends SdkJobs {

    /**
     * Flattens the group list into "imei nickName online" strings, in the backend's order, so one
     * assertEquals can compare the whole list.
     */
    private static List<String> devices() {
        List<TerminalGroupVO> devices = ok(APP::queryGroupList);
        return devices.stream().map(d -> d.getImei() + " " + d.getNickName() + " " + d.isOnline()).collect(Collectors.toList());
    }

    @Test
    public void bindRenameAndUnbindADevice() {
        login(LI_PHONE, LI_PWD);
        assertEquals(List.of(LI_G4 + " Li's G4 true", LI_E1 + " Spare E1 false"), devices());
        // A wrong device password makes the bind fail; "11223344" is accepted on the next line.
        assertEquals("01080002", fails(callback -> APP.addGroup(FREE_G4, "wrong", "", false, callback)));
        ok(callback -> APP.addGroup(FREE_G4, "11223344", "", false, callback));
        ok(callback -> APP.modifyGroupName(FREE_G4, "Kitchen", callback));
        // The new device comes after the two existing ones, at index 2, and shows as offline.
        assertEquals(FREE_G4 + " Kitchen false", devices().get(2));
        ok(callback -> APP.deleteGroup(FREE_G4, callback));
        assertEquals(2, devices().size());
        // Once deleted, the device no longer belongs to this user, so a rename fails with the same
        // code that queryFlowStatistical gives for another account's device.
        assertEquals("01080010", fails(callback -> APP.modifyGroupName(FREE_G4, "Kitchen", callback)));
    }

    @Test
    public void deviceOfAnotherUserMovesOnlyWhenForced() {
        login(LI_PHONE, LI_PWD);
        // Without the force flag, a device bound to another account is refused; with true it is
        // moved over and named "Travel".
        assertEquals("01080009", fails(callback -> APP.addGroup(ANNA_U2, "87654321", "", false, callback)));
        ok(callback -> APP.addGroup(ANNA_U2, "87654321", "Travel", true, callback));
        assertEquals(ANNA_U2 + " Travel true", devices().get(2));
        login(ANNA, ANNA_PWD);
        // The forced move takes the device away from the ANNA account, whose list is now empty.
        assertTrue(devices().isEmpty());
    }

    @Test
    public void packagesOfADeviceAndTheOneInUse() {
        login(LI_PHONE, LI_PWD);
        // The second argument chooses which relations come back: "0" gives R501 and R502, and "2"
        // below also gives the expired R503 at index 2.
        ZipUserOffListBean usable = await(APP.queryUserOfferListAndUsingGoodsInfo(LI_G4, "0", LI_CODE));
        assertEquals(List.of("R501 IN_USING", "R502 NOT_ACTIVATED"), usable.getOrderRelationVoList().stream()
                .map(r -> r.getRelationId() + " " + r.getStatus()).collect(Collectors.toList()));
        QueryUsingGoodsInfoVo using = usable.getQueryUsingGoodsInfoVo();
        assertEquals("Japan 7 days 3GB", using.getGoodsName());
        // The surplus is 3072 - 650.5 = 2421.5, while the package size on the next line is counted
        // in bytes.
        assertEquals(3072 - 650.5, using.getSurplusFlowbyte(), 0.001);
        // 3072L keeps the product in long: 3072 * 1024 * 1024 = 3221225472 would overflow int.
        assertEquals(3072L * 1024 * 1024, using.getAttrMap().getFlowSize());
        // Speed limited only once the high-speed volume is used up.
        assertEquals(List.of(false, false), usable.getOrderRelationVoList().stream()
                .map(r -> r.getAccumulatedFlowList().get(0).isLimitFlag()).collect(Collectors.toList()));
        ZipUserOffListBean all = await(APP.queryUserOfferListAndUsingGoodsInfo(LI_G4, "2", LI_CODE));
        OrderRelationVo expired = all.getOrderRelationVoList().get(2);
        assertEquals("R503 EXPIRE", expired.getRelationId() + " " + expired.getStatus());
        assertTrue(expired.getAccumulatedFlowList().get(0).isLimitFlag());
    }

    @Test
    public void settingAPackageFirstMakesItTheOneInUse() {
        login(LI_PHONE, LI_PWD);
        // Putting R502 first makes it the package in use, which queryUsingGoodsInfo then reports
        // by name.
        ok(callback -> APP.topPackageInst(LI_G4, "R502", "2", callback));
        QueryUsingGoodsInfoVo using = ok(callback -> APP.queryUsingGoodsInfo(LI_G4, LI_CODE, callback));
        assertEquals("Japan 1GB boost", using.getGoodsName());
        // Neither an expired relation nor R501 on LI_E1 can be put first; R501 belongs to LI_G4.
        assertEquals("01090002", fails(callback -> APP.topPackageInst(LI_G4, "R503", "1", callback)));
        assertEquals("01090002", fails(callback -> APP.topPackageInst(LI_E1, "R501", "1", callback)));
    }

    @Test
    public void cancellingAnUnusedPackageRefundsIt() {
        login(LI_PHONE, LI_PWD);
        OrderRealtionShipInfoVo unused = ok(callback -> APP.checkOrderRealtionShipCancel(LI_CODE, "R502", callback));
        assertTrue(unused.isCancelFlag());
        // Cancelling R502 refunds 1500 into the starting balance of 20000, giving 21500.
        ok(callback -> APP.cancelOrder(LI_CODE, "R502", callback));
        BalanceInfo balance = ok(APP::queryBalance);
        assertEquals(20000 + 1500, balance.getBalance(), 0);
        OrderRealtionShipInfoVo inUse = ok(callback -> APP.checkOrderRealtionShipCancel(LI_CODE, "R501", callback));
        assertFalse(inUse.isCancelFlag());
        // The package in use, R501, is refused both by the check and by the cancel itself.
        assertEquals("01090003", fails(callback -> APP.cancelOrder(LI_CODE, "R501", callback)));
    }

    @Test
    public void dailyFlowOfADevice() {
        login(LI_PHONE, LI_PWD);
        LocalDate today = LocalDate.now();
        // Asks for the four days from three days back up to today inclusive; days without traffic
        // come back as 0.0, so the list still has four entries.
        List<FlowStatistical> days = ok(callback -> APP.queryFlowStatistical(LI_G4, today.minusDays(3).toString(), today.toString(), 4, 1, callback));
        assertEquals(List.of(today.minusDays(3) + " 0.0", today.minusDays(2) + " 300.5", today.minusDays(1) + " 350.0", today + " 0.0"),
                days.stream().map(d -> d.getDayTime() + " " + d.getFlowByte()).collect(Collectors.toList()));
        // ANNA_U2 is not one of this user's devices, so reading its traffic fails.
        assertEquals("01080010", fails(callback -> APP.queryFlowStatistical(ANNA_U2, today.toString(), today.toString(), 1, 1, callback)));
    }
}
