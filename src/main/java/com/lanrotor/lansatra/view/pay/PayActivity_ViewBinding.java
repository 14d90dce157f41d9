/*
 * Connects PayActivity's annotated view fields to the views in its layout and routes confirm
 * button clicks to onViewClicked; unbind undoes both.
 */
package com.lanrotor.lansatra.view.pay;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrotor.lansatra.R;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  private View btnConfirmView;

  /**
   * Binding to an activity searches its whole decor view for the fields' ids.
   */
  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails, naming the quoted field, when the view is missing or has the
    // wrong type.
    target.pmgPayment = Utils.findRequiredViewAsType(source, R.id.pmg_payment, "field 'pmgPayment'", PayMethodGroup.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    // The debouncing listener ignores a tap that follows another too closely, so a quick double
    // tap reaches onViewClicked once and does not start two orders.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvChargeValue = Utils.findRequiredViewAsType(source, R.id.tv_charge_value, "field 'tvChargeValue'", TextView.class);
    target.tvPayTitle = Utils.findRequiredViewAsType(source, R.id.tv_pay_title, "field 'tvPayTitle'", TextView.class);
    target.rlGoodDetail = Utils.findRequiredViewAsType(source, R.id.rl_good_detail, "field 'rlGoodDetail'", RelativeLayout.class);
    target.tvPackageLabelOne = Utils.findRequiredViewAsType(source, R.id.tv_package_label_one, "field 'tvPackageLabelOne'", TextView.class);
    target.tvPackageLabelTwo = Utils.findRequiredViewAsType(source, R.id.tv_package_label_two, "field 'tvPackageLabelTwo'", TextView.class);
    target.tvPayDays = Utils.findRequiredViewAsType(source, R.id.tv_pay_days, "field 'tvPayDays'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pmgPayment = null;
    target.btnConfirm = null;
    target.tvChargeValue = null;
    target.tvPayTitle = null;
    target.rlGoodDetail = null;
    target.tvPackageLabelOne = null;
    target.tvPackageLabelTwo = null;
    target.tvPayDays = null;

    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
