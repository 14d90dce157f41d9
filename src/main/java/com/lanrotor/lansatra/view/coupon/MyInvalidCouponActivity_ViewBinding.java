/*
 * Looks up the expired-coupon activity's refresh layout and coupon list by id and assigns them to
 * its fields, using the window's decor view as the root when none is given. unbind nulls those
 * fields and the stored target, so calling it twice throws IllegalStateException.
 */
package com.lanrotor.lansatra.view.coupon;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity_ViewBinding;
import com.lanrotor.roamingman.R;

public class MyInvalidCouponActivity_ViewBinding extends BaseButterKnifeActivity_ViewBinding {
  private MyInvalidCouponActivity target;

  @UiThread
  public MyInvalidCouponActivity_ViewBinding(MyInvalidCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInvalidCouponActivity_ViewBinding(MyInvalidCouponActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the id is missing or the view is not of the expected type; the quoted field name
    // goes into that message.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.rvCoupon = Utils.findRequiredViewAsType(source, com.lanrotor.lansatra.R.id.rvCoupon, "field 'rvCoupon'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyInvalidCouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.rvCoupon = null;

    super.unbind();
  }
}
