/*
 * Finds the charge details fragment's refresh layout and recycler view by id in the given root
 * view, failing if either is missing or of another type. unbind clears both fields and throws if
 * called a second time.
 */
package com.lanrotor.lansatra.view.recharge_details;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lanrotor.roamingman.R;

public class ChargeDetailsFragment_ViewBinding implements Unbinder {
  private ChargeDetailsFragment target;

  /**
   * Only this two-argument form exists, so the caller must supply the fragment's root view.
   */
  @UiThread
  public ChargeDetailsFragment_ViewBinding(ChargeDetailsFragment target, View source) {
    this.target = target;

    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.rechargeRecyclerView = Utils.findRequiredViewAsType(source, com.lanrotor.lansatra.R.id.rechargeRecyclerView, "field 'rechargeRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargeDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.rechargeRecyclerView = null;
  }
}
