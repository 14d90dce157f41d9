package com.lanrotor.lansatra.view.sms;

import android.os.Bundle;

import com.lanrotor.lansatra.base_view.mvpbase.BaseDataPresenter;
import com.lanrotor.lansatra.base_view.mvpbase.BaseLoadingView;
import com.lanrotor.lansatra.base_view.mvpbase.BaseView;

public class SmsContract {

    public interface View extends BaseLoadingView<Presenter> {
        String getSmsCode();

        /** The account being verified; an e-mail account needs no code. */
        void showAccount(String text, boolean needsCode);

        /** Locks resending until the countdown ends. */
        void startCountDown();

        void toSetPwdPage(Bundle bundle);
    }

    public static abstract class Presenter extends BaseDataPresenter {

        public Presenter(BaseView view) {
            super(view);
        }

        public abstract void sendCode();

        public abstract void next();
    }
}
