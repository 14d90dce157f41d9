/*
 * Looks up the two amount text views of a recharge row by id and stores them in the holder. The
 * lookup fails if a view is missing or has the wrong type. unbind sets both fields to null and may
 * run only once per binding.
 */
package com.lanrotor.lansatra.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrotor.lansatra.R;

public class RechargeAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private RechargeAdapter.MyViewHolder target;

  @UiThread
  public RechargeAdapter$MyViewHolder_ViewBinding(RechargeAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.tvRechargeAccount = Utils.findRequiredViewAsType(source, R.id.tv_recharge_account, "field 'tvRechargeAccount'", TextView.class);
    target.tvGivingAccount = Utils.findRequiredViewAsType(source, R.id.tv_giving_account, "field 'tvGivingAccount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeAdapter.MyViewHolder target = this.target;
    // A second unbind call throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRechargeAccount = null;
    target.tvGivingAccount = null;
  }
}
