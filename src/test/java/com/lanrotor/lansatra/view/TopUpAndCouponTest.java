/*
 * Exercises the top-up page, voucher redemption, the balance and traffic logs and the coupon pages
 * for Li, logged in through ShopTestBase, which also caches devices and balance as home does. Most
 * checks read the screen through texts(), which joins the visible texts with "|", so one expected
 * substring pins both the values and their order. Amounts on screen are in yuan, while balance()
 * reports the backend's cents, so a shown 310.00 matches 31000. Several tests change backend state
 * directly before opening or refreshing a page: through the client, the gateway payer or the
 * backend's "db" field. They then check that the page picks up the change.
 */
package com.lanrotor.lansatra.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.business_app.appmodol.CreateOrderRes;
import com.ixvonia.glocalmesdk.business_app.appmodol.GoodVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.RechargeCardVo;
import com.lanrotor.lansatra.AppConfigConstants;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.util.InitUtil;
import com.lanrotor.lansatra.view.coupon.MyCouponActivity;
import com.lanrotor.lansatra.view.coupon.MyInvalidCouponActivity;
import com.lanrotor.lansatra.view.pay.OrderPayActivity;
import com.lanrotor.lansatra.view.pay.PayResultActivity;
import com.lanrotor.lansatra.view.recharge.RechargeActivity;
import com.lanrotor.lansatra.view.recharge_card.PendingActivity;
import com.lanrotor.lansatra.view.recharge_card.RechargeCardActivity;
import com.lanrotor.lansatra.view.recharge_details.ChargeDetailsFragment;
import com.lanrotor.lansatra.view.recharge_details.RechargeDetailsActivity;
import com.lanrotor.lansatra.view.recharge_details.RechargeDetailsFragment;
import com.lanrotor.lansatra.view.region_traffic.RegionTrafficActivity;
import com.lanrotor.lansatra.view.scan.ZbarScanPage;
import com.lanrotor.lansatra.view.webview.BannerUrlViewActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Top up, balance history and coupons. */
public class TopUpAndCouponTest extends ShopTestBase {

    /**
     * Opens the voucher page from the top-up page's link. The top-up page stays beneath it, so its
     * balance can be checked after a redemption.
     */
    private RechargeCardActivity voucherPage(RechargeActivity topUp) {
        click(topUp, R.id.tv_recharge_card);
        return next(topUp, RechargeCardActivity.class);
    }

    /**
     * Types the code, lets a second pass, then submits.
     */
    private static void redeem(RechargeCardActivity card, String code) {
        type(card, R.id.edit_voucher_code, code);
        passTime(1000);
        click(card, R.id.btn_submit);
    }

    @Test
    public void aTopUpOfferGoesThroughCheckoutAndTheBalanceGrows() {
        login(LI_PHONE, LI_PWD);
        // The gateway takes the money and tells the backend, as a paying gateway does.
        standIns.gateways.setPayer((gateway, request) -> {
            // The payer marks the order paid at the backend before answering with a success code,
            // so the balance changes as it would after a real payment.
            backend.paid(request.getString("orderId"));
            return new JSONObject().fluentPut("code", "00000000").fluentPut("message", "success");
        });
        RechargeActivity topUp = start(RechargeActivity.class);
        // The page starts at a balance of 200.00. Each offer row pairs a credited amount with its
        // price, and row 1 is the offer crediting 110.00 ¥ for a payment of 100.00.
        waitFor(() -> texts(topUp).contains("Current balance (¥)|200.00|") && texts(topUp).contains("|Pay 300.00|"));
        assertTrue(texts(topUp).contains("|110.00 ¥|Pay 100.00|350.00 ¥|Pay 300.00|"));
        click(row(topUp, R.id.rv_offer_list, 1));
        OrderPayActivity pay = next(topUp, OrderPayActivity.class);
        assertEquals("TOPUP", pay.getIntent().getStringExtra(OrderPayActivity.EXTRA_ORDER_TYPE));
        waitFor(() -> texts(pay).contains("Credited|110.00 ¥|"));
        choose(pay, "ALIPAY");
        click(pay, R.id.btn_confirm);
        // The pending page repeats the credited amount. The top-up page beneath then shows 200.00
        // + 110.00 = 310.00, which is 31000 cents at the backend.
        assertTrue(texts(next(pay, PendingActivity.class)).contains("Credited|110.00 ¥|"));
        waitFor(() -> texts(topUp).contains("Current balance (¥)|310.00|"));
        assertEquals(31000, balance(), 0);
    }

    @Test
    public void anOfferWithoutAttributesShowsItsOwnAmountsOnARecycledRow() {
        login(LI_PHONE, LI_PWD);
        RechargeActivity topUp = start(RechargeActivity.class);
        waitFor(() -> texts(topUp).contains("|Pay 300.00|"));
        // The same offers are fetched again, stripped of their attribute maps and pushed into the
        // list that already showed attribute-based amounts. Each recycled row must then show its
        // offer's own amount (50.00, 100.00, 300.00) rather than what it held before.
        List<GoodVo> offers = call(callback -> LansaTraClient.APP.queryOfferList(null, "", "CZME", callback));
        offers.forEach(offer -> offer.setAttrMap(null));
        topUp.updateRechargeList(offers);
        assertTrue(texts(topUp), texts(topUp).contains("|50.00 ¥|100.00 ¥|300.00 ¥|"));
        click(row(topUp, R.id.rv_offer_list, 1));
        OrderPayActivity pay = next(topUp, OrderPayActivity.class);
        waitFor(() -> texts(pay).contains("Credited|100.00 ¥|"));
    }

    @Test
    public void onlyBackLeavesTheTopUpPageAndIsHandled() {
        login(LI_PHONE, LI_PWD);
        RechargeActivity topUp = start(RechargeActivity.class);
        // A volume key leaves the page open. Back returns true from dispatchKeyEvent and finishes
        // the page.
        topUp.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(topUp.isFinishing());
        assertTrue(topUp.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(topUp.isFinishing());
    }

    @Test
    public void aTypedVoucherTopsUpAndTheResultShowsBothAmounts() {
        login(LI_PHONE, LI_PWD);
        RechargeActivity topUp = start(RechargeActivity.class);
        RechargeCardActivity card = voucherPage(topUp);
        // "VC20EUR" is worth 20.00 € and credits 156.00 ¥, taking the balance from 200.00 to
        // 356.00.
        redeem(card, "VC20EUR");
        PayResultActivity result = next(card, PayResultActivity.class);
        assertTrue(texts(result).contains("Voucher value|20.00 €|Credited|156.00 ¥|"));
        waitFor(() -> texts(topUp).contains("|356.00|"));
    }

    @Test
    public void aScannedVoucherTopsUp() throws Exception {
        login(LI_PHONE, LI_PWD);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        RechargeCardActivity card = voucherPage(start(RechargeActivity.class));
        click(card, R.id.iv_scan);
        // The voucher page opens the scanner for a result; the test checks that launch by its
        // request code and its scan-type extra.
        ShadowActivity.IntentForResult scan = shadowOf(card).getNextStartedActivityForResult();
        assertEquals(10008, scan.requestCode);
        assertEquals(2, scan.intent.getIntExtra(ZbarScanPage.EXTRA_SCAN_TYPE, 0));
        ZbarScanPage scanner = next(card, ZbarScanPage.class);
        Camera camera = Camera.open();
        Camera.Size size = camera.getParameters().getPreviewSize();
        BitMatrix code = new QRCodeWriter().encode("VC100CNY", BarcodeFormat.QR_CODE, size.width, size.height);
        // Builds an NV21 preview frame. The first width×height bytes are the luma plane: pixel i
        // sits at column i % width, row i / width, and is 0 for a dark module and 255 for a light
        // one. The remaining half of that size is chroma and is left zero. A 4×2 preview would
        // give 12 bytes, 8 of them luma.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int i = 0; i < size.width * size.height; i++) {
            frame[i] = (byte) (code.get(i % size.width, i / size.width) ? 0 : 255);
        }
        scanner.onPreviewFrame(frame, camera);
        // The scanner's result intent is delivered back to the voucher page, which redeems the
        // scanned code and shows 100.00 ¥ both as the value and as the credit.
        shadowOf(card).receiveResult(scan.intent, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        assertTrue(texts(next(card, PayResultActivity.class)).contains("Voucher value|100.00 ¥|Credited|100.00 ¥|"));
    }

    @Test
    public void aVoucherWorksOnceUnknownCodesFailAndAPendingOrderIsCancelledOnlyWhenConfirmed() {
        login(LI_PHONE, LI_PWD);
        RechargeCardActivity card = voucherPage(start(RechargeActivity.class));
        // An empty code makes no request: a second later there is still no toast.
        redeem(card, "");
        passTime(1000);
        assertNull(ShadowToast.getTextOfLatestToast());
        redeem(card, "NOSUCHCODE");
        waitForToast("This voucher code does not exist");
        redeem(card, "VC10USED");
        waitForToast("This voucher has already been used");

        // An unpaid package order, created through the client, makes the next redemption ask for
        // confirmation first. Until confirmed the balance stays at 20000 cents. Afterwards the 100
        // CNY voucher raises it to 30000.
        CreateOrderRes unpaid = call(callback -> LansaTraClient.APP.createOrder("G101", 1, "ALIPAY", "BUYPKG", "CNY", null, null, callback));
        redeem(card, "VC100CNY");
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_qa_btn_ok) != null);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView(), new StringBuilder())
                .toString().contains("Topping up cancels your unpaid order. Continue?"));
        assertEquals(20000, balance(), 0);
        confirm();
        next(card, PayResultActivity.class);
        assertEquals(30000, balance(), 0);

        RechargeCardActivity again = voucherPage(start(RechargeActivity.class));
        // The same voucher, on a freshly opened page, is refused and the balance stays at 30000.
        redeem(again, "VC100CNY");
        waitForToast("This voucher has already been used");
        assertEquals(30000, balance(), 0);
    }

    @Test
    public void balanceDetailsShowTheBalanceBothLogsAndTheInvoice() {
        login(LI_PHONE, LI_PWD);
        RechargeActivity topUp = start(RechargeActivity.class);
        click(topUp, R.id.tv_balance_details);
        RechargeDetailsActivity details = next(topUp, RechargeDetailsActivity.class);
        // The balance tab shows the balance, a 68.00 ¥ order for "Japan 7 days 3GB" and a 268.00 ¥
        // top-up. The traffic tab, rb_right, lists per-charge amounts such as 0.85 and 1.20.
        waitFor(() -> texts(details).contains("|- 68.00 ¥|"));
        assertTrue(texts(details).contains("200.00 ¥|") && texts(details).contains("Japan 7 days 3GB|") && texts(details).contains("|+ 268.00 ¥|"));
        click(details, R.id.rb_right);
        waitFor(() -> texts(details).contains("|- 0.85 ¥|"));
        assertTrue(texts(details).contains("Package for Korea|") && texts(details).contains("|- 1.20 ¥|"));
        click(details, R.id.layout_right);
        // The invoice link opens a web page over https whose URL carries an accessToken parameter.
        Intent invoice = opened(details, BannerUrlViewActivity.class);
        assertTrue(invoice.getStringExtra("KEY_URL").contains("accessToken="));
        assertTrue(invoice.getStringExtra("KEY_URL").startsWith("https://"));
    }

    @Test
    public void theAccountLogRefreshesFromTheFirstPageAndLoadsMoreOnlyAfterAFullPage() throws Exception {
        login(LI_PHONE, LI_PWD);
        RechargeDetailsActivity details = start(RechargeDetailsActivity.class);
        waitFor(() -> texts(details).contains("|- 68.00 ¥|"));
        SmartRefreshLayout refresh = details.findViewById(R.id.mSmartRefreshLayout);
        Field loadMore = SmartRefreshLayout.class.getDeclaredField("mEnableLoadMore");
        loadMore.setAccessible(true);
        // The seeded log doesn't fill a page, so loading more starts disabled. The test reads the
        // private mEnableLoadMore field through reflection to check this.
        assertFalse(loadMore.getBoolean(refresh));
        // A voucher redeemed through the client adds a +100.00 entry. The refresh must reload from
        // the first page, so the entry appears exactly once instead of being appended after the
        // rows already shown.
        RechargeCardVo voucher = call(callback -> LansaTraClient.APP.topUpByVoucher("VC100CNY", false, callback));
        refresh.autoRefresh();
        passTime(2000);
        waitFor(() -> texts(details).contains("|+ 100.00 ¥|"));
        // Splitting on the entry counts how often it appears: one match gives two parts.
        assertEquals(1, texts(details).split("\\+ 100.00").length - 1);
    }

    /**
     * Requests the next page of the log inside this view and gives the request two seconds.
     */
    private static void loadMore(View log) {
        ((SmartRefreshLayout) log.findViewById(R.id.mSmartRefreshLayout)).autoLoadMore();
        passTime(2000);
    }

    @Test
    public void bothLogsLoadTheirNextPageAfterAFailedLoadMoreOrAFreeCharge() {
        login(LI_PHONE, LI_PWD);
        // More than a page of each: the newest entries of both logs, one traffic charge of them free.
        JSONObject db = ReflectionHelpers.getField(backend, "db");
        // The entries go straight into the backend's data, each one millisecond older than the one
        // before. The traffic entry at index 500 costs nothing.
        long now = System.currentTimeMillis();
        for (int i = 0; i < 1000; i++) {
            db.getJSONArray("accountLog").add(new JSONObject().fluentPut("userId", "U1001").fluentPut("handleType", "ORDER").fluentPut("amount", 100)
                    .fluentPut("currencyType", "CNY").fluentPut("payMethod", "ACCOUNT_AMOUNT").fluentPut("goodsNameList", List.of("Day pass")).fluentPut("createTime", now - i));
            db.getJSONArray("flowHistory").add(new JSONObject().fluentPut("userId", "U1001").fluentPut("bgTime", now - i)
                    .fluentPut("amount", i == 500 ? 0 : 10).fluentPut("countryName", "Japan"));
        }
        RechargeDetailsActivity details = start(RechargeDetailsActivity.class);
        View balance = fragment(details, RechargeDetailsFragment.class).getView();
        RecyclerView balanceRows = balance.findViewById(R.id.rechargeRecyclerView);
        // The first page of the balance log shows 1000 rows.
        waitFor(() -> balanceRows.getAdapter().getItemCount() == 1000);
        String server = AppConfigConstants.MAINSERVICE;
        // Port 9 on the loopback address makes the next load-more request fail. The client is
        // re-initialised so the changed server takes effect. After 1.5 seconds of real time, the
        // original server is restored the same way.
        AppConfigConstants.MAINSERVICE = "http://127.0.0.1:9/";
        InitUtil.initLansaTraApp(app);
        loadMore(balance);
        long failed = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > failed);
        AppConfigConstants.MAINSERVICE = server;
        InitUtil.initLansaTraApp(app);
        loadMore(balance);
        // After the failed attempt, the next one still loads the following page, adding two rows
        // for 1002.
        waitFor(() -> balanceRows.getAdapter().getItemCount() == 1002);

        click(details, R.id.rb_right);
        View traffic = fragment(details, ChargeDetailsFragment.class).getView();
        RecyclerView trafficRows = traffic.findViewById(R.id.rechargeRecyclerView);
        // The traffic log's first page shows 999 rows, one fewer than the balance log, which
        // matches the free charge being left out. Loading more must still fetch the next page,
        // bringing the count to 1001.
        waitFor(() -> trafficRows.getAdapter().getItemCount() == 999);
        loadMore(traffic);
        waitFor(() -> trafficRows.getAdapter().getItemCount() == 1001);
    }

    @Test
    public void myCouponsListTheAvailableOnesAndOpenTheirGoods() {
        login(LI_PHONE, LI_PWD);
        MyCouponActivity coupons = start(MyCouponActivity.class);
        // The list holds only available coupons: "10% off packages" is still there after a
        // pull-to-refresh, and "20 off" is not.
        waitFor(() -> texts(coupons).contains("10% off packages"));
        SmartRefreshLayout refresh = coupons.findViewById(R.id.mSmartRefreshLayout);
        refresh.autoRefresh();
        passTime(2000);
        waitFor(() -> texts(coupons).contains("10% off packages"));
        assertFalse(texts(coupons).contains("20 off"));
        // Tapping the coupon opens the goods it applies to, here the multi-region packages.
        click(row(coupons, R.id.rvCoupon, 0));
        RegionTrafficActivity goods = next(coupons, RegionTrafficActivity.class);
        waitFor(() -> texts(goods).contains("Multi-region packages|Asia 15 days 10GB"));
    }

    @Test
    public void usedAndExpiredCouponsAreListedApart() {
        login(LI_PHONE, LI_PWD);
        // Paying for a package by balance with coupon SAVE10 uses the coupon up, so the available
        // list shows "No data".
        CreateOrderRes order = call(callback -> LansaTraClient.APP.createOrder("G101", 1, "ACCOUNT_AMOUNT", "BUYPKG", "CNY", "SAVE10", null, callback));
        call(callback -> LansaTraClient.APP.doPayByBalance(order.getOrderSN(), callback));
        MyCouponActivity coupons = start(MyCouponActivity.class);
        waitFor(() -> texts(coupons).contains("No data"));
        click(coupons, R.id.tv_check_invalid_coupon);
        MyInvalidCouponActivity invalid = next(coupons, MyInvalidCouponActivity.class);
        // The invalid list holds the used coupon and the others, each followed by its scope, and
        // shows an "Expired" label.
        waitFor(() -> texts(invalid).contains("10% off packages"));
        String screen = texts(invalid);
        // The remark of "20 off" has an empty Japanese text; its row shows all the same.
        assertTrue(screen, screen.contains("10% off packages|Packages|") && screen.contains("20 off|All goods|")
                && screen.contains("15% off (ended)|All goods|") && screen.contains("|Expired|"));
    }
}
