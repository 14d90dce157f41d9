/*
 * Connects the coupon row's views to the fields of a SelectCouponAdapter.MyViewHolder, and later
 * disconnects them. The constructor looks up each of the thirteen views by id inside the inflated
 * row and stores it on the holder. unbind nulls every one of those fields and drops the holder
 * reference, so it can succeed only once per binding.
 */
package com.lanrotor.lansatra.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrotor.lansatra.R;

public class SelectCouponAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, which is how a second unbind is detected.
   */
  private SelectCouponAdapter.MyViewHolder target;

  @UiThread
  public SelectCouponAdapter$MyViewHolder_ViewBinding(SelectCouponAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws when the id is missing from the row or the view is not of the named
    // class, and the quoted field name goes into that error message.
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
    target.layoutCoupon = Utils.findRequiredViewAsType(source, R.id.layout_coupon, "field 'layoutCoupon'", LinearLayout.class);
    target.imgSelected = Utils.findRequiredViewAsType(source, R.id.img_selected, "field 'imgSelected'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectCouponAdapter.MyViewHolder target = this.target;
    // Calling unbind a second time throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, and the fields are then nulled through the local
    // copy, so the holder is fully released.
    this.target = null;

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
    target.layoutCoupon = null;
    target.imgSelected = null;
  }
}
