package com.lanrotor.lansatra.view.region_traffic;

import com.lanrotor.lansatra.base_view.mvpbase.BaseDataPresenter;
import com.lanrotor.lansatra.base_view.mvpbase.BaseLoadingView;
import com.lanrotor.lansatra.base_view.mvpbase.BaseView;
import com.lanrotor.lansatra.model.beans.RegionTrafficDataEntity;

import java.util.List;

/**
 * Contract between the region traffic page (goods of a country, a region group, a promotion code
 * or a recommend list) and its presenter.
 */
public class RegionTrafficContact {

    public interface View extends BaseLoadingView<Presenter> {
        /**
         * imageUrl may be empty; then defaultImageRes is shown.
         */
        void updateHeader(String title, String extraRegion, String imageUrl, int defaultImageRes);

        void showEmptyView(boolean show);

        /**
         * Sections tagged "CX", "PKG" or "ACROSS"; iso2 is the country or group they belong to.
         */
        void updateRegionPackageList(List<RegionTrafficDataEntity> list, String iso2);

        void showErrorView();
    }

    public static abstract class Presenter extends BaseDataPresenter {
        public Presenter(BaseView view) {
            super(view);
        }

        public abstract void refreshData();

        public abstract void getCountryListData(String iso2, String goodsType, String categoryCode);

        public abstract void getRecommendListData(String groupCode);

        public abstract void getGoodsListByPromotionCode(String promotionCode);

        public abstract void toServicePage();
    }
}
