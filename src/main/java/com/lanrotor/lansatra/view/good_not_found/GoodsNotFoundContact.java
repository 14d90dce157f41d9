/*
 * Declares the contract between the goods-not-found page and its presenter. The presenter adds one
 * action, opening the service page, and the view adds nothing beyond the base loading view.
 */
package com.lanrotor.lansatra.view.good_not_found;

import com.lanrotor.lansatra.base_view.mvpbase.BaseDataPresenter;
import com.lanrotor.lansatra.base_view.mvpbase.BaseLoadingView;
import com.lanrotor.lansatra.base_view.mvpbase.BaseView;

public class GoodsNotFoundContact {

  public abstract static class Presenter extends BaseDataPresenter {

    public Presenter(BaseView baseView) {
      super(baseView);
    }

    public abstract void toServicePage();
  }

  public interface View extends BaseLoadingView<Presenter> {

  }
}
