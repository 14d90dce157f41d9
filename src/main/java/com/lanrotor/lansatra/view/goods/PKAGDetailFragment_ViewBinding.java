/*
 * Binds a PKAGDetailFragment's view fields to views found by id in a source layout, and sends
 * clicks on the coverage row to the fragment's onViewClicked. The constructor does every lookup at
 * once, so the layout must hold each listed id with a matching view type. unbind reverses that
 * work. The two calls must run in order, one construction and then one unbind, because unbind
 * clears the target and a second call throws.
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

public class PKAGDetailFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled; unbind sets it to null, and that null doubles as the
     * already-unbound flag.
     */
    private PKAGDetailFragment target;

    /**
     * The only view given a listener, kept so unbind can remove that listener and drop its hold on
     * the fragment.
     */
    private View rlCoverageView;

    @UiThread
    public PKAGDetailFragment_ViewBinding(final PKAGDetailFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws, naming the field from the quoted text, when the id is
        // missing or the view has another type, so a layout change fails at bind time instead of
        // as a later null field.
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
        target.expandableCountryList = Utils.findRequiredViewAsType(source, R.id.expandable_country_list, "field 'expandableCountryList'", ExpandableTextView.class);
        // Fetched as a plain View first because it serves two roles: the cast fills the field, and
        // the same reference gets the click listener.
        view = Utils.findRequiredView(source, R.id.rl_coverage, "field 'rlCoverage' and method 'onViewClicked'");
        target.rlCoverage = Utils.castView(view, R.id.rl_coverage, "field 'rlCoverage'", RelativeLayout.class);
        rlCoverageView = view;
        // The debouncing listener drops repeat clicks that arrive before it re-enables, so a quick
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.ivExpand = Utils.findRequiredViewAsType(source, R.id.iv_expand, "field 'ivExpand'", ImageView.class);
        target.tvUserDescription = Utils.findRequiredViewAsType(source, R.id.tv_user_description, "field 'tvUserDescription'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PKAGDetailFragment target = this.target;
        // Guards against a second unbind; without the throw, the fields would be nulled again and
        // rlCoverageView would already be null at the listener removal below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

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
        target.expandableCountryList = null;
        target.rlCoverage = null;
        target.ivExpand = null;
        target.tvUserDescription = null;

        // The anonymous listener captures the fragment, so it is detached before the reference is
        // dropped; otherwise the view would keep the fragment reachable.
        rlCoverageView.setOnClickListener(null);
        rlCoverageView = null;
    }
}
