/*
 * Binds the coupon-selection screen's views to fields of SelectCouponActivity and sends clicks on
 * three controls to its single onViewClicked handler. The constructor looks up each view by id in
 * the source view, assigns seven typed fields and installs three debouncing click listeners,
 * keeping those three views in its own fields. unbind must run at most once. It nulls the activity
 * fields, detaches the listeners and then lets the base binding release its own bindings.
 */
package com.lanrotor.lansatra.view.coupon;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity_ViewBinding;

public class SelectCouponActivity_ViewBinding extends BaseButterKnifeActivity_ViewBinding {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private SelectCouponActivity target;

  /**
   * Held only so unbind can remove the listener installed on the scan icon.
   */
  private View imgScanView;

  private View tvExchangeCouponView;

  private View tvUnusedCouponView;

  @UiThread
  public SelectCouponActivity_ViewBinding(SelectCouponActivity target) {
    // With no explicit source, the lookup covers the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectCouponActivity_ViewBinding(final SelectCouponActivity target, View source) {
    // The base class binds its fields from the same source before this class binds the coupon
    // views.
    super(target, source);

    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view has a different type. A layout change therefore fails at bind time rather than as a
    // later null.
    target.edtCouponCode = Utils.findRequiredViewAsType(source, R.id.edt_couponCode, "field 'edtCouponCode'", EditText.class);
    target.rvValidCoupon = Utils.findRequiredViewAsType(source, R.id.rvValidCoupon, "field 'rvValidCoupon'", RecyclerView.class);
    target.rvInValidCoupon = Utils.findRequiredViewAsType(source, R.id.rvInValidCoupon, "field 'rvInValidCoupon'", RecyclerView.class);
    target.layoutValid = Utils.findRequiredViewAsType(source, R.id.layout_valid, "field 'layoutValid'", LinearLayout.class);
    target.layoutInvalid = Utils.findRequiredViewAsType(source, R.id.layout_invalid, "field 'layoutInvalid'", LinearLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.layoutDataEmpty = Utils.findRequiredViewAsType(source, R.id.layout_data_empty, "field 'layoutDataEmpty'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.img_scan, "method 'onViewClicked'");
    imgScanView = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one was
    // dispatched. All three controls pass the clicked view, so onViewClicked must tell them apart
    // by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exchange_coupon, "method 'onViewClicked'");
    tvExchangeCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_unused_coupon, "method 'onViewClicked'");
    tvUnusedCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectCouponActivity target = this.target;
    // A second unbind throws here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtCouponCode = null;
    target.rvValidCoupon = null;
    target.rvInValidCoupon = null;
    target.layoutValid = null;
    target.layoutInvalid = null;
    target.tvTip = null;
    target.layoutDataEmpty = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the activity.
    imgScanView.setOnClickListener(null);
    imgScanView = null;
    tvExchangeCouponView.setOnClickListener(null);
    tvExchangeCouponView = null;
    tvUnusedCouponView.setOnClickListener(null);
    tvUnusedCouponView = null;

    super.unbind();
  }
}
