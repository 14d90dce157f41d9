/*
 * Drives the pay screen: start reads the goods, order type and buy count from the launching intent
 * and has the view render them, and it must run before the other calls because they use those
 * fields. When the pay method changes, the presenter resolves the target currency (fetched from
 * the server for PAYPAL and then held by the view), obtains an exchange rate and passes it to the
 * view. createOrderAndPay resolves the currency the same way and hands the order to Payment, which
 * reports loading, success and failure back to the view.
 */
package com.lanrotor.lansatra.view.pay;

import android.content.Intent;
import android.text.TextUtils;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.LansaTraConstants;
import com.ixvonia.glocalmesdk.business_app.appmodol.CurrencyRate;
import com.ixvonia.glocalmesdk.business_app.appmodol.GoodVo;
import com.ixvonia.glocalmesdk.business_pay.paymodel.PaypalCurrencyVo;
import com.lanrotor.lansatra.base_view.util.ToastUtil;
import com.lanrotor.lansatra.http.LansaTraCallback;
import com.lanrotor.lansatra.http.HttpCallback;
import com.lanrotor.lansatra.model.beans.EchangeRate;
import com.lanrotor.lansatra.model.beans.OrderItemBean;
import com.lanrotor.lansatra.util.Payment;
import com.lanrotor.lansatra.util.UIUtils;

import java.util.HashMap;

public class PayPresenter extends PayContact.Presenter {

    private static final String TAG = "PayPresenter";

    @LansaTraConstants.OrderType
    private String orderType = "BUYPKG";//订单类型
    /**
     * Number of items ordered; start sets it to 1 when the intent carries no count.
     */
    private int buyCount = 1;

    //换汇比率
    private HashMap<String, EchangeRate> changeRateHashMap;
    private GoodVo goodVo;
    private PayContact.View view;
    /**
     * Holds the most recent rate set by queryCurrencyRateInfo: 1.0 for an exact currency match,
     * otherwise the server's rate.
     */
    private double rate;

    public PayPresenter(PayContact.View view) {
        super(view);
        this.view = view;
    }

    @Override
    public void start() {
        // Returns early if the activity is no longer active, which leaves goodVo and the rate
        // cache unset.
        if (!isActive(getActivity())) return;
        Intent intent = getActivity().getIntent();
        goodVo = (GoodVo) intent.getExtras().getSerializable(PayActivity.EXTRA_GOODVO);

        orderType = intent.getExtras().getString(PayActivity.EXTRA_ORDER_TYPE, "BUYPKG");
        buyCount = intent.getExtras().getInt(PayActivity.EXTRA_BUY_COUNT, 1);

        // Creates a fresh rate cache on each start, so rates fetched before this start are
        // dropped.
        changeRateHashMap = new HashMap<>();

        //1.加载商品信息
        view.setUpGoodsView(goodVo, buyCount, orderType);
    }


    /**
     * 支付方式发生变化
     *
     * @param sourceCurrencyType 源币种
     * @param targetCurrencyType 目标币种
     */
    @Override
    public void onPayMethodChange(@LansaTraConstants.PayMethod String payMethod, @LansaTraConstants.CurrencyType String sourceCurrencyType, @LansaTraConstants.CurrencyType String targetCurrencyType) {
        //如果后台返回是 paypal，需要获取支付币种
        if ("PAYPAL".equals(payMethod)) {
            // The view stores the PAYPAL currency, so the server is asked again only until a fetch
            // succeeds; a failed fetch shows a toast and leaves the currency empty for the next
            // change.
            if (TextUtils.isEmpty(view.getPayPalCurrencyType())) {
                LansaTraClient.PAY.getPaypalCurrencyType(new LansaTraCallback<>(new HttpCallback<PaypalCurrencyVo>() {
                    @Override
                    public void onSuccess(PaypalCurrencyVo result) {
                        String targetCurrencyType = result.getCurrencyType();
                        view.setPayPalCurrencyType(targetCurrencyType);
                        showDetaiWithRateInfo(payMethod, sourceCurrencyType, targetCurrencyType);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(String errMsg, Throwable e) {
                        ToastUtil.showCommonTips(getActivity(), e);
                    }
                }));
            } else {
                showDetaiWithRateInfo(payMethod, sourceCurrencyType, view.getPayPalCurrencyType());
            }
        } else {
            // Non-PAYPAL methods use the target currency supplied by the caller unchanged.
            showDetaiWithRateInfo(payMethod, sourceCurrencyType, targetCurrencyType);
        }
    }

    private void showDetaiWithRateInfo(@LansaTraConstants.PayMethod String payMethod, @LansaTraConstants.CurrencyType String sourceCurrencyType, @LansaTraConstants.CurrencyType String targetCurrencyType) {
        // Covers a call that arrives before start has created the cache.
        if (changeRateHashMap == null) {
            changeRateHashMap = new HashMap<>();
        }

        //判断货币类型，若一致，则汇率为1，无需调用查询汇率接口
        if (sourceCurrencyType.equalsIgnoreCase(targetCurrencyType)) {
            // The comparison ignores case, so for example "USD" and "usd" give a rate of 1.0
            // without any request.
            EchangeRate echangeRate = new EchangeRate(sourceCurrencyType, targetCurrencyType, 1.0);
            view.showDetailWithRateInfo(orderType, payMethod, goodVo, buyCount, echangeRate);
        } else {
            //从缓存中取对应支付类型的汇率, 没有则查询汇率接口
            EchangeRate echangeRate = changeRateHashMap.get(payMethod);
            // The cache is keyed by pay method alone, so a rate fetched once for a method is
            // reused for that method even if the currency pair later differs.
            if (echangeRate != null) {
                view.showDetailWithRateInfo(orderType, payMethod, goodVo, buyCount, echangeRate);
            } else {
                // On a cache miss, the view is updated later from the rate callback, not here.
                queryCurrencyRateInfo(payMethod, sourceCurrencyType, targetCurrencyType);
            }
        }
    }


    /**
     * 查询汇率
     *
     * @param payMethod   支付方式
     * @param source      源货币
     * @param target      目标货币
     */
    private void queryCurrencyRateInfo(@LansaTraConstants.PayMethod String payMethod, @LansaTraConstants.CurrencyType String source, @LansaTraConstants.CurrencyType String target) {
        // 源币种与目标币种一致时汇率为1
        if (!TextUtils.isEmpty(source) && source.equals(target)) {
            // This match is exact, not case-insensitive; it only records the rate and returns
            // without updating the view or the cache.
            rate = 1.0;
            return;
        }


        // The request is registered with addSubscription; on success the rate is cached under
        // payMethod and the view is shown, while on error a toast appears and nothing is cached.
        addSubscription(LansaTraClient.APP.queryCurrencyRateInfo(source, target, new LansaTraCallback<>(new HttpCallback<CurrencyRate>() {
            @Override
            public void onSuccess(CurrencyRate result) {
                rate = result.getCurrencyRate();
                EchangeRate echangeRate = new EchangeRate(source, target, rate);
                // 缓存汇率
                changeRateHashMap.put(payMethod, echangeRate);
                view.showDetailWithRateInfo(orderType, payMethod, goodVo, buyCount, echangeRate);
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(String errMsg, Throwable e) {
                ToastUtil.showCommonTips(getActivity(), e);
            }
        })));
    }


    /**
     * 创建订单并开始支付
     *
     * @param promotionCode 优惠码
     */
    @Override
    public void createOrderAndPay(String promotionCode) {
        final String currentPayMethod = view.getCurrentPayMethod();

        // 当且仅当为 PAYPAL 支付时，需要特殊处理(服务器指定的币种)
        if ("PAYPAL".equals(currentPayMethod)) {
            //判断是否已经获取过了paypal币种
            if (TextUtils.isEmpty(view.getPayPalCurrencyType())) {
                // Loading is shown before the currency fetch so that progress covers both the
                // fetch and the payment; if the fetch fails, loading is hidden and the fail view
                // is shown.
                view.showLoading();
                LansaTraClient.PAY.getPaypalCurrencyType(new LansaTraCallback<>(new HttpCallback<PaypalCurrencyVo>() {
                    @Override
                    public void onSuccess(PaypalCurrencyVo result) {
                        String currencyType = result.getCurrencyType();
                        view.setPayPalCurrencyType(currencyType);
                        doPayImpl(currentPayMethod, currencyType, promotionCode);
                    }

                    @Override
                    public void onError(String errMsg, Throwable e) {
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
            //默认获取源币种
            doPayImpl(currentPayMethod, view.getCurrentCurrencyType(), promotionCode);
        }


    }

    private void doPayImpl(String currentPayMethod, String currencyType, String promotionCode) {
        // Payment receives the method, count, order type, resolved currency and goods;
        // promotionCode and an empty string are passed on to its createOrderAndPay.
        Payment payment = new Payment(currentPayMethod, buyCount, orderType, currencyType, goodVo);
        // onPayStart shows loading again; success and failure are posted through UIUtils.post, and
        // each one hides loading before showing its result view, while onPayEnd does nothing.
        addSubscription(payment.createOrderAndPay(getActivity(), promotionCode, "", new Payment.PayTaskCallBack() {
            @Override
            public void onPayStart() {
                view.showLoading();
            }


            @Override
            public void onPaySuccess(OrderItemBean orderItemBean) {
                UIUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        view.hideLoading();
                        //支付成功后，显示支付成功界面
                        view.showSuccessView(orderItemBean);
                    }
                });
            }

            @Override
            public void onPayFail(String errMsg) {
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

    @Override
    public String getOrderType() {
        return orderType;
    }
}
