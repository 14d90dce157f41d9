/*
 * Connects RechargeActivity's view fields and its onViewClicked handler to the views in its
 * layout, and later detaches them. The constructors look up each id under a source view and assign
 * the typed views into the activity's fields. They also attach click listeners to iv_back,
 * tv_recharge_card and tv_balance_details. The View references for those three are kept so that
 * unbind can clear them. unbind reverses all of this and can succeed only once.
 */
package com.lanrotor.lansatra.view.recharge;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrotor.roamingman.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  private View ivBackView;

  private View tvRechargeCardView;

  private View tvBalanceDetailsView;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // Without an explicit source, the activity's window decor view is searched, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method in the error raised if the id is
    // missing under source.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge_card, "field 'tvRechargeCard' and method 'onViewClicked'");
    target.tvRechargeCard = Utils.castView(view, R.id.tv_recharge_card, "field 'tvRechargeCard'", TextView.class);
    tvRechargeCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'scrollView'", ScrollView.class);
    target.tvBalanceKey = Utils.findRequiredViewAsType(source, R.id.tv_balance_key, "field 'tvBalanceKey'", TextView.class);
    target.tvBalanceValue = Utils.findRequiredViewAsType(source, R.id.tv_balance_value, "field 'tvBalanceValue'", TextView.class);
    target.rvOfferList = Utils.findRequiredViewAsType(source, R.id.rv_offer_list, "field 'rvOfferList'", RecyclerView.class);
    // tv_balance_details has no field in the activity, only a click handler, so only its listener
    // is wired and its view is stored for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_balance_details, "method 'onViewClicked'");
    tvBalanceDetailsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvRechargeCard = null;
    target.scrollView = null;
    target.tvBalanceKey = null;
    target.tvBalanceValue = null;
    target.rvOfferList = null;

    // The listeners capture target, so they are removed to stop these views from referencing the
    // activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRechargeCardView.setOnClickListener(null);
    tvRechargeCardView = null;
    tvBalanceDetailsView.setOnClickListener(null);
    tvBalanceDetailsView = null;
  }
}
