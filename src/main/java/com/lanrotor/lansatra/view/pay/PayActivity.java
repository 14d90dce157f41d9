/*
 * Shows a bottom-anchored payment sheet for buying a package or topping up, lets the user pick a
 * payment method, and hands order creation to a PayPresenter. The presenter is created and started
 * in onCreate and drives the screen back through the PayContact.View methods. setUpGoodsView fills
 * in the prices and labels and the PayMethodGroup; the group's selection callback stores the
 * chosen method and currency and reports them to the presenter, which may answer with
 * showDetailWithRateInfo. The confirm button starts payment, and showSuccessView or a back or
 * outside touch ends the sheet with the theme's close animations.
 */
package com.lanrotor.lansatra.view.pay;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ixvonia.glocalmesdk.LansaTraConstants;
import com.ixvonia.glocalmesdk.business_app.appmodol.BalanceInfo;
import com.ixvonia.glocalmesdk.business_app.appmodol.GoodVo;
import com.ixvonia.glocalmesdk.common.mina.msg.StringUtils;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.util.DialogUtil;
import com.lanrotor.lansatra.base_view.util.ToastUtil;
import com.lanrotor.lansatra.base_view.view.BaseSupportActivity;
import com.lanrotor.lansatra.event.EventMsg;
import com.lanrotor.lansatra.model.beans.EchangeRate;
import com.lanrotor.lansatra.model.beans.OrderItemBean;
import com.lanrotor.lansatra.model.util.UserDataManager;
import com.lanrotor.lansatra.util.CurrencyUtil;
import com.lanrotor.lansatra.util.GoodsUtil;
import com.lanrotor.lansatra.util.RxBus;
import com.lanrotor.lansatra.util.UIUtils;
import com.lanrotor.lansatra.view.recharge_card.PendingActivity;

import java.util.Locale;

@Deprecated
public class PayActivity extends BaseSupportActivity implements PayContact.View {


    private static final String TAG = "PayActivity";

    /**
     * Intent extra keys written by startForResult: the serialized GoodVo, the order type string
     * and the purchase count.
     */
    public static final String EXTRA_GOODVO = "extra_goodvo";
    public static final String EXTRA_ORDER_TYPE = "extra_order_type";
    public static final String EXTRA_BUY_COUNT = "extra_buy_count";


    @BindView(R.id.pmg_payment)
    PayMethodGroup pmgPayment;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.tv_charge_value)
    TextView tvChargeValue;
    @BindView(R.id.tv_pay_title)
    TextView tvPayTitle;
    @BindView(R.id.rl_good_detail)
    RelativeLayout rlGoodDetail;
    @BindView(R.id.tv_package_label_one)
    TextView tvPackageLabelOne;
    @BindView(R.id.tv_package_label_two)
    TextView tvPackageLabelTwo;
    @BindView(R.id.tv_pay_days)
    TextView tvPayDays;


    private String promotionCode;

    /**
     * Stored and handed back to the presenter through the PayPal currency getter and setter; this
     * class does not read it otherwise.
     */
    @LansaTraConstants.CurrencyType
    private String paypalCurrencyType;
    /**
     * Set by the PayMethodGroup change listener and null until a selectable method is checked;
     * with null, createOrder skips both the balance dialog and the WeChat check and calls the
     * presenter directly.
     */
    @LansaTraConstants.PayMethod
    private String checkedPayMethod;
    /**
     * Currency of the chosen method's model, except for balance payments, where the listener
     * replaces it with the logged-in user's currency type.
     */
    @LansaTraConstants.CurrencyType
    private String checkedCurrencyType;
    /**
     * Written twice during setup, first from presenter.getOrderType() in setPayMethod and then
     * from the setUpGoodsView argument; showSuccessView reads it to choose which refresh events to
     * post.
     */
    @LansaTraConstants.OrderType
    private String orderType;
    PayContact.Presenter presenter;
    /**
     * Close animation resources read from the theme in onCreate and passed to
     * overridePendingTransition when the sheet closes; they stay 0 if the theme defines none.
     */
    private int mActivityCloseEnterAnimation;
    private int mActivityCloseExitAnimation;

    /**
     * Packs the goods, order type and count into a Bundle under the EXTRA_ keys and starts this
     * screen for a result; backing out or touching outside sets RESULT_CANCELED.
     */
    public static void startForResult(Activity context, int requestCode, GoodVo goodVo, @LansaTraConstants.OrderType String orderType, int goodCount) {
        Intent intent = new Intent(context, PayActivity.class);
        Bundle bd = new Bundle();
        bd.putSerializable(EXTRA_GOODVO, goodVo);
        bd.putString(EXTRA_ORDER_TYPE, orderType);
        bd.putInt(EXTRA_BUY_COUNT, goodCount);
        intent.putExtras(bd);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Not-touch-modal plus watch-outside lets touches outside this window pass to the windows
        // behind it, while this window still receives ACTION_OUTSIDE, which onTouchEvent turns
        // into a cancel.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        setContentView(R.layout.page_pay);
        // Outside touches must not finish the activity on their own, so that onTouchEvent can set
        // the cancel result and the close animation first.
        setFinishOnTouchOutside(false);
        // Full width, height of the content, pinned to the bottom of the screen.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        // Two lookups: first the theme's window animation style resource, then the close enter and
        // exit animations inside that style; each TypedArray is recycled before the variable is
        // reused.
        TypedArray a = getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowAnimationStyle});
        int resId = a.getResourceId(0, 0);
        a.recycle();
        a = getTheme().obtainStyledAttributes(resId, new int[]{android.R.attr.activityCloseEnterAnimation, android.R.attr.activityCloseExitAnimation});
        mActivityCloseEnterAnimation = a.getResourceId(0, 0);
        mActivityCloseExitAnimation = a.getResourceId(1, 0);
        a.recycle();
        // Views are bound before the presenter is created and started, so any callback it makes
        // into this view finds the fields set.
        ButterKnife.bind(this);
        presenter = new PayPresenter(this);
        presenter.start();
    }


    @OnClick({R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                createOrder();
                break;
            default:
                break;
        }
    }

    /**
     * Balance payments need a yes in a confirmation dialog before the order is sent, WeChat is
     * refused with a tip when the WeChat app is not installed, and any other method goes straight
     * to the presenter.
     */
    private void createOrder() {

        if ("ACCOUNT_AMOUNT".equals(checkedPayMethod))//余额支付需要弹窗二次确认
        {
            DialogUtil.createTextQADialog(this, R.string.are_you_sure_you_want_to_buy_right_now, null, null,
                    new DialogUtil.OnClickYesListener() {
                        @Override
                        public void onClickYes() {
                            presenter.createOrderAndPay(promotionCode);
                        }
                    });
        } else {
            if ("WEIXIN".equals(checkedPayMethod) && !WXAPIFactory.createWXAPI(PayActivity.this, null).isWXAppInstalled()) {
                ToastUtil.showTipsDefault(PayActivity.this, R.string.uninstall_wechat);
            } else {
                presenter.createOrderAndPay(promotionCode);
            }
        }
    }




    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter release what it holds after the activity's own teardown.
        presenter.onDestroy();
    }


    /**
     * Adds the payment rows in display order, and because checkFirst later selects the first
     * selectable row, this order decides the default. The balance row appears only for package
     * purchases and is selectable only when the total fits the balance: a price of 1500 times
     * count 2 gives 30.0, against a balance of 2500, which becomes 25.0, so the row shows but
     * cannot be chosen. Chinese locales list WeChat first, others PayPal first.
     */
    protected void setPayMethod(PayMethodGroup pmg, GoodVo goodsInfoBean, int goodCount) {

        String language = Locale.getDefault().getLanguage();
        orderType = presenter.getOrderType();
        if ("BUYPKG".equals(orderType)) {
            BalanceInfo balanceInfo = UserDataManager.getInstance().getBalanceInfo();
            // Without balance info the balance stays 0, so the balance row is disabled for any
            // positive total.
            double balance = 0;
            if (balanceInfo != null) {
                balance = balanceInfo.getBalance() / 100.0;
            }
            pmg.addPayMethod("ACCOUNT_AMOUNT", goodCount * goodsInfoBean.getGoodsPrice() / 100.0 <= balance);
        }
        if ("zh".equals(language)) {
            pmg.addPayMethod("WEIXIN", true);
            pmg.addPayMethod("ALIPAY", true);
            pmg.addPayMethod("UNIONPAY", true);
            pmg.addPayMethod("PAYPAL", true);
            pmg.addPayMethod("CYBERSOURCE", true);
        } else {
            pmg.addPayMethod("PAYPAL", true);

            pmg.addPayMethod("WEIXIN", true);
            pmg.addPayMethod("ALIPAY", true);
            pmg.addPayMethod("UNIONPAY", true);

            pmg.addPayMethod("CYBERSOURCE", true);
        }

    }

    /**
     * Fills the sheet for the order type, then wires the selection listener and selects the first
     * selectable method, which fires the listener at once. Prices are in hundredths: a price of
     * 1250 with count 3 is shown as the currency symbol followed by the formatted 37.5.
     */
    @Override
    public void setUpGoodsView(final GoodVo goodsInfoBean, final int goodCount, @LansaTraConstants.OrderType String orderType) {
        setPayMethod(pmgPayment, goodsInfoBean, goodCount);
        this.orderType = orderType;
        if ("BUYPKG".equals(orderType)) {
            if (!TextUtils.isEmpty(goodsInfoBean.getGoodsName())) {
                tvPayTitle.setText(goodsInfoBean.getGoodsName());
            } else {
                tvPayTitle.setText(goodsInfoBean.getGoodsCode());
            }
            String unitPrice = String.format("%s %s", CurrencyUtil.getSymbol(goodsInfoBean.getCurrencyType()), StringUtils.processAmountFormat(goodsInfoBean.getGoodsPrice() / 100.0));
            String tmpPackagePrice = String.format("%s %s", CurrencyUtil.getSymbol(goodsInfoBean.getCurrencyType()), StringUtils.processAmountFormat(goodsInfoBean.getGoodsPrice() * goodCount / 100.0));
            tvChargeValue.setText(tmpPackagePrice);
            rlGoodDetail.setVisibility(View.VISIBLE);
            // The priority picks the period wording: 1 uses the days plural, 11 or 12 the months
            // plural, and any other value shows the bare count.
            int priority = GoodsUtil.getCxPackagePriority(goodsInfoBean);
            String periodText = "";
            if (1 == priority) {
                periodText = UIUtils.getResources().getQuantityString(R.plurals.plurals_format_period_days, goodCount, goodCount);
            } else if (11 == priority || 12 == priority) {
                periodText = UIUtils.getResources().getQuantityString(R.plurals.plurals_format_period_months, goodCount, goodCount);
            } else {
                periodText = goodCount + "";
            }
            // Only DISC goods show the breakdown line, built as the unit price text, an x, then
            // the period text.
            if ("DISC".equalsIgnoreCase(goodsInfoBean.getGoodsType())) {
                tvPayDays.setText(String.format("%1sx%2s", unitPrice, periodText));
                tvPayDays.setVisibility(View.VISIBLE);
            } else {
                tvPayDays.setVisibility(View.GONE);
            }
            // Label one is always hidden here, and label two shows the unlimited-traffic text only
            // when the infinite flag is "1" or "true" in any letter case.
            tvPackageLabelOne.setVisibility(View.GONE);
            //无限流量
            if (goodsInfoBean.getAttrMap() != null && ("1".equals(goodsInfoBean.getAttrMap().getInfiniFlag())
                    || "true".equalsIgnoreCase(goodsInfoBean.getAttrMap().getInfiniFlag()))) {
                tvPackageLabelTwo.setText(R.string.traffic_not_limit);
                tvPackageLabelTwo.setVisibility(View.VISIBLE);
            } else {
                tvPackageLabelTwo.setVisibility(View.GONE);
            }
        } else if ("TOPUP".equals(orderType)) {
            tvPayTitle.setText(UIUtils.getString(R.string.recharge_money));
            rlGoodDetail.setVisibility(View.GONE);
            tvChargeValue.setText(String.format("%s %s", CurrencyUtil.getSymbol(goodsInfoBean.getCurrencyType()), StringUtils.processAmountFormat(goodsInfoBean.getGoodsPrice() * goodCount / 100.0)));
        }

        // The presenter receives the method, the goods' own currency and the order currency; for
        // balance payments the order currency is the user's rather than the model's EUR default.
        pmgPayment.setChangeListen(new PayMethodGroup.OnPayMethodChange() {
            @Override
            public void onChange(String payMethod, String currencyType) {
                checkedPayMethod = payMethod;
                checkedCurrencyType = currencyType;
                if ("ACCOUNT_AMOUNT".equalsIgnoreCase(payMethod)) {
                    checkedCurrencyType = UserDataManager.getLoginIdVo().getCurrencyType();
                }
                presenter.onPayMethodChange(payMethod, goodsInfoBean.getCurrencyType(), checkedCurrencyType);
            }
        });
        // Must run after the listener is set, since selecting a row calls the listener
        // immediately.
        pmgPayment.checkFirst();


    }

    /**
     * Price 1000, count 2 and rate 7.5 give 1000*2*7.5/100 = 150.0, shown after the symbol of the
     * rate's target currency.
     */
    @Override
    public void showDetailWithRateInfo(@LansaTraConstants.OrderType String orderType, @LansaTraConstants.PayMethod String currentPayMethod, GoodVo goodsInfoBean, final int goodCount, final EchangeRate rate) {
        // The amount in the currency the chosen method charges in.
        tvChargeValue.setText(String.format("%s %s", CurrencyUtil.getSymbol(rate.getTarget()),
                StringUtils.processAmountFormat(goodsInfoBean.getGoodsPrice() * goodCount * rate.getRate() / 100.0)));
    }


    @Override
    @LansaTraConstants.PayMethod
    public String getCurrentPayMethod() {
        return checkedPayMethod;
    }

    @Override
    @LansaTraConstants.CurrencyType
    public String getCurrentCurrencyType() {
        return checkedCurrencyType;
    }

    @Override
    public String getPayPalCurrencyType() {
        return paypalCurrencyType;
    }

    @Override
    public void setPayPalCurrencyType(String paypalCurrencyType) {
        this.paypalCurrencyType = paypalCurrencyType;
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void showFailView() {
        ToastUtil.showTipsDefault(PayActivity.this, getString(R.string.pay_fail));
    }

    /**
     * Posts refresh events before leaving: a top-up posts a balance change tagged
     * TOP_UP_BY_VOUCHER, and a package purchase posts a buy-success event. A balance payment also
     * posts a plain balance change, so a package bought from balance posts two events. Then it
     * opens the pending screen for the order and finishes with the close animations.
     */
    @Override
    public void showSuccessView(OrderItemBean order) {
        //发送订阅
        if ("TOPUP".equals(orderType)) {  //TOPUP充值订阅刷新号码余额
            EventMsg<String> event = new EventMsg<String>("EVENT_BALANCE_CHANGE", "TOP_UP_BY_VOUCHER");
            RxBus.getInstance().post(event);

        } else if ("BUYPKG".equals(orderType)) { //BUYPKG发送刷新我的套餐订阅
            EventMsg<String> event = new EventMsg<String>("EVENT_BUY_SUCCESS");
            RxBus.getInstance().post(event);
        }
        if ("ACCOUNT_AMOUNT".equalsIgnoreCase(checkedPayMethod)) {
            EventMsg<String> event = new EventMsg<String>("EVENT_BALANCE_CHANGE");
            RxBus.getInstance().post(event);
        }
        PendingActivity.startActivity(PayActivity.this, order, orderType);
        overridePendingTransition(mActivityCloseEnterAnimation, mActivityCloseExitAnimation);
        finish();
    }

    /**
     * Back presses and outside touches both end here: the result is set to RESULT_CANCELED and the
     * sheet closes with the theme's close animations.
     */
    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
        setResult(RESULT_CANCELED);
        overridePendingTransition(mActivityCloseEnterAnimation, mActivityCloseExitAnimation);
        finish();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ACTION_OUTSIDE arrives only because FLAG_WATCH_OUTSIDE_TOUCH was set in onCreate; it is
        // consumed and handled like a back press.
        if (MotionEvent.ACTION_OUTSIDE == event.getAction()) {
            onBackPressedSupport();
            return true;
        }
        return super.onTouchEvent(event);
    }
}
