/*
 * Binds the fragment's refresh layout and recycler view from the inflated root. unbind nulls both
 * so the fragment drops its view references, and a second unbind throws.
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

public class RechargeDetailsFragment_ViewBinding implements Unbinder {
  private RechargeDetailsFragment target;

  @UiThread
  public RechargeDetailsFragment_ViewBinding(RechargeDetailsFragment target, View source) {
    this.target = target;

    // Either lookup throws if its id is missing or the view has another type. The two ids come
    // from different R classes.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.rechargeRecyclerView = Utils.findRequiredViewAsType(source, com.lanrotor.lansatra.R.id.rechargeRecyclerView, "field 'rechargeRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.rechargeRecyclerView = null;
  }
}
