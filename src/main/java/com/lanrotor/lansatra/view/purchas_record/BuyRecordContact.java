package com.lanrotor.lansatra.view.purchas_record;

import com.lanrotor.lansatra.base_view.mvpbase.BaseDataPresenter;
import com.lanrotor.lansatra.base_view.mvpbase.BaseView;

/**
 * Contract of the purchase records; the balance detail lists name its presenter as their views'
 * type parameter.
 */
public class BuyRecordContact {

    public static abstract class Presenter extends BaseDataPresenter {
        public Presenter(BaseView view) {
            super(view);
        }
    }
}
