/*
 * Runs the checkout screen for either a package purchase or a balance top-up, and leaves the
 * business work to an OrderPayContact presenter built in initView. The presenter calls back into
 * the view methods to draw the goods, the pre-calculated price, the coupons, the devices and the
 * payment methods. The user's choices are held in fields that the presenter reads back through the
 * getters: the payment method, its currency, the device IMEI and the promotion code. The confirm
 * button leads to createOrder, and the presenter reports the outcome through showSuccessView or
 * showFailView. Returns from coupon selection and from recharge arrive in onActivityResult, and
 * both rerun the price pre-calculation.
 */
package com.lanrotor.lansatra.view.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ixvonia.glocalmesdk.LansaTraConstants;
import com.ixvonia.glocalmesdk.business_app.appmodol.BalanceInfo;
import com.ixvonia.glocalmesdk.business_app.appmodol.CustPromotionVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.GoodVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.PreCalcOrderVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.PromotionVo;
import com.ixvonia.glocalmesdk.business_app.apprequest.TerminalGroupVO;
import com.ixvonia.glocalmesdk.common.mina.msg.StringUtils;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.util.DialogUtil;
import com.lanrotor.lansatra.base_view.util.ToastUtil;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity;
import com.lanrotor.lansatra.event.EventMsg;
import com.lanrotor.lansatra.model.beans.EchangeRate;
import com.lanrotor.lansatra.model.beans.OrderItemBean;
import com.lanrotor.lansatra.model.util.UserDataManager;
import com.lanrotor.lansatra.util.CurrencyUtil;
import com.lanrotor.lansatra.util.GoodsUtil;
import com.lanrotor.lansatra.util.RxBus;
import com.lanrotor.lansatra.util.UIUtils;
import com.lanrotor.lansatra.view.adapter.PayCouponAdapter;
import com.lanrotor.lansatra.view.coupon.SelectCouponActivity;
import com.lanrotor.lansatra.view.recharge.RechargeActivity;
import com.lanrotor.lansatra.view.recharge_card.PendingActivity;

import java.util.List;

/**
 * 收银台订单支付页
 */

public class OrderPayActivity extends BaseButterKnifeActivity implements OrderPayContact.View {

    private static final String TAG = "OrderPayActivity";

    @BindView(R.id.tv_pay_title)
    TextView tvPayTitle;
    @BindView(R.id.tv_pay_days)
    TextView tvPayDays;
    @BindView(R.id.tv_pay_value)
    TextView tvPayValue;
    @BindView(R.id.tv_charge_value)
    TextView tvChargeValue;
    @BindView(R.id.tv_coupon_value)
    TextView tvCouponValue;
    @BindView(R.id.tv_actual_payment_value)
    TextView tvActualPaymentValue;
    @BindView(R.id.pmg_payment)
    PayMethodGroup pmgPayment;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.layout_buy_package)
    RelativeLayout layoutBuyPackage;
    @BindView(R.id.layout_select_coupon)
    RelativeLayout layoutSelectCoupon;

    @BindView(R.id.ll_devices)
    LinearLayout layoutSelectDevice;
    @BindView(R.id.tv_device_name)
    TextView tvDeviceName;
    @BindView(R.id.tv_device_tip)
    TextView tvDeviceTip;
    @BindView(R.id.img_device_error)
    ImageView imgDeviceError;

    @BindView(R.id.couponRv)
    RecyclerView couponRv;
    @BindView(R.id.tv_no_coupon)
    TextView tvNoCoupon;
    @BindView(R.id.layout_top_up)
    LinearLayout layoutTopUp;
    @BindView(R.id.layout_give_amount)
    RelativeLayout layoutGiveAmount;
    @BindView(R.id.tv_give_amount)
    TextView tvGiveAmount;
    @BindView(R.id.tv_actual_received_value)
    TextView tvActualReceivedValue;

    /**
     * Bundle keys under which startForResult stores the serialized goods, the order type string
     * and the purchase count.
     */
    public static final String EXTRA_GOODVO = "extra_goodvo";
    public static final String EXTRA_ORDER_TYPE = "extra_order_type";
    public static final String EXTRA_BUY_COUNT = "extra_buy_count";

    /**
     * Written only by the pay-method group listener. It stays null until a method is first
     * checked. createOrder, showSuccessView and getCurrentPayMethod all read it.
     */
    private @LansaTraConstants.PayMethod
    String checkedPayMethod;
    /**
     * For ACCOUNT_AMOUNT and CYBERSOURCE the listener replaces the group's currency with the
     * logged-in account's currency.
     */
    private @LansaTraConstants.CurrencyType
    String checkedCurrencyType;// 选中的支付方式对应的币种(paypal支持多币种)
    private @LansaTraConstants.CurrencyType
    String paypalCurrencyType;// 选中的paypal支持的币种
    /**
     * Created in initView with this activity as its view. onDestroy forwards to it after the
     * activity's own teardown.
     */
    OrderPayContact.Presenter presenter;

    private @LansaTraConstants.OrderType
    String orderType;
    /**
     * Makes setPayMethod run only on the first pre-calculation result, because
     * showPreCalcOrderData is called again after coupon or recharge returns and would otherwise
     * add duplicate methods.
     */
    private boolean isAddPayMethod = false;//是否添加PayMethod

    /**
     * True once the user has at least one device or has picked one. It decides whether tapping the
     * device row opens selection or starts adding a device.
     */
    private boolean isShowSelectDialog;
    /**
     * 选中设备的Imei
     */
    private String deviceImei;

    /**
     * Created in initView and refilled by showPreCalcOrderData with the goods entries of each
     * pre-calculation.
     */
    private PayCouponAdapter adapter;

    /**
     * 用户选择优惠券的优惠编码
     */
    private String promotionCode;

    /**
     * @param buyCount 购买的套餐数量
     */
    public static void startForResult(Activity activity, int sourceType, GoodVo goodsBean,
                                      @LansaTraConstants.OrderType String orderType, int buyCount) {
        // sourceType doubles as the request code, so the caller receives this screen's result,
        // including RESULT_CANCELED on back, in its own onActivityResult.
        Intent intent = new Intent(activity, OrderPayActivity.class);
        Bundle extras = new Bundle();
        extras.putSerializable(EXTRA_GOODVO, goodsBean);
        extras.putString(EXTRA_ORDER_TYPE, orderType);
        extras.putInt(EXTRA_BUY_COUNT, buyCount);
        intent.putExtras(extras);
        activity.startActivityForResult(intent, sourceType);
    }

    @Override
    public int tellMeLayout() {
        return R.layout.page_order_pay;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // 标题
        setCustomTitle(R.string.pay_title);
        // The presenter is built and started before the coupon list gets its layout manager and
        // adapter.
        presenter = new OrderPayPresenter(this);
        presenter.start();
        couponRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PayCouponAdapter(this, R.layout.item_pay_goods_coupon);
        couponRv.setAdapter(adapter);

    }

    @OnClick({R.id.btn_confirm, R.id.layout_select_coupon, R.id.ll_devices})
    public void onViewClicked(View view) {
        // Confirm places the order, the coupon row defers to the presenter, and the device row
        // either selects or adds a device depending on isShowSelectDialog.
        switch (view.getId()) {
            case R.id.btn_confirm:
                createOrder();
                break;
            case R.id.layout_select_coupon:
                presenter.selectCoupon();
                break;
            case R.id.ll_devices:
                if (isShowSelectDialog) {
                    presenter.selectDevice();
                } else {
                    presenter.addDevice();
                }
                break;
            default:
        }
    }

    private void createOrder() {
        // Account-balance payment needs a yes in a confirmation dialog, WeChat needs the WeChat
        // app installed, and every other method goes straight to the presenter. promotionCode is
        // passed as it is, null until a coupon result has been handled.
        if ("ACCOUNT_AMOUNT".equals(checkedPayMethod)) {
            DialogUtil.createTextQADialog(OrderPayActivity.this, R.string.are_you_sure_you_want_to_buy_right_now, null, null, new DialogUtil.OnClickYesListener() {
                @Override
                public void onClickYes() {
                    presenter.createOrderAndPay(promotionCode);
                }
            });
        } else if ("WEIXIN".equals(checkedPayMethod)) {
            // An IWXAPI made with a null app id is used here only to ask whether WeChat is
            // installed. Without it, a toast is shown and no order is created.
            IWXAPI api = WXAPIFactory.createWXAPI(this, null);
            if (api.isWXAppInstalled()) {
                //安装
                presenter.createOrderAndPay(promotionCode);
            } else {
                //未安装
                ToastUtil.showTipsDefault(this, R.string.uninstall_wechat);
            }
        } else {
            presenter.createOrderAndPay(promotionCode);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is torn down after the activity's own onDestroy has run.
        presenter.onDestroy();

    }

    /**
     * Adds the payment methods once, from the first pre-calculation. For BUYPKG, a balance of 1500
     * cents (15.00) against a pay price of 1200 cents (12.00) adds ACCOUNT_AMOUNT as selectable. A
     * pay price of 0 offers only the balance method. Other order types get WeChat and Alipay only.
     */
    protected void setPayMethod(PayMethodGroup pmgPayMethod, PreCalcOrderVo preCalcOrderVo) {

        orderType = presenter.getOrderType();

        if ("BUYPKG".equals(orderType)) {
            BalanceInfo balanceInfo = UserDataManager.getInstance().getBalanceInfo();
            // With no balance info the balance counts as 0.0. The account method is then
            // selectable only when the pay price is 0.
            double balance = (balanceInfo != null) ? (((double) balanceInfo.getBalance()) / 100) : 0.0;
            boolean enough = (((double) preCalcOrderVo.getPayPrice()) / 100) <= balance;
            pmgPayMethod.addPayMethod("ACCOUNT_AMOUNT", enough);
            if (preCalcOrderVo.getPayPrice() != 0) {
                pmgPayMethod.addPayMethod("WEIXIN", true);
                pmgPayMethod.addPayMethod("ALIPAY", true);
            }
        } else {
            pmgPayMethod.addPayMethod("WEIXIN", true);
            pmgPayMethod.addPayMethod("ALIPAY", true);
        }
    }

    @Override
    public void setUpGoodsView(final GoodVo goodVo, int buyCount, @LansaTraConstants.OrderType String orderType) {

        // Package purchase: shows the package block, and uses the goods name as the title or falls
        // back to the goods code when the name is empty.
        if ("BUYPKG".equals(orderType)) {//套餐
            layoutBuyPackage.setVisibility(View.VISIBLE);
            layoutTopUp.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(goodVo.getGoodsName())) {
                tvPayTitle.setText(goodVo.getGoodsName());
            } else {
                tvPayTitle.setText(goodVo.getGoodsCode());
            }
            // The count times the unit price is multiplied in int cents before the conversion to
            // double. For example, 3 × 990 = 2970 cents shows as 29.70 plus the goods currency
            // symbol, in both the charge and pay fields.
            String goodsPrice = String.format("%s %s", GoodsUtil.parseCommMoney((double) (buyCount * goodVo.getGoodsPrice()) / 100), CurrencyUtil.getSymbol(goodVo.getCurrencyType()));
            tvChargeValue.setText(goodsPrice);
            tvPayValue.setText(goodsPrice);

            String dayStr = "";
            int cxPackagePriority = GoodsUtil.getCxPackagePriority(goodVo);
            if (1 == cxPackagePriority) {
                // Only for priority 1, getPeriod must be a decimal integer string, or
                // Integer.parseInt throws NumberFormatException and the rest of the view setup
                // does not run.
                int valid = Integer.parseInt(goodVo.getPeriod());
                dayStr = UIUtils.getResources().
                        getQuantityString(R.plurals.plurals_format_period_days, buyCount, valid);
            } else if (11 == cxPackagePriority || 12 == cxPackagePriority) {
                dayStr = UIUtils.getResources().
                        getQuantityString(R.plurals.plurals_format_period_months, buyCount, buyCount);
            } else {
                dayStr = dayStr + buyCount;
            }
            // The validity line is shown only when GoodsUtil returns non-empty text.
            tvPayDays.setVisibility(View.GONE);
            String validityString = GoodsUtil.getValidityString(goodVo);
            if (!TextUtils.isEmpty(validityString)) {
                tvPayDays.setText(validityString);
                tvPayDays.setVisibility(View.VISIBLE);
            } else {
                tvPayDays.setVisibility(View.GONE);
            }
        } else if ("TOPUP".equals(orderType)) {//充值
            layoutBuyPackage.setVisibility(View.GONE);
            layoutSelectCoupon.setVisibility(View.GONE);
            layoutTopUp.setVisibility(View.VISIBLE);
            layoutGiveAmount.setVisibility(View.GONE);
            tvPayTitle.setVisibility(View.VISIBLE);
            tvPayTitle.setText(R.string.recharge_money);
            tvPayDays.setVisibility(View.GONE);
            // The charged and received values both show price × count plus the gift amount, in
            // units. For example, 5000 cents × 1 plus a 500-cent gift shows 55.00. A null
            // attribute map counts the gift as 0.
            tvChargeValue.setText(
                    String.format("%s %s",
                            GoodsUtil.parseCommMoney(((double) goodVo.getGoodsPrice() * buyCount / 100) + ((double) (goodVo.getAttrMap() != null ? goodVo.getAttrMap().getGiveAmount() : 0) / 100)),
                            CurrencyUtil.getSymbol(goodVo.getCurrencyType())));
            tvActualReceivedValue.setText(
                    String.format("%s %s",
                            GoodsUtil.parseCommMoney(((double) goodVo.getGoodsPrice() * buyCount / 100) + ((double) (goodVo.getAttrMap() != null ? goodVo.getAttrMap().getGiveAmount() : 0) / 100)),
                            CurrencyUtil.getSymbol(goodVo.getCurrencyType())));
        }

        // The listener is installed on every setUpGoodsView call. It records the choice and passes
        // the goods currency and the effective pay currency to the presenter.
        pmgPayment.setChangeListen(new PayMethodGroup.OnPayMethodChange() {
            @Override
            public void onChange(String payMethod, String currencyType) {
                checkedPayMethod = payMethod;
                checkedCurrencyType = currencyType;
                if ("ACCOUNT_AMOUNT".equalsIgnoreCase(payMethod)
                        || "CYBERSOURCE".equalsIgnoreCase(payMethod)) {
                    // Balance and card payments settle in the login account's currency, whatever
                    // currency the method view reported.
                    checkedCurrencyType = UserDataManager.getLoginIdVo().getCurrencyType();
                }
                presenter.onPayMethodChange(payMethod, goodVo.getCurrencyType(), checkedCurrencyType);
            }
        });
    }

    @Override
    public void showDetailWithRateInfo(@LansaTraConstants.OrderType String orderType, @LansaTraConstants.PayMethod String payMethod, GoodVo goodVo, int buyCount, EchangeRate echangeRate) {
        // The amount in the currency the chosen method charges in.
        tvChargeValue.setText(String.format("%s %s", GoodsUtil.parseCommMoney(goodVo.getGoodsPrice() * buyCount * echangeRate.getRate() / 100),
                CurrencyUtil.getSymbol(echangeRate.getTarget())));
    }

    /**
     * 展示套餐价格详情
     */
    @Override
    public void showPreCalcOrderData(PreCalcOrderVo preCalcOrderVo, int buyCount) {
        // A null result leaves every view as it was.
        if (preCalcOrderVo != null) {
            boolean isCanAdd = false;

            // The coupon list is shown only if some goods entry carries marketing info.
            if (preCalcOrderVo.getGoodsList() != null && !preCalcOrderVo.getGoodsList().isEmpty()) {
                List<PreCalcOrderVo.GoodsList> list = preCalcOrderVo.getGoodsList();
                for (PreCalcOrderVo.GoodsList o : list) {
                    // One goods entry with non-null marketing info is enough to show the list. The
                    // adapter then receives every entry, including those without marketing info.
                    if (o.getMktInfo() != null) {
                        isCanAdd = true;
                        break;
                    }
                }
                if (isCanAdd) {
                    couponRv.setVisibility(View.VISIBLE);
                    adapter.replaceAll(preCalcOrderVo.getGoodsList());
                } else {
                    couponRv.setVisibility(View.GONE);
                }

            } else {
                couponRv.setVisibility(View.GONE);
            }


            if (!isAddPayMethod) {
                setPayMethod(pmgPayment, preCalcOrderVo);
                isAddPayMethod = true;
            }

            // Unlike setPayMethod, this check subtracts the pre-granted amount and runs on every
            // pre-calculation, so coupon or recharge changes update the balance method.
            orderType = presenter.getOrderType();
            if ("BUYPKG".equals(orderType)) {
                String currency = "";
                double balance = 0;
                double preGrant = 0;
                BalanceInfo balanceInfo = UserDataManager.getInstance().getBalanceInfo();
                if (balanceInfo != null) {
                    balance = ((double) balanceInfo.getBalance()) / 100;
                    preGrant = ((double) balanceInfo.getPreGrantAmout()) / 100;
                    currency = balanceInfo.getCurrencyType();
                }
                double payPrice = ((double) preCalcOrderVo.getPayPrice()) / 100;
                // For balance 20.00, pre-grant 5.00 and price 18.00, enough is false (18 > 15) and
                // enoughButNeedWait is true (20 ≥ 18 and 15 < 18). At price 10.00, enough is true
                // and the wait flag is false.
                boolean enough = payPrice <= (balance - preGrant);
                boolean enoughButNeedWait = balance >= payPrice && (balance - preGrant) < payPrice;

                PayMethodView payMethodView = pmgPayment.findPayMethodView("ACCOUNT_AMOUNT");
                // findPayMethodView can return null, so the balance view is updated only when one
                // was found.
                if (payMethodView != null) {
                    payMethodView.setCanBeSelected(enough);
                    payMethodView.updateBalanceView(balance, preGrant, currency, enoughButNeedWait);
                }
            }
            pmgPayment.checkFirst();
            // The pre-calculated pay price, which may include a coupon, replaces the goods-based
            // price that setUpGoodsView wrote to the pay field.
            String payPriceStr = String.format("%s %s", GoodsUtil.parseCommMoney(((double) preCalcOrderVo.getPayPrice()) / 100), CurrencyUtil.getSymbol(preCalcOrderVo.getPayCurrencyType()));
            tvPayValue.setText(payPriceStr);
            tvActualPaymentValue.setText(payPriceStr);
        }
    }

    /**
     * 跳转到充值页面
     */
    public void gotoRechargeActivity() {
        Intent intent = new Intent(this, RechargeActivity.class);
        intent.putExtra("type", "OrderPayActivity");
        // onActivityResult recalculates the price for this request code whatever the recharge
        // result code is.
        startActivityForResult(intent, RechargeActivity.ORDER_REQUEST_CODE);
    }

    @Override
    public void showCouponData(CustPromotionVo custPromotionVo) {
        // A null promotion result or an empty available list shows the no-coupon text. A non-null
        // result must return a non-null list, or isEmpty throws.
        if (custPromotionVo == null || custPromotionVo.getAvailableList().isEmpty()) {
            tvNoCoupon.setVisibility(View.VISIBLE);
            tvCouponValue.setVisibility(View.GONE);
        } else {
            tvNoCoupon.setVisibility(View.GONE);

            tvCouponValue.setVisibility(View.VISIBLE);
            // The coupon row shows the number of available coupons until a specific coupon is
            // chosen in onActivityResult.
            String couponString = getString(R.string.valid_coupon_count, custPromotionVo.getAvailableList().size());
            tvCouponValue.setText(couponString);
        }
    }

    @Override
    public String getPromotionCode() {
        return promotionCode;
    }

    @Override
    public void showDeviceList(GoodVo goodVo) {
        layoutSelectDevice.setVisibility(View.VISIBLE);
        List<TerminalGroupVO> list = UserDataManager.getInstance().getDeviceListByUserId();
        String deviceName;
        String tip;
        // No devices means "add device" with an error tip. One device is compared on terminal
        // type. Several devices ask the user to choose, and deviceImei stays unset until
        // showSelectDevice.
        if (list != null && list.size() > 0) {
            isShowSelectDialog = true;
            if (list.size() == 1) {
                deviceName = list.get(0).getImei();
                if (!TextUtils.isEmpty(goodVo.getTerminalType())) {
                    // When the goods name a terminal type that differs from the only device's
                    // type, deviceImei is not assigned here, so the error tip is shown and submit
                    // depends on any earlier value.
                    if (!TextUtils.equals(goodVo.getTerminalType(), list.get(0).getTerminalType())) {
                        imgDeviceError.setVisibility(View.VISIBLE);
                        tip = getString(R.string.device_not_support);
                    } else {
                        imgDeviceError.setVisibility(View.GONE);
                        tip = getString(R.string.buy_data_for_device);
                        deviceImei = list.get(0).getImei();
                    }
                } else {
                    imgDeviceError.setVisibility(View.GONE);
                    tip = getString(R.string.buy_data_for_device);
                    // When the goods name no terminal type, the only device is accepted.
                    deviceImei = list.get(0).getImei();
                }
            } else {
                imgDeviceError.setVisibility(View.GONE);
                deviceName = getString(R.string.please_choose);
                tip = getString(R.string.buy_data_for_device);
            }
        } else {
            isShowSelectDialog = false;
            deviceName = getString(R.string.go_to_add);
            imgDeviceError.setVisibility(View.VISIBLE);
            tip = getString(R.string.has_not_device);
        }

        // The tip colour follows the error icon: red when the icon is visible, hint grey
        // otherwise.
        if (imgDeviceError.getVisibility() == View.VISIBLE) {
            tvDeviceTip.setTextColor(ContextCompat.getColor(this, R.color.text_red));
        } else {
            tvDeviceTip.setTextColor(ContextCompat.getColor(this, R.color.hint_text));
        }

        tvDeviceName.setText(deviceName);
        tvDeviceTip.setText(tip);

        setSubmitEnable();
    }

    private void setSubmitEnable() {
        // A null or empty IMEI makes confirm unclickable with the grey background. Any IMEI
        // re-enables it with the normal background.
        btnConfirm.setClickable(!TextUtils.isEmpty(deviceImei));
        btnConfirm.setBackground(TextUtils.isEmpty(deviceImei) ?
                getResources().getDrawable(R.drawable.btn_gray_no_corners, null) : getResources().getDrawable(R.drawable.btn_no_corners, null));
    }

    @Override
    public void showSelectDevice(TerminalGroupVO vo) {
        // Called with the device the user picked, whose IMEI is both shown as the device name and
        // kept for the order.
        isShowSelectDialog = true;
        deviceImei = vo.getImei();
        tvDeviceName.setText(deviceImei);
        setSubmitEnable();
    }

    @Override
    public String getDeviceImei() {
        return deviceImei;
    }

    @Override
    public @LansaTraConstants.PayMethod
    String getCurrentPayMethod() {
        return checkedPayMethod;
    }

    @Override
    public @LansaTraConstants.CurrencyType
    String getCurrentCurrencyType() {
        return checkedCurrencyType;
    }

    @Override
    public @LansaTraConstants.CurrencyType
    String getPayPalCurrencyType() {
        return paypalCurrencyType;
    }

    @Override
    public void setPayPalCurrencyType(String type) {
        // Stored only so the presenter can read it back through getPayPalCurrencyType.
        paypalCurrencyType = type;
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
        // After a failed payment that used a coupon, the coupon is dropped: the coupon list is
        // reloaded and the price is recalculated with an empty promotion code.
        if (!TextUtils.isEmpty(promotionCode)) {
            promotionCode = "";
            presenter.queryCustPromotionByGoods();
            presenter.preCalcOrderVo("");
        }
        // The failure toast appears whether or not a coupon was dropped.
        ToastUtil.showTipsDefault(this, getString(R.string.pay_fail));
    }

    @Override
    public void showSuccessView(OrderItemBean orderItemBean) {
        // A top-up posts a balance change tagged TOP_UP_BY_VOUCHER and passes the received-amount
        // text as the goods name to the pending screen. A package purchase posts a buy-success
        // event.
        if ("TOPUP".equals(orderType)) {
            EventMsg<String> eventMsg = new EventMsg<>("EVENT_BALANCE_CHANGE", "TOP_UP_BY_VOUCHER");
            RxBus.getInstance().post(eventMsg);
            orderItemBean.setGoodsName(tvActualReceivedValue.getText().toString());
        } else if ("BUYPKG".equals(orderType)) {
            EventMsg<String> eventMsg = new EventMsg<>("EVENT_BUY_SUCCESS");
            RxBus.getInstance().post(eventMsg);
        }
        // A balance payment posts a second balance-change event, so package buyers paying from the
        // balance get both events.
        if ("ACCOUNT_AMOUNT".equalsIgnoreCase(checkedPayMethod)) {
            EventMsg<String> eventMsg = new EventMsg<>("EVENT_BALANCE_CHANGE");
            RxBus.getInstance().post(eventMsg);
        }
        // finish removes this screen, so back from the pending screen does not return to a paid
        // order.
        PendingActivity.startActivity(this, orderItemBean, orderType);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //充值成功之后返回刷新预计算接口
        if (requestCode == RechargeActivity.ORDER_REQUEST_CODE) {
            // The price is recalculated with an empty promotion code, and the promotionCode field
            // is left unchanged.
            presenter.preCalcOrderVo("");
        }
        // 优惠券选择返回
        if (requestCode == SelectCouponActivity.REQUEST_SELECT_COUPON && resultCode == RESULT_OK) {
            // A RESULT_OK return from coupon selection must carry intent data, or
            // getSerializableExtra throws on null.
            PromotionVo promotionVo = (PromotionVo) data.getSerializableExtra(SelectCouponActivity.EXTRA_COUPON_CODE_DATA);
            if (promotionVo != null) {
                // Modes P01 and P03 show the quota as a whole-number percent, so a quota of 15.0
                // reads "15% OFF". Other modes show a negative amount in the login currency. A
                // null coupon clears the code and reloads the coupon list.
                if (promotionVo.getPromotionMode().equals("P01") || promotionVo.getPromotionMode().equals("P03")) {
                    tvCouponValue.setText((int) promotionVo.getQuota() + "% OFF");
                } else {
                    String quota = StringUtils.processAmountFormat(promotionVo.getQuota());
                    String couponString = String.format("-%s %s", quota, CurrencyUtil.getSymbol(UserDataManager.getLoginIdVo().getCurrencyType()));
                    tvCouponValue.setText(couponString);
                }
                promotionCode = promotionVo.getPromotionCode();
            } else {
                promotionCode = "";
                presenter.queryCustPromotionByGoods();
            }
            // Recalculates with the chosen code, or with "" when the coupon was cleared.
            presenter.preCalcOrderVo(promotionCode);
        }
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
        // The caller that used startForResult receives RESULT_CANCELED for this request code.
        setResult(RESULT_CANCELED);
        finish();
    }
}
