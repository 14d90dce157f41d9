/*
 * Pairs the view the activity implements with the abstract presenter that drives it, and holds the
 * intent extra keys that start reads to fill the IMEI and password.
 */
package com.lanrotor.lansatra.view.device.manual_bind;

import com.lanrotor.lansatra.base_view.mvpbase.BaseDataPresenter;
import com.lanrotor.lansatra.base_view.mvpbase.BaseLoadingView;
import com.lanrotor.lansatra.base_view.mvpbase.BaseView;

public class ManualBindingContract {

    /**
     * A caller that puts strings under these two keys makes the screen fill both fields and begin
     * binding right away.
     */
    public static String DEVICE_IMEI = "device_imei";
    public static String DEVICE_PASSWORD = "device_password";

    public interface View extends BaseLoadingView<Presenter> {

        String getIMEI();

        String getPwd();

        void setIMEI(String iemi);

        void setPwd(String pwd);

        /**
         * Called by the presenter after each edit; true enables the bind button and false disables
         * it.
         */
        void btnClickable(boolean flag);

        void toSuccessBind();
    }

    public static abstract class Presenter extends BaseDataPresenter {

        public Presenter(BaseView view) {
            super(view);
        }

        public abstract void bindDevice();

        public abstract void bindClickable();

        public abstract void restartDevice();

        //转到聊天在线客服界面
        public abstract void toServicePage();

    }
}
