/*
 * Exercises shopping through the SDK: listing and recommending goods, coupons, pricing an order,
 * creating it and paying it. Payment is by balance or another method, and vouchers and the paged
 * account and flow histories are covered too. Order amounts and balances are counted in
 * hundredths, while PAY.pay receives the amount divided by 100, so a 12240 order is paid as
 * 122.40. As the balance checks show, tests that log in as the LI_PHONE user start at a balance of
 * 20000, and those for the ANNA account at 1500. Every call waits on the main looper through the
 * SdkJobs helpers.
 */
package com.ixvonia.glocalmesdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;
import com.ixvonia.glocalmesdk.LansaTraClient.APP;
import com.ixvonia.glocalmesdk.LansaTraClient.PAY;
import com.ixvonia.glocalmesdk.business_app.appmodol.AccountChangeVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.ActBean;
import com.ixvonia.glocalmesdk.business_app.appmodol.CreateOrderRes;
import com.ixvonia.glocalmesdk.business_app.appmodol.CustPromotionVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.FlowRecordVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.GoodVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.GroupLowPriceData;
import com.ixvonia.glocalmesdk.business_app.appmodol.OrderRelationVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.OrderVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.PreCalcOrderVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.PromotionVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.RechargeCardVo;

import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.junit.Test;

/** Goods, orders and payment, top-ups and coupons. */
public class ShopJobsTest extends SdkJobs {

    /**
     * Maps each item through field and String.valueOf, so booleans become "true" and doubles
     * "85.0", letting one assertEquals compare a whole list.
     */
    private static <T> List<String> each(List<T> items, Function<T, Object> field) {
        return items.stream().map(item -> String.valueOf(field.apply(item))).collect(Collectors.toList());
    }

    private static double balance() {
        // Reads the current balance, in the same hundredths as order amounts.
        return ok(APP::queryBalance).getBalance();
    }

    @Test
    public void offersByTypeAndCategory() {
        // The three filters are used one at a time: the second argument, then the third, then a
        // country code as the first, with the others left null or empty.
        List<GoodVo> packages = ok(callback -> APP.queryOfferList(null, "PKAG", "", callback));
        assertEquals(List.of("G101", "G102", "G103", "G104"), each(packages, GoodVo::getGoodsId));
        List<GoodVo> topUps = ok(callback -> APP.queryOfferList(null, "", "CZME", callback));
        assertEquals(List.of("G301", "G302", "G303"), each(topUps, GoodVo::getGoodsId));
        List<GoodVo> japan = ok(callback -> APP.queryOfferList("JP", "", "", callback));
        assertEquals(List.of("G101", "G102", "G201"), each(japan, GoodVo::getGoodsId));
        // Promotion flags of the Japan list, in the same order as its goods.
        assertEquals(List.of("true", "false", "true"), each(japan, GoodVo::isPromotionFlag));
    }

    @Test
    public void recommendedOffers() {
        // By country "CN" all five goods come back; by the group key "ASIA" only one does.
        List<GoodVo> home = ok(callback -> APP.queryRecommendOfferList("CN", null, callback));
        assertEquals(List.of("G101", "G102", "G103", "G104", "G201"), each(home, GoodVo::getGoodsId));
        List<GoodVo> asia = ok(callback -> APP.queryRecommendOfferList(null, "ASIA", callback));
        assertEquals(List.of("Asia 15 days 10GB"), each(asia, GoodVo::getGoodsName));
        List<GroupLowPriceData> groups = ok(APP::queryRecommendLowPrice);
        assertEquals(List.of("ASIA", "EUROPE"), each(groups, GroupLowPriceData::getGroupDicKey));
    }

    @Test
    public void goodsOfACouponAndTheirActivities() {
        login(LI_PHONE, LI_PWD);
        // The goods that SAVE10 applies to; G103 is not among them.
        List<GoodVo> goods = ok(callback -> APP.getGoodsListByPromotionCode("SAVE10", callback));
        assertEquals(List.of("G101", "G102", "G104"), each(goods, GoodVo::getGoodsId));
        List<ActBean> activities = ok(callback -> APP.queryActDetailListByGoodsCode("PK-JP-7D", callback));
        // Each activity carries one text per language; the first, en-US, holds the name.
        assertEquals(List.of("en-US", "zh-CN", "zh-TW"), each(activities.get(0).getActLanguageList(), ActBean.ActLanguageList::getLanguageType));
        assertEquals("Spring sale", activities.get(0).getActLanguageList().get(0).getName());
    }

    @Test
    public void priceCreateAndPayAnOrderFromTheBalance() {
        login(LI_PHONE, LI_PWD);
        // Two of G101 at 6800 each make 13600; the coupon takes off 1360, which leaves 12240.
        PreCalcOrderVo price = ok(callback -> APP.preCalcOrderVo(List.of(line("G101", 2)), "CNY", "SAVE10", callback));
        assertEquals(12240, price.getPayPrice(), 0);
        assertEquals(1360, price.getGoodsList().get(0).getMktInfo().getDiscount(), 0);
        // Creating the order gives the same 12240, which pay receives below as 122.40.
        CreateOrderRes order = ok(callback -> APP.createOrder("G101", 2, "ACCOUNT_AMOUNT", "BUYPKG", "CNY", "SAVE10", LI_G4, callback));
        assertEquals(12240, order.getAmount());
        ok(callback -> PAY.pay(null, "ACCOUNT_AMOUNT", "Japan 7 days 3GB", "CNY", order.getOrderSN(), order.getAmount() / 100.0, callback));
        // 20000 - 12240 leaves 7760.
        assertEquals(7760, balance(), 0);
        List<OrderRelationVo> packages = ok(callback -> APP.queryUserOfferList(LI_CODE, LI_G4, "0", callback));
        // The two packages bought appear as R1002 and R1003, between the existing R501 and R502.
        assertEquals(List.of("R501", "R1002", "R1003", "R502"), each(packages, OrderRelationVo::getRelationId));
        List<PromotionVo> coupons = ok(APP::queryPromotionInst);
        // SAVE10 is listed first and as AVAILABLE in couponsOfTheUserAndForGoods; after the
        // purchase it is USED.
        assertEquals("USED", coupons.get(0).getStatus());
    }

    @Test
    public void shortBalanceRefusesThePayment() {
        login(ANNA, ANNA_PWD);
        CreateOrderRes order = ok(callback -> APP.createOrder("G103", 1, "ACCOUNT_AMOUNT", "BUYPKG", "EUR", "", "", callback));
        // 2551 is more than the balance of 1500, so the payment is refused and the balance stays
        // as it was.
        assertEquals(2551, order.getAmount());
        assertEquals("01070002", fails(callback -> PAY.balancePay(order.getOrderSN(), callback)));
        assertEquals(1500, balance(), 0);
        // Her package bought for 199 CNY and her 20 CNY coupon, in her euros: the coupon in whole euros.
        List<OrderRelationVo> packages = ok(callback -> APP.queryUserOfferList(ANNA, ANNA_U2, "0", callback));
        assertEquals(2551, packages.get(0).getPrice(), 0);
        List<PromotionVo> coupons = ok(APP::queryPromotionInst);
        assertEquals(2, coupons.get(0).getQuota(), 0);
    }

    @Test
    public void otherPayMethodsAnswerUnpaid() {
        login(LI_PHONE, LI_PWD);
        // Each of these methods leaves its order unpaid, so four pending orders remain and the
        // balance stays at 20000.
        for (String method : new String[]{"ALIPAY", "WEIXIN", "UNIONPAY", "CYBERSOURCE"}) {
            CreateOrderRes order = ok(callback -> APP.createOrder("G302", 1, method, "TOPUP", "CNY", "", "", callback));
            // The method is the assertion message, so a failure names the method.
            assertEquals(method, "01150001", fails(callback -> PAY.pay(null, method, "Top up 100", "CNY", order.getOrderSN(), 100.0, callback)));
        }
        List<OrderVo> pending = ok(callback -> APP.queryPendingOrderList(LI_CODE, callback));
        assertEquals(4, pending.size());
        assertEquals(20000, balance(), 0);
    }

    @Test
    public void cardPaymentSendsTheOrderAmountInCents() {
        login(ANNA, ANNA_PWD);
        CreateOrderRes order = ok(callback -> APP.createOrder("G203", 1, "CYBERSOURCE", "BUYPKG", "EUR", "", "", callback));
        assertEquals(115, order.getAmount());
        int[] sent = {0};
        // Replaces the gateway's answer to capture the amount field that the SDK sends, then
        // answers unpaid so the call fails.
        standIns.gateways.setPayer((gateway, request) -> {
            sent[0] = request.getIntValue("amount");
            return new JSONObject().fluentPut("code", "01150001").fluentPut("message", "unpaid");
        });
        fails(callback -> PAY.pay(null, "CYBERSOURCE", "Thailand social pack", "EUR", order.getOrderSN(), order.getAmount() / 100.0, callback));
        // The 1.15 given to pay reaches the gateway as 115, the same as the order amount.
        assertEquals(115, sent[0]);
    }

    @Test
    public void voucherTopsUpOnce() {
        login(LI_PHONE, LI_PWD);
        // The EUR voucher is worth 156 in the account; at 100 hundredths each, that raises 20000
        // to 35600.
        RechargeCardVo card = ok(callback -> APP.topUpByVoucher("VC20EUR", false, callback));
        assertEquals("EUR", card.getTopupCodeCurrencyType());
        assertEquals(156, card.getTargetAmount(), 0);
        assertEquals(35600, balance(), 0);
        // A voucher that was already used and an unknown voucher fail with different codes.
        assertEquals("01140041", fails(callback -> APP.topUpByVoucher("VC20EUR", false, callback)));
        assertEquals("01140040", fails(callback -> APP.topUpByVoucher("VC-NONE", false, callback)));
    }

    @Test
    public void voucherAsksBeforeCancellingAPendingOrder() {
        login(LI_PHONE, LI_PWD);
        CreateOrderRes order = ok(callback -> APP.createOrder("G104", 1, "ALIPAY", "BUYPKG", "CNY", "", LI_G4, callback));
        // While an order is pending, the voucher is refused with false. With true it goes through
        // and the pending order is cancelled, so paying that order by balance then fails.
        assertEquals("01140042", fails(callback -> APP.topUpByVoucher("VC100CNY", false, callback)));
        RechargeCardVo card = ok(callback -> APP.topUpByVoucher("VC100CNY", true, callback));
        assertEquals(100, card.getTargetAmount(), 0);
        List<OrderVo> pending = ok(callback -> APP.queryPendingOrderList(LI_CODE, callback));
        assertTrue(pending.isEmpty());
        assertEquals("01070003", fails(callback -> APP.doPayByBalance(order.getOrderSN(), callback)));
    }

    @Test
    public void accountLogAndFlowHistoryArePaged() {
        login(LI_PHONE, LI_PWD);
        // The voucher adds 100, logged as 10000 at the top of page one.
        RechargeCardVo card = ok(callback -> APP.topUpByVoucher("VC100CNY", false, callback));
        List<AccountChangeVo> log = ok(callback -> APP.queryAccountChangeLogList(1, callback));
        // Page one holds three changes, the voucher's first, so page two is empty.
        assertEquals(List.of("TOPUP_RECHARGE", "ORDER", "DIRECT_RECHARGE"), each(log, AccountChangeVo::getHandleType));
        assertEquals(10000, log.get(0).getAmount(), 0);
        List<AccountChangeVo> next = ok(callback -> APP.queryAccountChangeLogList(2, callback));
        assertTrue(next.isEmpty());
        // Covers time 0 up to now; the third argument steps from 1 to 2, and the second call
        // returns nothing.
        List<FlowRecordVo> charges = ok(callback -> APP.queryFlowHistory(0L, System.currentTimeMillis(), 1, callback, 1));
        assertEquals(List.of("85.0", "0.0", "120.0"), each(charges, FlowRecordVo::getAmount));
        List<FlowRecordVo> after = ok(callback -> APP.queryFlowHistory(0L, System.currentTimeMillis(), 2, callback, 1));
        assertTrue(after.isEmpty());
    }

    @Test
    public void couponsOfTheUserAndForGoods() {
        login(LI_PHONE, LI_PWD);
        List<PromotionVo> mine = ok(APP::queryPromotionInst);
        assertEquals(List.of("SAVE10 AVAILABLE", "MINUS20 USED", "OLD15 EXPIRE"), each(mine, c -> c.getPromotionCode() + " " + c.getStatus()));
        // SAVE10 does not fit G201, so it lands in the unavailable list.
        CustPromotionVo forBoost = ok(callback -> APP.queryCustPromotionByGoods(List.of(line("G201", 1)), callback));
        assertTrue(forBoost.getAvailableList().isEmpty());
        assertEquals("SAVE10", forBoost.getUnAvailableList().get(0).getPromotionCode());
        // Claims SPRING30 for G102; afterwards it is available for G102 next to SAVE10.
        PromotionVo typed = ok(callback -> APP.getPromotionInfo(List.of("G102"), "SPRING30", callback));
        assertEquals("P02 30.0 AVAILABLE", typed.getPromotionMode() + " " + typed.getQuota() + " " + typed.getStatus());
        CustPromotionVo forAsia = ok(callback -> APP.queryCustPromotionByGoods(List.of(line("G102", 1)), callback));
        assertEquals(List.of("SAVE10", "SPRING30"), each(forAsia.getAvailableList(), PromotionVo::getPromotionCode));
        // With an empty goods list, queryAutoPublicPromotion returns only WELCOME5.
        List<PromotionVo> given = ok(callback -> APP.queryAutoPublicPromotion(List.of(), callback));
        assertEquals(List.of("WELCOME5"), each(given, PromotionVo::getPromotionCode));
    }

    @Test
    public void couponRules() {
        login(LI_PHONE, LI_PWD);
        // SPRING30 is not yet held, so pricing with it fails until getPromotionInfo claims it on
        // the next line.
        assertEquals("01060001", fails(callback -> APP.preCalcOrderVo(List.of(line("G102", 1)), "CNY", "SPRING30", callback)));
        PromotionVo claimed = ok(callback -> APP.getPromotionInfo(List.of("G102"), "SPRING30", callback));
        // An amount coupon comes off once, from the goods it fits.
        PreCalcOrderVo price = ok(callback -> APP.preCalcOrderVo(List.of(line("G101", 1), line("G102", 2)), "CNY", "SPRING30", callback));
        // 6800 + 2 × 12800 = 32400, less 3000 gives 29400; G101 carries no market info.
        assertEquals(6800 + 2 * 12800 - 3000, price.getPayPrice(), 0);
        assertNull(price.getGoodsList().get(0).getMktInfo());
        // With only G101 in the order, the coupon fits none of the goods and is refused.
        assertEquals("01060003", fails(callback -> APP.preCalcOrderVo(List.of(line("G101", 1)), "CNY", "SPRING30", callback)));
        // The used MINUS20 and the expired OLD15 fail with the same code.
        assertEquals("01060002", fails(callback -> APP.preCalcOrderVo(List.of(line("G101", 1)), "CNY", "MINUS20", callback)));
        assertEquals("01060002", fails(callback -> APP.getPromotionInfo(List.of("G101"), "OLD15", callback)));
    }
}
