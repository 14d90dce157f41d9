/*
 * Runs one purchase. createOrderAndPay asks the SDK to create an order for the goods, count,
 * payment method, order type and currency given to the constructor. On success, doPay passes the
 * returned order to the SDK's unified pay call. Progress reaches the PayTaskCallBack as start,
 * then success or failure, then end as each request completes. A successful CYBERSOURCE payment
 * also sends a follow-up callback request.
 */
package com.lanrotor.lansatra.util;

import android.app.Activity;
import android.text.TextUtils;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.LansaTraConstants;
import com.ixvonia.glocalmesdk.business_app.appmodol.CreateOrderRes;
import com.ixvonia.glocalmesdk.business_app.appmodol.GoodVo;
import com.ixvonia.glocalmesdk.common.callback.UCSubscription;
import com.ixvonia.glocalmesdk.common.callback.UCSubscriptionImpl;
import com.ixvonia.glocalmesdk.common.http.model.CysBaseData;
import com.ixvonia.utils.utilcode.LogUtils;
import com.lanrotor.lansatra.event.EventMsg;
import com.lanrotor.lansatra.http.LansaTraCallback;
import com.lanrotor.lansatra.http.HttpCallback;
import com.lanrotor.lansatra.model.beans.OrderItemBean;

public class Payment {

    @LansaTraConstants.PayMethod
    private String mPaymethod;
    @LansaTraConstants.OrderType
    private String mOrderType;
    @LansaTraConstants.CurrencyType
    private String mCurrencyType;
    private int mCount;
    private GoodVo mGoodVo;

    @LansaTraConstants.CurrencyType
    private String mPayPalCurrencyType;

    private Payment() {
    }

    /**
     * @param paymethod    支付类型
     * @param count        购买数量
     * @param orderType    订单类型
     * @param currencyType 币种
     * @param goodVo       商品
     */
    public Payment(@LansaTraConstants.PayMethod String paymethod, int count, @LansaTraConstants.OrderType String orderType
            , @LansaTraConstants.CurrencyType String currencyType, GoodVo goodVo) {
        mPaymethod = paymethod;
        mCount = count;
        mOrderType = orderType;
        mCurrencyType = currencyType;
        mGoodVo = goodVo;
    }

    /**
     * Set by createOrderAndPay and read by both request callbacks. The success, fail and end calls
     * are skipped while it is null.
     */
    private PayTaskCallBack mPayTaskCallBack;

    /**
     * The order amount is cast to double before dividing by 100, so 1999 becomes 19.99 instead of
     * being cut by integer division. On success the result bean holds this instance's count and
     * goods name together with the order response.
     */
    private void doPay(Activity activity, CreateOrderRes orderRes) {
        //调用统一支付接口
        LansaTraClient.PAY.pay(activity, mPaymethod, mGoodVo.getGoodsName(), mCurrencyType, orderRes.getOrderSN(), (double) orderRes.getAmount() / 100, new
                LansaTraCallback<>(new HttpCallback<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        LogUtils.d("onSuccess:payMethod:" + mPaymethod);
                        cysPayCallback();
                        if (mPayTaskCallBack != null) {
                            OrderItemBean result = new OrderItemBean();
                            result.setBuyCount(mCount);
                            result.setGoodsName(mGoodVo.getGoodsName());
                            result.setCreateOrderRes(orderRes);
                            mPayTaskCallBack.onPaySuccess(result);
                        }
                    }

                    @Override
                    public void onError(String errorCode, Throwable responseThrowable) {
                        LogUtils.d("onError:payMethod:" + mPaymethod + " errorCode:" + errorCode);
                        if (mPayTaskCallBack != null) {
                            mPayTaskCallBack.onPayFail(errorCode);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (mPayTaskCallBack != null) {
                            mPayTaskCallBack.onPayEnd();
                        }
                    }
                }));
    }

    /**
     * 如果支付方式为CYBERSOURCE，添加回调请求
     */
    private void cysPayCallback() {
        // Runs only for the CYBERSOURCE method after a successful payment. Its three callbacks are
        // empty, so the outcome never reaches PayTaskCallBack.
        if (mPaymethod.equals("CYBERSOURCE")){
            LansaTraClient.PAY.callbackCys(new LansaTraCallback<>(new HttpCallback<CysBaseData>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(String errorCode, Throwable responseThrowable) {

                }

                @Override
                public void onSuccess(CysBaseData cysBaseData) {

                }
            }));
        }
    }

    /**
     * 创建订单
     */
    public UCSubscription createOrderAndPay(Activity activity, String userIp, String userTime, PayTaskCallBack payTaskCallBack) {
        // A missing currency or missing goods returns an empty subscription and calls no
        // PayTaskCallBack method, not even onPayStart.
        if (TextUtils.isEmpty(mCurrencyType) || mGoodVo == null) {
            return new UCSubscriptionImpl(null);
        }
        setPayTaskCallBack(payTaskCallBack);
        // There is no null check here, so payTaskCallBack must not be null once the inputs pass
        // the check above.
        mPayTaskCallBack.onPayStart();
        return LansaTraClient.APP.createOrder(mGoodVo.getGoodsId(), mCount, mPaymethod, mOrderType, mCurrencyType, userIp, userTime, new LansaTraCallback<>(new
                        HttpCallback<CreateOrderRes>() {
                            @Override
                            public void onSuccess(CreateOrderRes createOrderRes) {
                                LogUtils.d("createOrderRes:" + createOrderRes.toString());
                                // Payment starts only after the order exists. The promotions event
                                // is posted right after doPay is called, without waiting for the
                                // payment callbacks.
                                doPay(activity, createOrderRes);
                                RxBus.getInstance().post(new EventMsg<>("EVENT_MY_PROMOTIONS"));
                            }

                            @Override
                            public void onError(String errorCode, Throwable responseThrowable) {
                                if (mPayTaskCallBack != null) {
                                    mPayTaskCallBack.onPayFail(errorCode);
                                }
                            }

                            @Override
                            public void onCompleted() {
                                // Both the order request's completion and the payment's completion
                                // in doPay call onPayEnd, so a listener can see it more than once
                                // per purchase.
                                if (mPayTaskCallBack != null) {
                                    mPayTaskCallBack.onPayEnd();
                                }
                            }
                        }
        ));
    }


    public void setPayTaskCallBack(PayTaskCallBack payTaskCallBack) {
        mPayTaskCallBack = payTaskCallBack;
    }

    /**
     * onPayFail receives the error code from whichever request failed, either order creation or
     * payment.
     */
    public interface PayTaskCallBack {
        void onPayStart();

        void onPaySuccess(OrderItemBean response);

        void onPayFail(String errMsg);

        void onPayEnd();
    }

}
