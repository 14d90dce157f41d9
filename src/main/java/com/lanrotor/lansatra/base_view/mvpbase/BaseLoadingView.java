package com.lanrotor.lansatra.base_view.mvpbase;

/**
 * A view that shows a loading state while its presenter P works.
 */
public interface BaseLoadingView<P> extends BaseView {
    void showLoading();

    void hideLoading();
}
