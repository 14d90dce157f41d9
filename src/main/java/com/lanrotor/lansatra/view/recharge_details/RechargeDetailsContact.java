/*
 * Pairs a balance-display view with an abstract presenter whose getBalance fetches the balance and
 * hands it to View.updateBalance; RechargeDetailsPresenter is the implementation.
 */
package com.lanrotor.lansatra.view.recharge_details;

import com.ixvonia.glocalmesdk.business_app.appmodol.BalanceInfo;
import com.lanrotor.lansatra.base_view.mvpbase.BaseDataPresenter;
import com.lanrotor.lansatra.base_view.mvpbase.BaseLoadingView;
import com.lanrotor.lansatra.base_view.mvpbase.BaseView;
import com.lanrotor.lansatra.view.home.HomeContact;

public class RechargeDetailsContact {
    public interface View extends BaseLoadingView<HomeContact.Presenter> {
        void updateBalance(BalanceInfo balanceInfo);

    }

    public static abstract class Presenter extends BaseDataPresenter {

        public Presenter(BaseView baseView) {
            super(baseView);
        }

        /**
         * Implementations deliver the result asynchronously through View.updateBalance rather than
         * returning it.
         */
        public abstract void getBalance();
    }
}
