/*
 * Connects the fragment's @BindView fields and its @OnClick handler to views in an inflated
 * layout, and later releases them. The constructor looks up each view by id and fails when one is
 * missing or has the wrong type. It also attaches a debounced click listener to the coverage row
 * that calls onViewClicked. unbind nulls every bound field and removes that listener. The fragment
 * gets one instance per onCreateView through ButterKnife.bind and calls unbind in onDestroyView.
 */
package com.lanrotor.lansatra.view.goods;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.widget.ExpandableTextView;

public class DISCDetailFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which also marks the binding as used up.
   */
  private DISCDetailFragment target;

  /**
   * Kept only so that unbind can remove the click listener attached here.
   */
  private View rlCoverageView;

  @UiThread
  public DISCDetailFragment_ViewBinding(final DISCDetailFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, with the quoted description in its message, when the id is
    // absent or the view has another type. The layout therefore has to contain every id looked up
    // below.
    target.couponRv = Utils.findRequiredViewAsType(source, R.id.couponRv, "field 'couponRv'", RecyclerView.class);
    target.layoutCouponInfo = Utils.findRequiredViewAsType(source, R.id.layout_coupon_info, "field 'layoutCouponInfo'", LinearLayout.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.llLabels = Utils.findRequiredViewAsType(source, R.id.ll_labels, "field 'llLabels'", LinearLayout.class);
    target.tvPackageLabelOne = Utils.findRequiredViewAsType(source, R.id.tv_package_label_one, "field 'tvPackageLabelOne'", TextView.class);
    target.tvPackageLabelTwo = Utils.findRequiredViewAsType(source, R.id.tv_package_label_two, "field 'tvPackageLabelTwo'", TextView.class);
    target.tvCurrentPrice = Utils.findRequiredViewAsType(source, R.id.tv_current_price, "field 'tvCurrentPrice'", TextView.class);
    target.tvPreviousPrice = Utils.findRequiredViewAsType(source, R.id.tv_previous_price, "field 'tvPreviousPrice'", TextView.class);
    target.tvGoodTrafficCountKey = Utils.findRequiredViewAsType(source, R.id.tv_good_traffic_count_key, "field 'tvGoodTrafficCountKey'", TextView.class);
    target.tvGoodTrafficCountValue = Utils.findRequiredViewAsType(source, R.id.tv_good_traffic_count_value, "field 'tvGoodTrafficCountValue'", TextView.class);
    target.tvGoodValidityPeriodKey = Utils.findRequiredViewAsType(source, R.id.tv_good_validity_period_key, "field 'tvGoodValidityPeriodKey'", TextView.class);
    target.tvGoodValidityPeriodValue = Utils.findRequiredViewAsType(source, R.id.tv_good_validity_period_value, "field 'tvGoodValidityPeriodValue'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.llBuyCountView = Utils.findRequiredViewAsType(source, R.id.ll_buy_count_view, "field 'llBuyCountView'", LinearLayout.class);
    target.buyCountView = Utils.findRequiredViewAsType(source, R.id.buy_count_view, "field 'buyCountView'", BuyCountView.class);
    target.tvBuyCountTitle = Utils.findRequiredViewAsType(source, R.id.tv_buy_count_title, "field 'tvBuyCountTitle'", TextView.class);
    target.expandableCountryList = Utils.findRequiredViewAsType(source, R.id.expandable_country_list, "field 'expandableCountryList'", ExpandableTextView.class);
    // The coverage row is first looked up untyped because the same view serves both the field and
    // the click handler. The description names both, so a failure message shows which binding
    // broke.
    view = Utils.findRequiredView(source, R.id.rl_coverage, "field 'rlCoverage' and method 'onViewClicked'");
    target.rlCoverage = Utils.castView(view, R.id.rl_coverage, "field 'rlCoverage'", RelativeLayout.class);
    rlCoverageView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap toggles the
    // country list only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivExpand = Utils.findRequiredViewAsType(source, R.id.iv_expand, "field 'ivExpand'", ImageView.class);
    target.tvUserDescription = Utils.findRequiredViewAsType(source, R.id.tv_user_description, "field 'tvUserDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DISCDetailFragment target = this.target;
    // A second unbind fails here instead of doing nothing; the fragment calls unbind once per
    // bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Later reads of these fields see null, which is the case getBuyCountNumber checks for.
    target.couponRv = null;
    target.layoutCouponInfo = null;
    target.tvGoodsName = null;
    target.llLabels = null;
    target.tvPackageLabelOne = null;
    target.tvPackageLabelTwo = null;
    target.tvCurrentPrice = null;
    target.tvPreviousPrice = null;
    target.tvGoodTrafficCountKey = null;
    target.tvGoodTrafficCountValue = null;
    target.tvGoodValidityPeriodKey = null;
    target.tvGoodValidityPeriodValue = null;
    target.ivMore = null;
    target.llBuyCountView = null;
    target.buyCountView = null;
    target.tvBuyCountTitle = null;
    target.expandableCountryList = null;
    target.rlCoverage = null;
    target.ivExpand = null;
    target.tvUserDescription = null;

    // Removing the listener drops the view's path back to the fragment through the click callback.
    rlCoverageView.setOnClickListener(null);
    rlCoverageView = null;
  }
}
