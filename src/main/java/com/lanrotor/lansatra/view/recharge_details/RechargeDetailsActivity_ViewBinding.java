/*
 * Binds the recharge details activity's account text view and fragment container, and routes
 * clicks on the back button, the two radio buttons and the tariff explanation to the activity's
 * single onViewClicked(View). Binding runs once in the constructor against a root view. unbind()
 * must run at most once: it clears the bound fields, detaches every listener and then lets the
 * base class unbind.
 */
package com.lanrotor.lansatra.view.recharge_details;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity_ViewBinding;

public class RechargeDetailsActivity_ViewBinding extends BaseButterKnifeActivity_ViewBinding {
  private RechargeDetailsActivity target;

  private View ivBackView;

  private View rbLeftView;

  private View rbRightView;

  private View tvTariffExplanationView;

  @UiThread
  public RechargeDetailsActivity_ViewBinding(RechargeDetailsActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeDetailsActivity_ViewBinding(final RechargeDetailsActivity target, View source) {
    // The base class binding runs on the same root before this class binds its own fields.
    super(target, source);

    this.target = target;

    // Each required lookup throws if the id is absent or the view has another type. The quoted
    // string only names the field in that error message.
    target.tvRechargeAccount = Utils.findRequiredViewAsType(source, R.id.tv_recharge_account, "field 'tvRechargeAccount'", TextView.class);
    target.fl_fragment = Utils.findRequiredViewAsType(source, R.id.fl_fragment, "field 'fl_fragment'", FrameLayout.class);
    View view;
    // DebouncingOnClickListener drops repeat clicks fired in quick succession. The target tells
    // the four clickable views apart by the view passed in.
    ivBackView = Utils.findRequiredView(source, com.lanrotor.roamingman.R.id.iv_back, "method 'onViewClicked'");
    ivBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_left, "method 'onViewClicked'");
    // The view is kept in a field only so that unbind can detach its listener.
    rbLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_right, "method 'onViewClicked'");
    rbRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tariff_explanation, "method 'onViewClicked'");
    tvTariffExplanationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RechargeDetailsActivity target = this.target;
    // The target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRechargeAccount = null;
    target.fl_fragment = null;

    // Removing listeners stops the views from holding the anonymous listeners, which reference the
    // activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rbLeftView.setOnClickListener(null);
    rbLeftView = null;
    rbRightView.setOnClickListener(null);
    rbRightView = null;
    tvTariffExplanationView.setOnClickListener(null);
    tvTariffExplanationView = null;

    // The base binding is unbound last, after this class's own references are cleared.
    super.unbind();
  }
}
