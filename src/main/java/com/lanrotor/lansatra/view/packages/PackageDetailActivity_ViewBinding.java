/*
 * Binds PackageDetailActivity's views to its fields, routes two views' clicks to its
 * onViewClicked, and undoes all of this in unbind. The constructor looks up each view by id under
 * a source view and fails at once if any required one is missing. References to the two clickable
 * views are kept only so that unbind can remove their listeners.
 */
package com.lanrotor.lansatra.view.packages;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity_ViewBinding;
import com.lanrotor.lansatra.base_view.widget.ExpandableTextView;

/**
 * Binds PackageDetailActivity's views and its click handler (written by hand in ButterKnife's generated style).
 */
public class PackageDetailActivity_ViewBinding extends BaseButterKnifeActivity_ViewBinding {
  /**
   * Set in the constructor and cleared first in unbind; null means the bindings are gone.
   */
  private PackageDetailActivity target;

  private View rlCoverageView;
  private View tvBuyAgainView;

  @UiThread
  public PackageDetailActivity_ViewBinding(PackageDetailActivity target) {
    // Without an explicit source, views are looked up under the window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PackageDetailActivity_ViewBinding(final PackageDetailActivity target, View source) {
    // The base class's binding runs first, before any field here is set.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws, quoting the field name, if the id is absent or the view is of
    // another type.
    target.tvProgressBarRemind = Utils.findRequiredViewAsType(source, R.id.tv_progress_bar_remind, "field 'tvProgressBarRemind'", TextView.class);
    target.rlPackageProgress = Utils.findRequiredViewAsType(source, R.id.rl_package_progress, "field 'rlPackageProgress'", RelativeLayout.class);
    target.llPackageContent = Utils.findRequiredViewAsType(source, R.id.ll_package_content, "field 'llPackageContent'", LinearLayout.class);
    target.tvPackageName = Utils.findRequiredViewAsType(source, R.id.tv_package_name, "field 'tvPackageName'", TextView.class);
    target.expandableCountryList = Utils.findRequiredViewAsType(source, R.id.expandable_country_list, "field 'expandableCountryList'", ExpandableTextView.class);
    target.ivExpand = Utils.findRequiredViewAsType(source, R.id.iv_expand, "field 'ivExpand'", ImageView.class);
    // The message names both the field and the method, since this view is needed for both.
    view = Utils.findRequiredView(source, R.id.rl_coverage, "field 'rlCoverage' and method 'onViewClicked'");
    target.rlCoverage = Utils.castView(view, R.id.rl_coverage, "field 'rlCoverage'", RelativeLayout.class);
    // Kept so that unbind can clear the listener after the target's field is nulled.
    rlCoverageView = view;
    // DebouncingOnClickListener cuts a burst of rapid clicks down to one. It then hands the view
    // to onViewClicked, which tells it apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field tvGoodsIntroduction is bound to the view with id tv_user_description.
    target.tvGoodsIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_user_description, "field 'tvGoodsIntroduction'", TextView.class);
    target.tvStatusValue = Utils.findRequiredViewAsType(source, R.id.tv_status_value, "field 'tvStatusValue'", TextView.class);
    target.tvTrafficCountKey = Utils.findRequiredViewAsType(source, R.id.tv_traffic_count_key, "field 'tvTrafficCountKey'", TextView.class);
    target.tvTrafficCountValue = Utils.findRequiredViewAsType(source, R.id.tv_traffic_count_value, "field 'tvTrafficCountValue'", TextView.class);
    target.tvValidityPeriodKey = Utils.findRequiredViewAsType(source, R.id.tv_validity_period_key, "field 'tvValidityPeriodKey'", TextView.class);
    target.tvValidityPeriodValue = Utils.findRequiredViewAsType(source, R.id.tv_validity_period_value, "field 'tvValidityPeriodValue'", TextView.class);
    target.tvBuyTimeKey = Utils.findRequiredViewAsType(source, R.id.tv_buy_time_key, "field 'tvBuyTimeKey'", TextView.class);
    target.tvBuyTimeValue = Utils.findRequiredViewAsType(source, R.id.tv_buy_time_value, "field 'tvBuyTimeValue'", TextView.class);
    target.tvBuyMoneyKey = Utils.findRequiredViewAsType(source, R.id.tv_buy_money_key, "field 'tvBuyMoneyKey'", TextView.class);
    target.tvBuyMoneyValue = Utils.findRequiredViewAsType(source, R.id.tv_buy_money_value, "field 'tvBuyMoneyValue'", TextView.class);
    target.tvTrafficCountTotol = Utils.findRequiredViewAsType(source, R.id.tv_traffic_count_totol, "field 'tvTrafficCountTotol'", TextView.class);
    // Bound like rlCoverage: one lookup serves the field, the listener and the kept reference.
    view = Utils.findRequiredView(source, R.id.tv_buy_again, "field 'tvBuyAgain' and method 'onViewClicked'");
    target.tvBuyAgain = Utils.castView(view, R.id.tv_buy_again, "field 'tvBuyAgain'", TextView.class);
    tvBuyAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pbTrafficCountTotol = Utils.findRequiredViewAsType(source, R.id.pb_traffic_count_totol, "field 'pbTrafficCountTotol'", ProgressBar.class);
    target.tvPackageLabelOne = Utils.findRequiredViewAsType(source, R.id.tv_package_label_one, "field 'tvPackageLabelOne'", TextView.class);
    target.tvPackageLabelTwo = Utils.findRequiredViewAsType(source, R.id.tv_package_label_two, "field 'tvPackageLabelTwo'", TextView.class);
    target.llLabels = Utils.findRequiredViewAsType(source, R.id.ll_labels, "field 'llLabels'", LinearLayout.class);
    // The last field; unbind nulls the same fields in the same order.
    target.notice_for_use = Utils.findRequiredViewAsType(source, R.id.notice_for_use, "field 'notice_for_use'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PackageDetailActivity target = this.target;
    // A second unbind throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so even a failure later in unbind leaves this binding marked as
    // cleared.
    this.target = null;

    // Nulling the fields lets the views be collected even if the activity object lives on.
    target.tvProgressBarRemind = null;
    target.rlPackageProgress = null;
    target.llPackageContent = null;
    target.tvPackageName = null;
    target.expandableCountryList = null;
    target.ivExpand = null;
    target.rlCoverage = null;
    target.tvGoodsIntroduction = null;
    target.tvStatusValue = null;
    target.tvTrafficCountKey = null;
    target.tvTrafficCountValue = null;
    target.tvValidityPeriodKey = null;
    target.tvValidityPeriodValue = null;
    target.tvBuyTimeKey = null;
    target.tvBuyTimeValue = null;
    target.tvBuyMoneyKey = null;
    target.tvBuyMoneyValue = null;
    target.tvTrafficCountTotol = null;
    target.tvBuyAgain = null;
    target.pbTrafficCountTotol = null;
    target.tvPackageLabelOne = null;
    target.tvPackageLabelTwo = null;
    target.llLabels = null;
    target.notice_for_use = null;

    // The listeners are removed because the anonymous listeners hold the activity through target.
    rlCoverageView.setOnClickListener(null);
    rlCoverageView = null;
    tvBuyAgainView.setOnClickListener(null);
    tvBuyAgainView = null;

    // The base class's bindings are cleared last, after this class's own.
    super.unbind();
  }
}
