/*
 * Declares the contract between the pay screen and its presenter. The presenter is told of payment
 * method changes and asked to create and pay the order. The view shows the goods, converted
 * amounts, loading state and final result, and exposes the user's current choices back to the
 * presenter.
 */
package com.lanrotor.lansatra.view.pay;

import com.ixvonia.glocalmesdk.LansaTraConstants;
import com.ixvonia.glocalmesdk.business_app.appmodol.GoodVo;
import com.lanrotor.lansatra.base_view.mvpbase.BaseDataPresenter;
import com.lanrotor.lansatra.base_view.mvpbase.BaseLoadingView;
import com.lanrotor.lansatra.base_view.mvpbase.BaseView;
import com.lanrotor.lansatra.model.beans.EchangeRate;
import com.lanrotor.lansatra.model.beans.OrderItemBean;
import com.lanrotor.lansatra.view.packages.PackageDetailContact;

public class PayContact {

    public static abstract class Presenter extends BaseDataPresenter {

        public Presenter(BaseView view) {
            super(view);
        }


        /**
         * PayActivity passes the chosen method's currency as the order currency, or the user's own
         * currency for balance payments, alongside the goods' currency.
         */
        public abstract void onPayMethodChange(String payMethod, String goodsCurrencyType, String orderCurrencyType);

        /**
         * PayActivity calls this only after its own checks, the balance confirmation dialog and
         * the WeChat installation test.
         */
        public abstract void createOrderAndPay(String promotionCode);
        @LansaTraConstants.OrderType
        public abstract String getOrderType();
    }

    public interface View extends BaseLoadingView<PackageDetailContact.Presenter> {


        void setUpGoodsView(GoodVo goodsInfoBean, final int goodCount, @LansaTraConstants.OrderType String orderType);

        void showDetailWithRateInfo(@LansaTraConstants.OrderType String orderType, @LansaTraConstants.PayMethod String currentPayMethod, GoodVo goodsInfoBean, final int goodCount, final EchangeRate rate);

        @LansaTraConstants.PayMethod
        String getCurrentPayMethod();
        @LansaTraConstants.CurrencyType
        String getCurrentCurrencyType();
        @LansaTraConstants.CurrencyType
        String getPayPalCurrencyType();

        void setPayPalCurrencyType(@LansaTraConstants.CurrencyType String paypalCurrencyType);

        void showFailView();

        void showSuccessView(OrderItemBean order);
    }

}
