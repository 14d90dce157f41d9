/*
 * Defines the contract between the order payment screen and its presenter. View lists what the
 * screen shows or reports: coupons, pre-calculated totals, goods, payment method and currency,
 * exchange-rate details, the payment outcome and devices. Presenter lists the actions the screen
 * can trigger. Many String parameters are constrained by LansaTraConstants annotations to
 * order-type, pay-method or currency values.
 */
package com.lanrotor.lansatra.view.pay;

import com.ixvonia.glocalmesdk.LansaTraConstants;
import com.ixvonia.glocalmesdk.business_app.appmodol.CustPromotionVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.GoodVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.PreCalcOrderVo;
import com.ixvonia.glocalmesdk.business_app.apprequest.TerminalGroupVO;
import com.lanrotor.lansatra.base_view.mvpbase.BaseDataPresenter;
import com.lanrotor.lansatra.base_view.mvpbase.BaseLoadingView;
import com.lanrotor.lansatra.base_view.mvpbase.BaseView;
import com.lanrotor.lansatra.model.beans.EchangeRate;
import com.lanrotor.lansatra.model.beans.OrderItemBean;
import com.lanrotor.lansatra.view.packages.PackageDetailContact;

public class OrderPayContact {

    public interface View extends BaseLoadingView<PackageDetailContact.Presenter> {
        /**
         * Receives null when the promotion query fails, so implementations must handle a missing
         * value.
         */
        void showCouponData(CustPromotionVo custPromotionVo);

        /**
         * count is the purchase quantity, passed alongside the result; vo is null when the
         * pre-calculation request fails.
         */
        void showPreCalcOrderData(PreCalcOrderVo vo, int count);

        void setUpGoodsView(GoodVo goodVo, int buyCount,@LansaTraConstants.OrderType String orderType);

        @LansaTraConstants.PayMethod
        String getCurrentPayMethod();

        void showDetailWithRateInfo(@LansaTraConstants.OrderType String orderType, @LansaTraConstants.PayMethod String payMethod, GoodVo goodVo, int buyCount, EchangeRate
            rate);

        @LansaTraConstants.CurrencyType
        String getCurrentCurrencyType();

        /**
         * The PayPal currency is stored on the view, and the presenter treats an empty value as
         * not yet fetched.
         */
        void setPayPalCurrencyType(@LansaTraConstants.CurrencyType String currencyType);

        @LansaTraConstants.CurrencyType
        String getPayPalCurrencyType();

        void showSuccessView(OrderItemBean orderItemBean);

        void showFailView();

        void showDeviceList(GoodVo goodsVO);

        void showSelectDevice(TerminalGroupVO vo);

        String getPromotionCode();

        String getDeviceImei();
    }

    public static abstract class Presenter extends BaseDataPresenter{
        /**
         * The base presenter receives the screen as a plain BaseView.
         */
        public Presenter(BaseView baseView) {
            super(baseView);
        }

        /**
         * Called when the user picks a payment method; the currencies describe the conversion
         * whose rate should be shown.
         */
        public abstract void onPayMethodChange(String payMethod, String sourceCurrencyType, String targetCurrencyType);

        public abstract void createOrderAndPay(String promotionCode);

        @LansaTraConstants.OrderType
        public abstract String getOrderType();

        public abstract void queryCustPromotionByGoods();

        public abstract void selectCoupon();

        public abstract void selectDevice();

        public abstract void addDevice();

        /**
         * An empty promotion code requests the totals without any coupon applied.
         */
        public abstract void preCalcOrderVo(String promotionCode);
    }



}
