/*
 * Pairs the voucher top-up screen's view contract with its abstract presenter. The presenter opens
 * the scanner, submits a code or opens customer service, and reports a successful top-up back
 * through rechargeSuccess.
 */
package com.lanrotor.lansatra.view.recharge_card;

import com.ixvonia.glocalmesdk.business_app.appmodol.RechargeCardVo;
import com.lanrotor.lansatra.base_view.mvpbase.BaseDataPresenter;
import com.lanrotor.lansatra.base_view.mvpbase.BaseLoadingView;
import com.lanrotor.lansatra.base_view.mvpbase.BaseView;

public class RechargeCardContact {

    public interface View extends BaseLoadingView<Presenter> {
        void rechargeSuccess(RechargeCardVo vo);
    }

    public static abstract class Presenter extends BaseDataPresenter {
        public Presenter(BaseView view) {
            super(view);
        }

        public abstract void goToScanPage();
        /**
         * The presenter passes force as true only after the user confirms charging in the dialog
         * the server's reply triggers.
         */
        public abstract void doSubmit(String voucherCode, boolean force);
        public abstract void toServicePage();//跳转到客服页面

    }
}
