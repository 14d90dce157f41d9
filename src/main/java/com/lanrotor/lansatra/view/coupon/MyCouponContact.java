package com.lanrotor.lansatra.view.coupon;

import com.ixvonia.glocalmesdk.business_app.appmodol.PromotionVo;
import com.lanrotor.lansatra.base_view.mvpbase.BaseDataPresenter;
import com.lanrotor.lansatra.base_view.mvpbase.BaseLoadingView;
import com.lanrotor.lansatra.base_view.mvpbase.BaseView;

import java.util.List;

/**
 * Contract between the coupon lists (available and invalid) and their presenter.
 */
public class MyCouponContact {

    public interface View extends BaseLoadingView<Presenter> {
        /**
         * All of the user's coupons; each view keeps the ones it shows.
         */
        void initData(List<PromotionVo> datas);

        void showEmptyView();

        void showNetErrorView();
    }

    public static abstract class Presenter extends BaseDataPresenter {
        public Presenter(BaseView view) {
            super(view);
        }

        /**
         * Reloads on the user's request and tells other screens.
         */
        public abstract void refresh();
    }
}
