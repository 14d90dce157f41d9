/*
 * Drives the order payment screen. start reads the goods, order type and quantity from the
 * launching intent and builds the one-item goods list shared by the promotion and
 * price-calculation requests. It then sends both requests and listens for bus events that refresh
 * coupons or devices. A change of payment method works out the target currency, fetching PayPal's
 * currency once and storing it on the view, then shows details with an exchange rate cached per
 * payment method. createOrderAndPay resolves the currency the same way and passes the order to
 * Payment, posting the outcome back to the view.
 */
package com.lanrotor.lansatra.view.pay;

import android.content.Intent;
import android.text.TextUtils;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.LansaTraConstants;
import com.ixvonia.glocalmesdk.business_app.appmodol.CurrencyRate;
import com.ixvonia.glocalmesdk.business_app.appmodol.CustPromotionVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.GoodVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.PreCalcOrderVo;
import com.ixvonia.glocalmesdk.business_app.apprequest.GoodsListBean;
import com.ixvonia.glocalmesdk.business_app.apprequest.TerminalGroupVO;
import com.ixvonia.glocalmesdk.business_pay.paymodel.PaypalCurrencyVo;
import com.ixvonia.utils.utilcode.LogUtils;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.util.DialogUtil;
import com.lanrotor.lansatra.base_view.util.ToastUtil;
import com.lanrotor.lansatra.event.EventMsg;
import com.lanrotor.lansatra.http.LansaTraCallback;
import com.lanrotor.lansatra.http.HttpCallback;
import com.lanrotor.lansatra.model.beans.EchangeRate;
import com.lanrotor.lansatra.model.beans.OrderItemBean;
import com.lanrotor.lansatra.model.util.UserDataManager;
import com.lanrotor.lansatra.util.Payment;
import com.lanrotor.lansatra.util.PermissionUtil;
import com.lanrotor.lansatra.util.UIUtils;
import com.lanrotor.lansatra.util.UmengUtil;
import com.lanrotor.lansatra.view.coupon.SelectCouponActivity;
import com.lanrotor.lansatra.view.scan.ZbarScanPage;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderPayPresenter extends OrderPayContact.Presenter {

    private static final String TAG = "OrderPayPresenter";
    /**
     * Kept as the typed contract, because the base class only receives the view as a BaseView.
     */
    private OrderPayContact.View view;

    public OrderPayPresenter(OrderPayContact.View view) {
        super(view);
        this.view = view;
    }

    @LansaTraConstants.OrderType
    private String orderType = "BUYPKG";

    /**
     * Defaults to 1 when the intent carries no quantity.
     */
    private int buyCount = 1;

    private GoodVo goodVo;
    /**
     * Keyed by payment method rather than by currency pair, so a stored rate is reused for that
     * method whatever currencies are passed later.
     */
    private HashMap<String,EchangeRate> changeRateHashMap;
    private CustPromotionVo mCustPromotionVo;


    @Override
    public void start() {
        // With an inactive activity nothing is read or requested, and goodVo and goodsList stay
        // unset.
        if (!isActive(getActivity())) {
            return;
        }

        Intent intent = getActivity().getIntent();
        // Assumes the intent has extras and carries a GoodVo, because goodVo is dereferenced a few
        // lines below.
        goodVo = (GoodVo) intent.getExtras().getSerializable(OrderPayActivity.EXTRA_GOODVO);
        orderType = intent.getExtras().getString(OrderPayActivity.EXTRA_ORDER_TYPE, "BUYPKG");
        buyCount = intent.getExtras().getInt(OrderPayActivity.EXTRA_BUY_COUNT, 1);

        changeRateHashMap = new HashMap<>();

        view.setUpGoodsView(goodVo, buyCount,orderType);
        // Only package purchases show the device picker.
        if ("BUYPKG".equals(orderType)) {
            view.showDeviceList(goodVo);
        }
        GoodsListBean goodsListBean = new GoodsListBean();
        goodsListBean.setGoodsId(goodVo.getGoodsId());
        goodsListBean.setQuanity(buyCount);
        // goodsList now holds this single item with its quantity, and both requests below send it.
        goodsList.add(goodsListBean);

        queryCustPromotionByGoods();
        // Starts with an empty promotion code, so the first totals are computed without a coupon.
        preCalcOrderVo("");


        initRxBusListener();
    }

    private void initRxBusListener() {
        addSubscription(EventMsg.class, new Consumer<EventMsg>() {
            @Override
            public void accept(EventMsg eventMsg) throws Exception {
                // A change to the user's promotions triggers a re-query of the coupons available
                // for these goods.
                if ("EVENT_MY_PROMOTIONS".equals(eventMsg.getTag())) {
                    LogUtils.d(TAG, "EVENT_PROMOTION_BY_GOODS");
                    queryCustPromotionByGoods();
                }else if("EVENT_DEVICE_LIST_INFO".equals(eventMsg.getTag())){
                    view.showDeviceList(goodVo);
                }
            }
        });
    }

    /**
     * Holds the most recent rate, either 1 for matching currencies or the value fetched from the
     * server.
     */
    private double rate;

    @Override
    public void onPayMethodChange(String payMethod, String sourceCurrencyType, String targetCurrencyType) {
        // For PayPal, the targetCurrencyType argument is ignored and PayPal's own currency is used
        // instead.
        if ("PAYPAL".equals(payMethod)) {
            // An empty value means PayPal's currency has not been fetched yet; if that fetch
            // fails, nothing is shown.
            if (TextUtils.isEmpty(view.getPayPalCurrencyType())) {
                LansaTraClient.PAY.getPaypalCurrencyType(new LansaTraCallback<>(new HttpCallback<PaypalCurrencyVo>() {
                    @Override
                    public void onSuccess(PaypalCurrencyVo vo) {
                        String currencyType = vo.getCurrencyType();
                        view.setPayPalCurrencyType(currencyType);
                        showDetaiWithRateInfo(payMethod, sourceCurrencyType, currencyType);

                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(String code, Throwable throwable) {

                    }
                }));
            } else {
                showDetaiWithRateInfo(payMethod, sourceCurrencyType, view.getPayPalCurrencyType());
            }
        } else {
            showDetaiWithRateInfo(payMethod, sourceCurrencyType, targetCurrencyType);
        }
    }

    /**
     * For example, source "USD" and target "usd" match ignoring case, so rate 1 is shown with no
     * request or caching.
     */
    private void showDetaiWithRateInfo(String payMethod, String sourceCurrencyType, String targetCurrencyType) {
        // Created lazily because start, which normally creates the map, returns early for an
        // inactive activity.
        if (changeRateHashMap == null) {
            changeRateHashMap = new HashMap<>();
        }
        if(sourceCurrencyType.equalsIgnoreCase(targetCurrencyType)) {
            EchangeRate echangeRate = new EchangeRate(sourceCurrencyType, targetCurrencyType, 1f);
            view.showDetailWithRateInfo(orderType, payMethod, goodVo, buyCount, echangeRate);
        }else {
            // A cached rate for this payment method is shown immediately; otherwise the rate is
            // fetched.
            EchangeRate echangeRate = changeRateHashMap.get(payMethod);
            if (echangeRate != null) {
                view.showDetailWithRateInfo(orderType, payMethod, goodVo, buyCount, echangeRate);
            } else {
                queryCurrencyRateInfo(payMethod, sourceCurrencyType, targetCurrencyType);
            }
        }
    }

    private void queryCurrencyRateInfo(@LansaTraConstants.PayMethod String payMethod, @LansaTraConstants.CurrencyType String source,
                                       @LansaTraConstants.CurrencyType String target) {
        // Equal, non-empty currencies only set rate to 1 here, and nothing is shown or cached on
        // this path.
        if (!TextUtils.isEmpty(source) && source.equals(target)) {
            rate = 1f;
        } else {
            addSubscription(LansaTraClient.APP.queryCurrencyRateInfo(source, target, new LansaTraCallback<>(new HttpCallback<CurrencyRate>() {
                @Override
                public void onSuccess(CurrencyRate vo) {
                    rate = vo.getCurrencyRate();
                    EchangeRate echangeRate = new EchangeRate(source, target, rate);
                    // Rates are cached only on success, so after an error the next method change
                    // requests the rate again.
                    changeRateHashMap.put(payMethod, echangeRate);
                    view.showDetailWithRateInfo(orderType, payMethod, goodVo, buyCount, echangeRate);
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(String code, Throwable throwable) {
                    ToastUtil.showCommonTips(getActivity(), throwable);
                }
            })));
        }

    }

    @Override
    public void createOrderAndPay(String promotionCode) {
        // Read once, so the analytics event and the payment use the same method even if the view
        // changes in between.
        String currentPayMethod = view.getCurrentPayMethod();

        Map<String, String> map = new HashMap<>();
        map.put("goodsName", goodVo.getGoodsName());
        map.put("payMethod", currentPayMethod);
        // The analytics event is sent before any payment work, so it is recorded even if the
        // payment later fails.
        UmengUtil.event(getActivity(), "package_detail_pay", map);

        if ("PAYPAL".equals(currentPayMethod)) {
            if (TextUtils.isEmpty(view.getPayPalCurrencyType())) {
                // Loading is shown for the currency fetch; on failure it is hidden and the fail
                // view shown, and on success doPayImpl takes over.
                view.showLoading();
                LansaTraClient.PAY.getPaypalCurrencyType(new LansaTraCallback<>(new HttpCallback<PaypalCurrencyVo>() {
                    @Override
                    public void onSuccess(PaypalCurrencyVo vo) {
                        String currencyType = vo.getCurrencyType();
                        view.setPayPalCurrencyType(currencyType);
                        doPayImpl(currentPayMethod, currencyType, promotionCode);
                    }

                    @Override
                    public void onError(String code, Throwable throwable) {
                        view.hideLoading();
                        view.showFailView();
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
            } else {
                doPayImpl(currentPayMethod, view.getPayPalCurrencyType(), promotionCode);
            }
        } else {
            // Payment methods other than PayPal use the view's current currency.
            doPayImpl(currentPayMethod, view.getCurrentCurrencyType(), promotionCode);
        }

    }

    private void doPayImpl(String payMethod, @LansaTraConstants.CurrencyType String currencyType, String promotionCode) {
        // A new Payment is built on every call from the current quantity, order type, currency and
        // goods.
        Payment payment = new Payment(payMethod, buyCount, orderType, currencyType, goodVo);
        addSubscription(payment.createOrderAndPay(getActivity(), promotionCode,view.getDeviceImei(), new Payment.PayTaskCallBack() {
            @Override
            public void onPayStart() {
                view.showLoading();
            }

            @Override
            public void onPaySuccess(OrderItemBean orderItemBean) {
                // The view calls are posted through UIUtils.post rather than run inline, because
                // the callback thread is not assumed to be the UI thread.
                UIUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        view.hideLoading();
                        view.showSuccessView(orderItemBean);
                    }
                });
            }

            @Override
            public void onPayFail(String msg) {
                UIUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        view.hideLoading();
                        view.showFailView();
                    }
                });
            }

            @Override
            public void onPayEnd() {

            }
        }));
    }

    /**
     * Filled once in start and sent by both queryCustPromotionByGoods and preCalcOrderVo.
     */
    private List<GoodsListBean> goodsList = new ArrayList<>();

    @Override
    public void queryCustPromotionByGoods() {
        addSubscription(LansaTraClient.APP.queryCustPromotionByGoods(goodsList, new LansaTraCallback<>(new HttpCallback<CustPromotionVo>() {
            @Override
            public void onSuccess(CustPromotionVo vo) {
                // Kept so selectCoupon can pass it to the coupon screen.
                mCustPromotionVo = vo;
                view.showCouponData(vo);
            }

            @Override
            public void onError(String code, Throwable throwable) {
                // Passing null on error lets the view show its no-coupon state.
                view.showCouponData(null);
            }

            @Override
            public void onCompleted() {

            }
        })));

    }

    @Override
    public void preCalcOrderVo(String promotionCode) {
        // The currency comes from the logged-in user's data, not from the payment method currently
        // selected.
        addSubscription(LansaTraClient.APP.preCalcOrderVo(goodsList, UserDataManager.getLoginIdVo().getCurrencyType(), promotionCode, new LansaTraCallback<>(new HttpCallback<PreCalcOrderVo>() {

            @Override
            public void onSuccess(PreCalcOrderVo vo) {
                view.showPreCalcOrderData(vo,buyCount);
            }

            @Override
            public void onError(String code, Throwable throwable) {
                // The view gets null totals and the error is also shown as a toast.
                view.showPreCalcOrderData(null,buyCount);
                ToastUtil.showCommonTips(getActivity(), throwable);
            }

            @Override
            public void onCompleted() {

            }
        })));
    }

    @Override
    public String getOrderType() {
        return orderType;
    }

    @Override
    public void selectCoupon() {
        Intent intent = new Intent(getActivity(), SelectCouponActivity.class);
        // May be null if the promotion query failed or has not returned yet.
        intent.putExtra(SelectCouponActivity.EXTRA_COUPON, mCustPromotionVo);
        intent.putExtra(SelectCouponActivity.EXTRA_PROMOTION_CODE, view.getPromotionCode());
        intent.putExtra(SelectCouponActivity.EXTRA_GOODS_ID, goodVo.getGoodsId());
        // OrderPayActivity checks this request code when the coupon screen returns.
        getActivity().startActivityForResult(intent, SelectCouponActivity.REQUEST_SELECT_COUPON);
    }

    @Override
    public void selectDevice() {
        // The dialog receives the current device IMEI and the goods' terminal type, and the chosen
        // group is passed back to the view.
        DialogUtil.createSelectDeviceDialog(getActivity(), view.getDeviceImei(), goodVo.getTerminalType(), new DialogUtil.OnClickSelectDeviceListener() {
            @Override
            public void onClick(TerminalGroupVO vo) {
                view.showSelectDevice(vo);
            }
        }).show();
    }

    @Override
    public void addDevice() {
        // The scan page opens only after camera permission is granted.
        PermissionUtil.requestPermissions(getActivity(), new String[]{"android.permission.CAMERA"}, new PermissionUtil.PermissionCallback() {
            @Override
            public void onPermissionSuccess(List<String> permissions) {
                Intent intent = new Intent(getActivity(), ZbarScanPage.class);
                getActivity().startActivity(intent);
            }

            @Override
            public void onPermissionFail(List<String> permissions) {
                // If the camera permission is refused, a tip asks the user to enable the camera.
                ToastUtil.showTipsDefault(getActivity(), R.string.plz_open_camera);
            }
        });
    }

}
