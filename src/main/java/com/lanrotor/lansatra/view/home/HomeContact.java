/*
 * Declares the contract between the home screen and its presenter: an interface of display
 * operations that the screen implements, and an abstract presenter of data and navigation
 * operations. The interface is typed on this Presenter through BaseLoadingView. The Presenter
 * constructor accepts any BaseView and hands it to BaseDataPresenter.
 */
package com.lanrotor.lansatra.view.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ixvonia.glocalmesdk.business_app.appmodol.GoodVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.OrderRelationVo;
import com.ixvonia.glocalmesdk.business_app.appmodol.QueryUsingGoodsInfoVo;
import com.lanrotor.lansatra.base_view.mvpbase.BaseDataPresenter;
import com.lanrotor.lansatra.base_view.mvpbase.BaseLoadingView;
import com.lanrotor.lansatra.base_view.mvpbase.BaseView;
import com.lanrotor.lansatra.model.beans.BannerUrlBean;

import java.util.List;

public class HomeContact {

    /**
     * A public shared request code, so the screen and the presenter compare the same value in
     * onActivityResult.
     */
    public static final int REQUEST_CODE_COUNTRY_HOME = 100;

    public interface View extends BaseLoadingView<Presenter> {

        void updateRequestResult(boolean isSuccess);

        void dismissSelectCountryDialog();

        void showSelectCountry();

        void updateUnReadNotificationView(int unReadMessageCount);

        void showDeviceOnlineCount(int deviceCount);

        void showCardAnimation(boolean show);

        void updateNewGuidelines(boolean isNeedToShowNewGuidelines);

        /**
         * Takes the same argument types, in the same order, as HomePackageStatusCard.updateView,
         * so a screen can pass all four through to the card.
         */
        void updateUsingInfo(OrderRelationVo orderRelationVo, OrderRelationVo goodOrder, QueryUsingGoodsInfoVo usingGoodsInfoVo, boolean isPackExpire);

        void updateRecommendList(List<GoodVo> mRecommendList);

        /**
         * The home banner data that getBannerData is paired with, typed on BannerUrlBean like the
         * activity dialog list.
         */
        void updateBanner(List<BannerUrlBean> banners);

        void showHomeActDialog(List<BannerUrlBean> homeActivityBeans);

        void toBindPage();

        void showBalance();
    }

    /**
     * Abstract, so a concrete presenter must supply every operation below; its constructor only
     * forwards the view to BaseDataPresenter.
     */
    public static abstract class Presenter extends BaseDataPresenter {
        public Presenter(BaseView view) {
            super(view);
        }

        public abstract void refreshData();

        public abstract void toServicePage();

        public abstract void start(Activity activity);

        public abstract boolean isNeedToShowNewGuidelines();

        public abstract void onNewGuidelinesViewClose();

        public abstract void onRestart();

        public abstract void getDeviceList();

        public abstract void getBannerData(String type);

        public abstract void checkVersion();

        public abstract void bindDevice(Context context);

        public abstract void getInterstitialData(String type);

        public abstract void getRecommendListData(String userType);

        /**
         * Mirrors the activity callback's signature, so a screen can pass its result through as is
         * and the request code above can be checked here.
         */
        public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

        public abstract void getBalance();
    }
}
