/*
 * Binds each view field of MyCouponAdapter.MyViewHolder to its child view in an inflated coupon
 * row, and clears those fields again in unbind(). The constructor fills every field at once from
 * the row view. unbind() may succeed only once per binding, because it drops its target reference
 * and rejects any later call.
 */
package com.lanrotor.lansatra.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrotor.lansatra.R;

public class MyCouponAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(); a null value here marks the binding as already
   * cleared.
   */
  private MyCouponAdapter.MyViewHolder target;

  @UiThread
  public MyCouponAdapter$MyViewHolder_ViewBinding(MyCouponAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches the row view by id and casts the result to the given class. A missing
    // or mistyped view makes the library throw with the quoted field description in its message,
    // so the row layout must contain all eleven ids with matching view classes.
    target.imgCouponType = Utils.findRequiredViewAsType(source, R.id.img_coupon_type, "field 'imgCouponType'", ImageView.class);
    target.tvCouponNumber = Utils.findRequiredViewAsType(source, R.id.tv_coupon_number, "field 'tvCouponNumber'", TextView.class);
    target.tvCouponUnit = Utils.findRequiredViewAsType(source, R.id.tv_coupon_unit, "field 'tvCouponUnit'", TextView.class);
    target.tvPromotionName = Utils.findRequiredViewAsType(source, R.id.tv_promotion_name, "field 'tvPromotionName'", TextView.class);
    target.tvPromotionUseGoods = Utils.findRequiredViewAsType(source, R.id.tv_promotion_use_goods, "field 'tvPromotionUseGoods'", TextView.class);
    target.tvPromotionDate = Utils.findRequiredViewAsType(source, R.id.tv_promotion_date, "field 'tvPromotionDate'", TextView.class);
    target.tvUseCoupon = Utils.findRequiredViewAsType(source, R.id.tv_use_coupon, "field 'tvUseCoupon'", TextView.class);
    target.layoutCouponStatus = Utils.findRequiredViewAsType(source, R.id.layout_coupon_status, "field 'layoutCouponStatus'", RelativeLayout.class);
    target.imgExpand = Utils.findRequiredViewAsType(source, R.id.img_expand, "field 'imgExpand'", ImageView.class);
    target.tvCouponTips = Utils.findRequiredViewAsType(source, R.id.tv_coupon_tips, "field 'tvCouponTips'", TextView.class);
    target.tvCouponStatus = Utils.findRequiredViewAsType(source, R.id.tv_coupon_status, "field 'tvCouponStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCouponAdapter.MyViewHolder target = this.target;
    // A second unbind() finds target null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binding no longer keeps the
    // holder reachable.
    this.target = null;

    // Nulling every bound field lets the holder release its references to the row's views.
    target.imgCouponType = null;
    target.tvCouponNumber = null;
    target.tvCouponUnit = null;
    target.tvPromotionName = null;
    target.tvPromotionUseGoods = null;
    target.tvPromotionDate = null;
    target.tvUseCoupon = null;
    target.layoutCouponStatus = null;
    target.imgExpand = null;
    target.tvCouponTips = null;
    target.tvCouponStatus = null;
  }
}
