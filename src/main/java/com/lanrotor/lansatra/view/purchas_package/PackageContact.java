/*
 * Pairs the callbacks the package screen exposes with an abstract presenter that fetches the
 * regular and discounted package lists. The view's update and placeholder methods are what the
 * presenter calls with its results.
 */
package com.lanrotor.lansatra.view.purchas_package;

import com.ixvonia.glocalmesdk.business_app.appmodol.GoodVo;
import com.lanrotor.lansatra.base_view.mvpbase.BaseDataPresenter;
import com.lanrotor.lansatra.base_view.mvpbase.BaseLoadingView;
import com.lanrotor.lansatra.base_view.mvpbase.BaseView;
import com.lanrotor.lansatra.view.home.HomeContact;

import java.util.List;

public class PackageContact {
    public interface View extends BaseLoadingView<HomeContact.Presenter> {
        public void updatePackageList(List<GoodVo> goodVos);
        public void updateDiscPackageList(List<GoodVo> goodVos);
        public void showEmptyView();
        public void showNetErrorView();
    }

    public static abstract class Presenter extends BaseDataPresenter {

        /**
         * Hands the view to BaseDataPresenter. Subclasses only have to supply the two list
         * requests.
         */
        public Presenter(BaseView baseView) {
            super(baseView);
        }
        //获取所有的套餐
        public abstract void getPackageOfferList();
        //获取所有的折扣套餐
        public abstract void getDiscPackageOfferList();
    }
}
