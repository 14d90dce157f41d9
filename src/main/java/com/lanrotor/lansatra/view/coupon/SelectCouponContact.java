package com.lanrotor.lansatra.view.coupon;

import com.ixvonia.glocalmesdk.business_app.appmodol.PromotionVo;
import com.lanrotor.lansatra.base_view.mvpbase.BaseDataPresenter;
import com.lanrotor.lansatra.base_view.mvpbase.BaseLoadingView;
import com.lanrotor.lansatra.base_view.mvpbase.BaseView;

import java.util.List;

/**
 * Contract between the coupon choice of an order and its presenter.
 */
public class SelectCouponContact {

    public interface View extends BaseLoadingView<Presenter> {
        void initValidCoupon(List<PromotionVo> availableList);

        void initInvalidCoupon(List<PromotionVo> list);

        void showNetErrorView();

        void showEmptyView();

        void toScanPage();

        String getEditCode();

        /**
         * Returns the chosen coupon to the order; null means no coupon.
         */
        void setCouponCodeResult(PromotionVo promotionVo);
    }

    public static abstract class Presenter extends BaseDataPresenter {
        public Presenter(BaseView view) {
            super(view);
        }

        /**
         * Checks a typed code with the backend.
         */
        public abstract void exchangeCoupon(String couponCode);

        public abstract void scanCoupon();
    }
}
