package com.lanrotor.lansatra.view.account;

import android.app.Activity;

import com.ixvonia.glocalmesdk.business_app.appmodol.BalanceInfo;
import com.ixvonia.glocalmesdk.business_app.appmodol.UserInfo;
import com.lanrotor.lansatra.base_view.mvpbase.BaseDataPresenter;
import com.lanrotor.lansatra.base_view.mvpbase.BaseLoadingView;
import com.lanrotor.lansatra.base_view.mvpbase.BaseView;
import com.lanrotor.lansatra.model.beans.LoginBean;

/**
 * Contract between the "my account" page and its presenter.
 */
public class MyAccountContact {

    public interface View extends BaseLoadingView<Presenter> {

        void initMsgData(LoginBean loginBean);

        void initUserData(UserInfo userInfo);

        void updateBalance(BalanceInfo balanceInfo);

        /** Number of the user's coupons that can still be used. */
        void showCouponsData(int validCount);

        void updateUnReadNotificationView(int unReadCount);
    }

    public static abstract class Presenter extends BaseDataPresenter {
        public Presenter(BaseView view) {
            super(view);
        }

        /**
         * Needs the host Activity: the page is a fragment.
         */
        public abstract void start(Activity activity);
    }
}
