/*
 * Defines the paged account-change list screen. The presenter's refresh and loadMore request
 * pages. The view receives the accumulated list, an empty state, a network error state and whether
 * more pages may be loaded.
 */
package com.lanrotor.lansatra.view.recharge_details;

import com.ixvonia.glocalmesdk.business_app.appmodol.AccountChangeVo;
import com.lanrotor.lansatra.base_view.mvpbase.BaseDataPresenter;
import com.lanrotor.lansatra.base_view.mvpbase.BaseLoadingView;
import com.lanrotor.lansatra.base_view.mvpbase.BaseView;
import com.lanrotor.lansatra.view.purchas_record.BuyRecordContact;

import java.util.List;

public class RechargeDetailsFragmentContact {
    public interface View extends BaseLoadingView<BuyRecordContact.Presenter> {
        void initData(List<AccountChangeVo> buyRecordData);

        void showNetErrorView();

        void showEmptyView();

        /**
         * true enables the load-more gesture, false disables it.
         */
        void setLoadMore(boolean isloadMore);
    }

    public static abstract class Presenter extends BaseDataPresenter {
        public Presenter(BaseView baseView) {
            super(baseView);
        }

        /**
         * Implementations restart from the first page here, while loadMore fetches the next one.
         */
        public abstract void refresh();

        public abstract void loadMore();
    }
}
