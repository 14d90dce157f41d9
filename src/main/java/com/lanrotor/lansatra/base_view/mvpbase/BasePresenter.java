package com.lanrotor.lansatra.base_view.mvpbase;

/**
 * A presenter is started once its view is ready and destroyed with it.
 */
public interface BasePresenter {
    void start();

    void onDestroy();
}
