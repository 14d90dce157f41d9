package com.lanrotor.lansatra.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.business_app.appmodol.GoodVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.GroupLowPriceData;
import com.lanrotor.lansatra.AppConfigConstants;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.event.EventMsg;
import com.lanrotor.lansatra.model.beans.CountryModel;
import com.lanrotor.lansatra.model.beans.OrderItemBean;
import com.lanrotor.lansatra.model.util.UserDataManager;
import com.lanrotor.lansatra.util.InitUtil;
import com.lanrotor.lansatra.util.Payment;
import com.lanrotor.lansatra.util.RxBus;
import com.lanrotor.lansatra.view.coupon.SelectCouponActivity;
import com.lanrotor.lansatra.view.goods.BTTCDetailFragment;
import com.lanrotor.lansatra.view.goods.BaseGoodDetailFragment;
import com.lanrotor.lansatra.view.goods.DISCDetailFragment;
import com.lanrotor.lansatra.view.goods.GoodsDetailActivity;
import com.lanrotor.lansatra.view.goods.PKAGDetailFragment;
import com.lanrotor.lansatra.view.pay.OrderPayActivity;
import com.lanrotor.lansatra.view.pay.PayActivity;
import com.lanrotor.lansatra.view.purchas_package.BuyPackageActivity;
import com.lanrotor.lansatra.view.recharge.RechargeActivity;
import com.lanrotor.lansatra.view.recharge_card.PendingActivity;
import com.lanrotor.lansatra.view.region_traffic.RegionTrafficActivity;
import com.priridex.pay.api.paypal.PayPalBean;
import com.priridex.pay.api.paypal.PaypalActivity;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PaymentActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Browse, buy and pay for a package. */
public class BuyAndPayTest extends ShopTestBase {

    /** Taps the row of the list that shows the text and brings up the screen it opens. */
    private static <T extends Activity> T tap(Activity activity, int listId, String text, Class<T> type) {
        // The list is reached as the parent of its first row, so it must already have a row. Each
        // child's texts are searched, and the first row containing the text is clicked. Because
        // matching is by substring, "3GB|" is used elsewhere to tell apart rows that merely
        // contain 3GB.
        ViewGroup list = (ViewGroup) row(activity, listId, 0).getParent();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i), new StringBuilder()).indexOf(text) >= 0) {
                click(list.getChildAt(i));
                return next(activity, type);
            }
        }
        // No row containing the text ends the test with its text in the message.
        throw new AssertionError(text + " not listed");
    }

    /** The detail of a package (rv_content) or a discount (rv_disc_package) of the buy page. */
    private GoodsDetailActivity detail(int listId, String name) {
        BuyPackageActivity buy = start(BuyPackageActivity.class);
        // The Thailand row is the sign that the buy page has loaded its lists; tapping earlier
        // could find no rows.
        waitFor(() -> texts(buy).contains("Thailand social pack"));
        return tap(buy, listId, name, GoodsDetailActivity.class);
    }

    private OrderPayActivity checkout(String packageName) {
        GoodsDetailActivity detail = detail(R.id.rv_content, packageName);
        // The total row is awaited before tapping buy, so the detail has priced the goods.
        waitFor(() -> texts(detail).contains("Total: |"));
        click(detail, R.id.btn_buy);
        OrderPayActivity pay = next(detail, OrderPayActivity.class);
        // The goods show at once; the pay methods and the balance row come with the order's calculation.
        payMethod(pay, "ACCOUNT_AMOUNT");
        return pay;
    }

    private static void pickDevice(Activity pay) {
        click(pay, R.id.ll_devices);
        // Always takes the first row of the device dialog.
        click(row(ShadowDialog.getLatestDialog().findViewById(R.id.rv_device), 0));
    }

    /** Opens the coupon choice; null: "don't use", "": the first listed coupon, else a typed code. */
    private static SelectCouponActivity coupon(Activity pay, String code) {
        // The empty string is tested with "".equals so a null code reaches its own branch below
        // without throwing.
        if ("".equals(code)) {
            // The list is the page's coupon query, which answers apart from the order's calculation.
            waitFor(() -> texts(pay).contains("coupon(s) available"));
        }
        click(pay, R.id.layout_select_coupon);
        // The coupon page is built from the intent the pay page launched, so the same intent can
        // carry the result back below.
        Intent choice = opened(pay, SelectCouponActivity.class);
        SelectCouponActivity coupons = start(choice);
        if (code == null) {
            click(coupons, R.id.tv_unused_coupon);
        } else if (code.isEmpty()) {
            click(row(coupons.findViewById(R.id.rvValidCoupon), 0).findViewById(R.id.layout_coupon));
        } else {
            type(coupons, R.id.edt_couponCode, code);
            click(coupons, R.id.tv_exchange_coupon);
            // A typed code either finishes the page (accepted) or leaves a toast (rejected).
            // Waiting on either keeps a refused code from hanging the wait.
            waitFor(() -> coupons.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        }
        // The result is handed back only when the coupon page finished. After a refusal the pay
        // page gets nothing, and the caller can check isFinishing on the returned page.
        if (coupons.isFinishing()) {
            shadowOf(pay).receiveResult(choice, Activity.RESULT_OK, shadowOf(coupons).getResultIntent());
        }
        return coupons;
    }

    private static GoodVo japan() {
        // Queries Japan PKAG offers straight from the client. The first one is the "Japan 7 days
        // 3GB" good priced 68.00, which the PayActivity tests below rely on; an empty answer
        // throws.
        List<GoodVo> goods = call(callback -> LansaTraClient.APP.queryOfferList("JP", "PKAG", "", callback));
        return goods.get(0);
    }

    @Test
    public void buyPackageListsPackagesAndDiscounts() {
        login(LI_PHONE, LI_PWD);
        BuyPackageActivity buy = start(BuyPackageActivity.class);
        waitFor(() -> texts(buy).contains("Thailand social pack"));
        String screen = texts(buy);
        // The page splits goods into a "Day and month passes" section and a "Data packages"
        // section, each header followed by its goods.
        assertTrue(screen, screen.contains("Day and month passes|Thailand social pack|") && screen.contains("|Korea 3 day pass|"));
        assertTrue(screen, screen.contains("Data packages|Japan 7 days 3GB|") && screen.contains("|Europe 30 days unlimited|"));
        assertEquals(View.GONE, buy.findViewById(R.id.layout_data_empty).getVisibility());
    }

    @Test
    public void buyPackageShowsTheEmptyAndTheErrorViewThenRefreshes() {
        login(LI_PHONE, LI_PWD);
        // With terminal type U2 the backend lists nothing, so the page must show
        // layout_data_empty.
        LansaTraClient.getInstance().getConfig().setTerminalType("U2");
        BuyPackageActivity empty = start(BuyPackageActivity.class);
        waitFor(() -> empty.findViewById(R.id.layout_data_empty).getVisibility() == View.VISIBLE);
        String server = AppConfigConstants.MAINSERVICE;
        // Points the client at a local port where nothing answers and reinitialises it, so the
        // next page fails its query and shows layout_net_error.
        AppConfigConstants.MAINSERVICE = "http://127.0.0.1:9/";
        InitUtil.initLansaTraApp(app);
        BuyPackageActivity offline = start(BuyPackageActivity.class);
        waitFor(() -> offline.findViewById(R.id.layout_net_error).getVisibility() == View.VISIBLE);
        // The real address is restored and the client reinitialised before refresh, so the refresh
        // reaches the backend and the error view goes away.
        AppConfigConstants.MAINSERVICE = server;
        InitUtil.initLansaTraApp(app);
        click(offline, R.id.btn_refresh);
        waitFor(() -> texts(offline).contains("Thailand social pack"));
        assertEquals(View.GONE, offline.findViewById(R.id.layout_net_error).getVisibility());
    }

    @Test
    public void regionListsSplitTheGoodsOfEachSourceIntoSections() {
        login(LI_PHONE, LI_PWD);
        CountryModel japan = new CountryModel();
        japan.setIso2("JP");
        japan.setCountryRegion("Japan");
        // Four ways into RegionTrafficActivity follow: a country model, a promotion code, a group
        // model and a JSON recommend list. Each one yields its own section headers.
        RegionTrafficActivity country = start(new Intent(app, RegionTrafficActivity.class).putExtra("extra_country_model", japan));
        waitFor(() -> texts(country).contains("Packages that include Japan|Asia 15 days 10GB"));
        assertTrue(texts(country).contains("Day and month passes|Day pass|"));
        assertTrue(texts(country).contains("Data packages|3GB|"));

        RegionTrafficActivity promotion = start(new Intent(app, RegionTrafficActivity.class).putExtra("promotion_code", "SAVE10"));
        waitFor(() -> texts(promotion).contains("Multi-region packages|Asia 15 days 10GB"));
        assertTrue(texts(promotion).contains("Data packages|3GB|") && texts(promotion).contains("|5GB|"));

        GroupLowPriceData asia = new GroupLowPriceData();
        asia.setGroupDicKey("ASIA");
        asia.setGroupKeyName("Asia");
        RegionTrafficActivity group = start(new Intent(app, RegionTrafficActivity.class).putExtra("extra_group_model", asia));
        waitFor(() -> texts(group).contains("Multi-region packages|Asia 15 days 10GB"));

        List<GoodVo> goods = call(callback -> LansaTraClient.APP.queryOfferList("TH", "", "", callback));
        // The recommend list is the Thailand offer query serialised with fastjson. The page
        // renders it at once without waiting, since its goods come in the intent.
        RegionTrafficActivity recommend = start(new Intent(app, RegionTrafficActivity.class).putExtra("recommend_list", JSON.toJSONString(goods)));
        String screen = texts(recommend);
        assertTrue(screen, screen.startsWith("Recommended for you|") && screen.contains("Day and month passes|Month pass|"));
        assertTrue(screen.contains("Multi-region packages|Asia 15 days 10GB"));
    }

    @Test
    public void goodsDetailShowsCoverageOffersAndTheTotalForTheCount() {
        login(LI_PHONE, LI_PWD);
        GoodsDetailActivity detail = detail(R.id.rv_disc_package, "Japan 1GB boost");
        // A good from the discount list gets the BTTC detail fragment.
        assertTrue(fragment(detail, BaseGoodDetailFragment.class) instanceof BTTCDetailFragment);
        waitFor(() -> texts(detail).contains("Offers|Boost week|") && texts(detail).contains("Coverage|Japan|"));
        assertTrue(texts(detail).contains("Total: |15.00 ¥"));
        ViewGroup count = detail.findViewById(R.id.buy_count_view);
        // Child 2 of buy_count_view raises the count: the total goes from 15.00 to 30.00, and 2 is
        // passed on as EXTRA_BUY_COUNT.
        click(count.getChildAt(2));
        waitFor(() -> texts(detail).contains("Total: |30.00 ¥"));
        click(detail, R.id.btn_buy);
        assertEquals(2, opened(detail, OrderPayActivity.class).getIntExtra(OrderPayActivity.EXTRA_BUY_COUNT, 0));
    }

    @Test
    public void theDetailFragmentFollowsTheGoodsTypeAndCategory() {
        login(LI_PHONE, LI_PWD);
        List<GoodVo> goods = call(callback -> LansaTraClient.APP.queryOfferList(null, "", "", callback));
        // Matched by index with ids: G104 gets the PKAG fragment, G202 BTTC and G302 DISC.
        Class<?>[] expected = {PKAGDetailFragment.class, BTTCDetailFragment.class, DISCDetailFragment.class};
        String[] ids = {"G104", "G202", "G302"};
        for (int i = 0; i < ids.length; i++) {
            String id = ids[i];
            // get() throws if the backend no longer lists the id.
            GoodVo good = goods.stream().filter(g -> g.getGoodsId().equals(id)).findFirst().get();
            GoodsDetailActivity detail = start(new Intent(app, GoodsDetailActivity.class).putExtra("extra_good", good));
            assertEquals(expected[i], fragment(detail, BaseGoodDetailFragment.class).getClass());
        }
    }

    @Test
    public void checkoutPaysFromTheBalanceForTheChosenDeviceWithACoupon() {
        login(LI_PHONE, LI_PWD);
        OrderPayActivity pay = checkout("Asia 15 days 10GB");
        assertTrue(texts(pay).contains("Asia 15 days 10GB|128.00 ¥|15 days|Amount|128.00 ¥|My coupons|1 coupon(s) available"));
        // Until a device is picked the row reads "Please choose" and confirm is not clickable.
        assertTrue(texts(pay).contains("Please choose") && !pay.findViewById(R.id.btn_confirm).isClickable());
        pickDevice(pay);
        assertTrue(texts(pay).contains("Device|860000000000011|"));
        // SPRING30 is not in the list: typing it claims it; the backend checks that it fits.
        coupon(pay, "SPRING30");
        // 128.00 with SPRING30 applied becomes 98.00, which is the amount taken from the balance
        // below.
        waitFor(() -> texts(pay).contains("To pay:|98.00 ¥"));
        click(pay, R.id.btn_confirm);
        confirm();
        PendingActivity pending = next(pay, PendingActivity.class);
        assertTrue(texts(pending).contains("Package|Asia 15 days 10GB|Quantity|1|"));
        // 200.00 − 98.00, in hundredths.
        assertEquals(20000 - 9800, balance(), 0);
    }

    @Test
    public void aClosedDeviceChoiceStopsFollowingTheDeviceList() {
        login(LI_PHONE, LI_PWD);
        OrderPayActivity pay = checkout("3GB|");
        pickDevice(pay);
        RecyclerView.Adapter<?> devices = ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv_device)).getAdapter();
        int shown = devices.getItemCount();
        // The dialog is already closed by the pick. The stored device list is emptied and the
        // refresh event posted; the adapter must keep its earlier count.
        UserDataManager.getInstance().putDeviceListByUserId(new ArrayList<>());
        RxBus.getInstance().post(new EventMsg<String>("EVENT_DEVICE_LIST_INFO"));
        passTime(20);
        assertEquals(shown, devices.getItemCount());
    }

    @Test
    public void aCouponIsListedOrNoneAndATypedCodeMustFit() {
        login(LI_PHONE, LI_PWD);
        OrderPayActivity pay = checkout("Japan 7 days 3GB");
        coupon(pay, "");
        // The first listed coupon is 10% OFF: 68.00 × 0.9 = 61.20.
        waitFor(() -> texts(pay).contains("To pay:|61.20 ¥"));
        assertTrue(texts(pay).contains("|10% OFF|") && pay.findViewById(R.id.couponRv).getVisibility() == View.VISIBLE);
        coupon(pay, null);
        // Choosing "don't use" brings the price back to 68.00 and hides the coupon row.
        waitFor(() -> texts(pay).contains("To pay:|68.00 ¥"));
        assertEquals(View.GONE, pay.findViewById(R.id.couponRv).getVisibility());
        // SPRING30 fitted the Asia pack but not this one: the coupon page stays open and shows the
        // refusal toast.
        assertFalse(coupon(pay, "SPRING30").isFinishing());
        assertEquals("The coupon does not apply to these goods", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aShortBalanceLeadsToTopUp() {
        login(ANNA, ANNA_PWD);
        OrderPayActivity pay = checkout("Europe 30 days unlimited");
        // A 15.00 € balance against 25.51 € to pay marks the balance too low.
        assertTrue(texts(pay).contains("Account balance|15.00  €|Balance too low|"));
        assertTrue(texts(pay).contains("To pay:|25.51 €"));
        // Her 20 CNY coupon is 2 whole euros, in the list as in what the price takes off.
        String listed = texts(coupon(pay, ""));
        assertTrue(listed, listed.contains("|2|EUR|"));
        // Its remark has no Japanese text (an empty one): the row shows all the same.
        assertTrue(listed, listed.contains("|20 off|All goods|"));
        // 25.51 € − 2.00 € = 23.51 €.
        waitFor(() -> texts(pay).contains("To pay:|23.51 €"));
        assertTrue(texts(pay).contains("|-2.00 €|"));
        // Choosing the balance while it is too low opens RechargeActivity for a result with
        // request code 10002 and type "OrderPayActivity", instead of paying.
        choose(pay, "ACCOUNT_AMOUNT");
        ShadowActivity.IntentForResult topUp = shadowOf(pay).getNextStartedActivityForResult();
        assertEquals(RechargeActivity.class.getName(), topUp.intent.getComponent().getClassName());
        assertEquals("OrderPayActivity", topUp.intent.getStringExtra("type"));
        assertEquals(10002, topUp.requestCode);
    }

    @Test
    public void aGatewayThatAnswersUnpaidFailsThePayment() {
        login(LI_PHONE, LI_PWD);
        OrderPayActivity pay = checkout("3GB|");
        pickDevice(pay);
        // The ALIPAY gateway answers unpaid. The toast shows, the balance stays at 200.00 and the
        // pay page stays open.
        choose(pay, "ALIPAY");
        click(pay, R.id.btn_confirm);
        waitForToast("Payment failed");
        assertEquals(20000, balance(), 0);
        assertFalse(pay.isFinishing());
    }

    @Test
    public void afterAFailedPaymentTheCouponIsDroppedFromTheNextOrderToo() {
        login(LI_PHONE, LI_PWD);
        OrderPayActivity pay = checkout("Japan 7 days 3GB");
        pickDevice(pay);
        coupon(pay, "");
        waitFor(() -> texts(pay).contains("To pay:|61.20 ¥"));
        choose(pay, "ALIPAY");
        click(pay, R.id.btn_confirm);
        waitForToast("Payment failed");
        // After the failed payment the price returns to 68.00 without the coupon, and the balance
        // payment charges the full 68.00.
        waitFor(() -> texts(pay).contains("To pay:|68.00 ¥"));
        choose(pay, "ACCOUNT_AMOUNT");
        tap(pay.findViewById(R.id.btn_confirm));
        confirm();
        next(pay, PendingActivity.class);
        assertEquals(20000 - 6800, balance(), 0);
    }

    @Test
    public void payActivityPaysFromTheBalance() {
        login(LI_PHONE, LI_PWD);
        GoodVo japan = japan();
        PayActivity pay = start(new Intent(app, PayActivity.class).putExtra("extra_goodvo", japan)
                .putExtra("extra_order_type", "BUYPKG").putExtra("extra_buy_count", 2));
        assertTrue(texts(pay).contains("Japan 7 days 3GB|Amount|¥ 136.00|"));
        click(pay, R.id.btn_confirm);
        confirm();
        PendingActivity pending = next(pay, PendingActivity.class);
        assertTrue(texts(pending).contains("Quantity|2|"));
        assertEquals(20000 - 13600, balance(), 0);
    }

    @Test
    public void payPalPaysInItsCurrencyThroughPaypalActivity() {
        login(LI_PHONE, LI_PWD);
        GoodVo japan = japan();
        PayActivity pay = start(new Intent(app, PayActivity.class).putExtra("extra_goodvo", japan)
                .putExtra("extra_order_type", "BUYPKG").putExtra("extra_buy_count", 1));
        choose(pay, "PAYPAL");
        // Choosing PayPal switches the shown amount to € 8.72. The same amount and EUR go to
        // PaypalActivity, and on to the PayPal SDK's payment as the string "8.72".
        waitFor(() -> texts(pay).contains("Amount|€ 8.72|"));
        click(pay, R.id.btn_confirm);
        Intent intent = opened(pay, PaypalActivity.class);
        PayPalBean bean = (PayPalBean) intent.getSerializableExtra(PaypalActivity.EXTRA_PAY);
        assertEquals("EUR", intent.getStringExtra(PaypalActivity.EXTRA_CURRENCY));
        assertEquals(8.72, bean.getAmount(), 0.001);
        PaypalActivity paypal = start(intent);
        Intent payment = opened(paypal, PaymentActivity.class);
        PayPalPayment sent = payment.getParcelableExtra("com.paypal.android.sdk.payment");
        assertEquals("8.72", sent.toJSONObject().optString("amount"));
        // A cancelled PayPal result ends in the "Payment failed" toast.
        shadowOf(paypal).receiveResult(payment, Activity.RESULT_CANCELED, null);
        waitForToast("Payment failed");
    }

    @Test
    public void paymentCreatesTheOrderThenPaysIt() {
        login(LI_PHONE, LI_PWD);
        Activity activity = start(BuyPackageActivity.class);
        GoodVo japan = japan();
        List<String> steps = new ArrayList<>();
        // Records each callback in call order, so the expected lists check the sequence as well as
        // the outcome.
        Payment.PayTaskCallBack record = new Payment.PayTaskCallBack() {
            @Override
            public void onPayStart() {
                steps.add("start");
            }

            @Override
            public void onPaySuccess(OrderItemBean order) {
                steps.add("paid x" + order.getBuyCount());
            }

            @Override
            public void onPayFail(String code) {
                steps.add("fail " + code);
            }

            @Override
            public void onPayEnd() {
                steps.add("end");
            }
        };
        new Payment("ACCOUNT_AMOUNT", 2, "BUYPKG", "CNY", japan).createOrderAndPay(activity, null, "860000000000011", record);
        waitFor(() -> steps.size() == 4);
        // A success reports end twice: once between start and paid, and again after paid.
        assertEquals(List.of("start", "end", "paid x2", "end"), steps);
        assertEquals(20000 - 13600, balance(), 0);

        steps.clear();
        new Payment("ACCOUNT_AMOUNT", 1, "BUYPKG", "CNY", japan).createOrderAndPay(activity, null, "860000000000011", record);
        // After the first order the balance is 64.00. The single 68.00 purchase expects fail
        // 01070002 between the two end calls.
        waitFor(() -> steps.size() == 4);
        assertEquals(List.of("start", "end", "fail 01070002", "end"), steps);
        steps.clear();
        // A TOPUP order with no device expects only three steps: start, fail 01050002, end.
        new Payment("ACCOUNT_AMOUNT", 1, "TOPUP", "CNY", japan).createOrderAndPay(activity, null, null, record);
        waitFor(() -> steps.size() == 3);
        assertEquals(List.of("start", "fail 01050002", "end"), steps);
    }

    private static GoodVo good(List<GoodVo> goods, String id) {
        // get() throws when no good has the id.
        return goods.stream().filter(g -> g.getGoodsId().equals(id)).findFirst().get();
    }

    @Test
    public void goodsWithoutAttributesAreListedShownAndPaid() {
        login(LI_PHONE, LI_PWD);
        List<GoodVo> goods = call(callback -> LansaTraClient.APP.queryOfferList(null, "", "", callback));
        // Clears every good's attribute map before listing, showing details and paying, so each
        // screen must cope with a null map.
        goods.forEach(good -> good.setAttrMap(null));
        RegionTrafficActivity list = start(new Intent(app, RegionTrafficActivity.class).putExtra("recommend_list", JSON.toJSONString(goods)));
        assertTrue(texts(list).contains("Multi-region packages|Asia 15 days 10GB"));
        for (String id : new String[]{"G201", "G302"}) {
            GoodsDetailActivity detail = start(new Intent(app, GoodsDetailActivity.class).putExtra("extra_good", good(goods, id)));
            waitFor(() -> texts(detail).contains(good(goods, id).getGoodsName() + "|"));
        }
        PayActivity pay = start(new Intent(app, PayActivity.class).putExtra("extra_goodvo", good(goods, "G101"))
                .putExtra("extra_order_type", "BUYPKG").putExtra("extra_buy_count", 1));
        assertTrue(texts(pay).contains("Japan 7 days 3GB|Amount|¥ 68.00|"));
    }

    @Test
    public void theDetailIsShownAgainWhenItsViewIsRebuilt() {
        login(LI_PHONE, LI_PWD);
        List<GoodVo> goods = call(callback -> LansaTraClient.APP.queryOfferList(null, "", "", callback));
        for (String id : new String[]{"G104", "G202", "G302"}) {
            GoodsDetailActivity detail = start(new Intent(app, GoodsDetailActivity.class).putExtra("extra_good", good(goods, id)));
            BaseGoodDetailFragment content = fragment(detail, BaseGoodDetailFragment.class);
            FragmentManager fragments = detail.getSupportFragmentManager();
            // Detaching and attaching twice destroys and rebuilds the fragment's view twice; each
            // rebuilt view must show the name again.
            fragments.beginTransaction().detach(content).commitNow();
            fragments.beginTransaction().attach(content).commitNow();
            fragments.beginTransaction().detach(content).commitNow();
            fragments.beginTransaction().attach(content).commitNow();
            waitFor(() -> texts(detail).contains(good(goods, id).getGoodsName() + "|"));
        }
    }

    @Test
    public void aRotatedDetailShowsItsBodyOnce() {
        login(LI_PHONE, LI_PWD);
        ActivityController<GoodsDetailActivity> controller = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent(app, GoodsDetailActivity.class).putExtra("extra_good", japan())).setup();
        waitFor(() -> texts(controller.get()).contains("Japan 7 days 3GB|"));
        // recreate runs the configuration-change path on the same controller and returns the new
        // activity.
        GoodsDetailActivity rotated = controller.recreate().get();
        waitFor(() -> texts(rotated).contains("Japan 7 days 3GB|"));
        // Splitting on the name gives one more piece than it has matches. For "a|Japan 7 days
        // 3GB|b" that is 2 pieces, so 1 match, which proves the body is not shown twice.
        assertEquals(1, texts(rotated).split("Japan 7 days 3GB\\|").length - 1);
    }
}
