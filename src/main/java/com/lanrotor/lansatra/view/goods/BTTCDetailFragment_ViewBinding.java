/*
 * Connects BTTCDetailFragment's twenty view fields to ids in the fragment's root view, and sends
 * clicks on the coverage row to onViewClicked. Only a two-argument constructor exists here; the
 * source is the root view the fragment inflated. The fragment builds a new binding on each
 * onCreateView and calls unbind on it in onDestroyView. unbind nulls all twenty fields and removes
 * the coverage listener, and throws if called a second time.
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

public class BTTCDetailFragment_ViewBinding implements Unbinder {
  private BTTCDetailFragment target;

  /**
   * The coverage row is the only view with a listener, so it is the only view stored here for
   * unbind.
   */
  private View rlCoverageView;

  @UiThread
  public BTTCDetailFragment_ViewBinding(final BTTCDetailFragment target, View source) {
    this.target = target;

    View view;
    // Every lookup is required. If the layout lacks an id, the constructor throws and the
    // fragment's onCreateView fails with it.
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
    // findRequiredViewAsType checks that the view with this id is a BuyCountView, and throws if
    // the layout uses another class.
    target.buyCountView = Utils.findRequiredViewAsType(source, R.id.buy_count_view, "field 'buyCountView'", BuyCountView.class);
    target.tvBuyCountTitle = Utils.findRequiredViewAsType(source, R.id.tv_buy_count_title, "field 'tvBuyCountTitle'", TextView.class);
    target.expandableCountryList = Utils.findRequiredViewAsType(source, R.id.expandable_country_list, "field 'expandableCountryList'", ExpandableTextView.class);
    // A single lookup serves both the field and the listener. castView then checks that the view
    // is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_coverage, "field 'rlCoverage' and method 'onViewClicked'");
    target.rlCoverage = Utils.castView(view, R.id.rl_coverage, "field 'rlCoverage'", RelativeLayout.class);
    rlCoverageView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a fast double tap expands or collapses the list only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivExpand = Utils.findRequiredViewAsType(source, R.id.iv_expand, "field 'ivExpand'", ImageView.class);
    target.tvUserDescription = Utils.findRequiredViewAsType(source, R.id.tv_user_description, "field 'tvUserDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BTTCDetailFragment target = this.target;
    // Each binding can be unbound only once. Because onCreateView creates a new binding each time,
    // the fragment's matching onDestroyView calls always reach a live one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // With these fields cleared, getBuyCountNumber's null check returns its fallback of 1 once the
    // view is destroyed.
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

    // The fragment keeps rootView across recreation, so removing the listener stops the reused
    // view from calling through this old binding. The next onCreateView attaches a new listener.
    rlCoverageView.setOnClickListener(null);
    rlCoverageView = null;
  }
}
