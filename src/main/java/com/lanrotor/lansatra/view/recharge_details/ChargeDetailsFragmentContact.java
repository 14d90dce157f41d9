/*
 * States what the charge records list and its presenter promise each other. The view receives the
 * record list, the empty and network-error states, and a load-more switch. The presenter pages
 * through the records via refresh and loadMore.
 */
package com.lanrotor.lansatra.view.recharge_details;

import com.ixvonia.glocalmesdk.business_app.appmodol.FlowRecordVo;
import com.lanrotor.lansatra.base_view.mvpbase.BaseDataPresenter;
import com.lanrotor.lansatra.base_view.mvpbase.BaseLoadingView;
import com.lanrotor.lansatra.base_view.mvpbase.BaseView;
import com.lanrotor.lansatra.view.purchas_record.BuyRecordContact;

import java.util.List;

public class ChargeDetailsFragmentContact {


    public interface View extends BaseLoadingView<BuyRecordContact.Presenter> {
        void initData(List<FlowRecordVo> list);

        void showEmptyView();

        void showNetErrorView();

        void setLoadMore(boolean enable);
    }

    public static abstract class Presenter extends BaseDataPresenter {
        public Presenter(BaseView view) {
            super(view);
        }

        public abstract void loadMore();

        public abstract void refresh();
    }
}
