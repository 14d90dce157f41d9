package com.lanrotor.lansatra.base_view.mvpbase;

/**
 * Marks a view of the MVP screens; BaseDataPresenter keeps it when it is an Activity.
 */
public interface BaseView {
}
