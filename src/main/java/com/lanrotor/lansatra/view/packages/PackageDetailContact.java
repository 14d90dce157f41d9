package com.lanrotor.lansatra.view.packages;

import com.ixvonia.glocalmesdk.business_app.appmodol.OrderRelationVo;
import com.lanrotor.lansatra.base_view.mvpbase.BaseDataPresenter;
import com.lanrotor.lansatra.base_view.mvpbase.BaseLoadingView;
import com.lanrotor.lansatra.base_view.mvpbase.BaseView;

/**
 * Contract between the package detail screen and its presenter.
 */
public class PackageDetailContact {

    public interface View extends BaseLoadingView<Presenter> {
        /**
         * 显示套餐详情
         */
        void refreshPackageItemView(OrderRelationVo orderRelationVo);

        /**
         * Shows the cancel button when the backend allows cancelling, the buy-again state otherwise.
         */
        void refreshPackageItemCancelView(boolean changeUIOnly, boolean canBeCancel);

        /**
         * 退订结果; message is the failure text.
         */
        void onUnsubscribePkgResult(boolean ok, String message);
    }

    public static abstract class Presenter extends BaseDataPresenter {
        public Presenter(BaseView baseView) {
            super(baseView);
        }

        /**
         * 退订套餐, refunded to the balance
         */
        public abstract void doCancelPackage();

        /**
         * 再次购买: the checkout of the same goods
         */
        public abstract void doBuyAgain();
    }
}
