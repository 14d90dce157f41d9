package com.lanrotor.lansatra.base_view.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

/**
 * Binding of BaseButterKnifeActivity, which binds no fields itself (it finds its title bar in
 * onCreate); the screens' bindings extend it.
 */
public class BaseButterKnifeActivity_ViewBinding implements Unbinder {
  private BaseButterKnifeActivity target;

  @UiThread
  public BaseButterKnifeActivity_ViewBinding(BaseButterKnifeActivity target, View source) {
    this.target = target;
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
