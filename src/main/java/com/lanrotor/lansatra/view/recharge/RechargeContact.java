/*
 * The view has one update for the account balance and one for the list of top-up offers, matching
 * the presenter's two fetch methods.
 */
package com.lanrotor.lansatra.view.recharge;

import com.ixvonia.glocalmesdk.business_app.appmodol.BalanceInfo;
import com.ixvonia.glocalmesdk.business_app.appmodol.GoodVo;
import com.lanrotor.lansatra.base_view.mvpbase.BaseDataPresenter;
import com.lanrotor.lansatra.base_view.mvpbase.BaseLoadingView;
import com.lanrotor.lansatra.base_view.mvpbase.BaseView;

import java.util.List;

/**
 * Contract between the top-up page (balance and top-up offers) and its presenter.
 */
public class RechargeContact {

    /**
     * Implemented by the top-up page; showing and hiding the loading state comes from
     * BaseLoadingView.
     */
    public interface View extends BaseLoadingView<Presenter> {
        void updateBalance(BalanceInfo balanceInfo);

        void updateRechargeList(List<GoodVo> goodVoList);
    }

    /**
     * The constructor hands the view to BaseDataPresenter.
     */
    public static abstract class Presenter extends BaseDataPresenter {
        public Presenter(BaseView view) {
            super(view);
        }

        public abstract void getBalance();

        public abstract void getRechargeOfferList();
    }
}
