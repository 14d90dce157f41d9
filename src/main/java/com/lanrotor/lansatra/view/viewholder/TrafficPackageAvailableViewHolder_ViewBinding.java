/*
 * Finds each view of a traffic-package row by id and stores it in the holder's fields, throwing at
 * once when a required view is missing or of the wrong type. Clicks on the switch text go to the
 * holder's onViewClicked through a debouncing listener. unbind clears all of this once, and a
 * second call throws.
 */
package com.lanrotor.lansatra.view.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrotor.lansatra.R;

/**
 * Binds TrafficPackageAvailableViewHolder's views and its priority switch (written by hand in
 * ButterKnife's generated style).
 */
public class TrafficPackageAvailableViewHolder_ViewBinding implements Unbinder {
  private TrafficPackageAvailableViewHolder target;

  /**
   * The switch view is kept here so that unbind can remove its listener after the holder's field
   * is cleared.
   */
  private View tvTrafficSwitchOnView;

  @UiThread
  public TrafficPackageAvailableViewHolder_ViewBinding(final TrafficPackageAvailableViewHolder target, View source) {
    this.target = target;

    View view;
    target.tvFeature = Utils.findRequiredViewAsType(source, R.id.tv_feature, "field 'tvFeature'", TextView.class);
    target.tvTrafficName = Utils.findRequiredViewAsType(source, R.id.tv_traffic_name, "field 'tvTrafficName'", TextView.class);
    target.tvValidityPeriod = Utils.findRequiredViewAsType(source, R.id.tv_validity_period, "field 'tvValidityPeriod'", TextView.class);
    target.tvTrafficInUse = Utils.findRequiredViewAsType(source, R.id.tv_traffic_in_use, "field 'tvTrafficInUse'", TextView.class);
    target.tvRemaining = Utils.findRequiredViewAsType(source, R.id.tv_remaining, "field 'tvRemaining'", TextView.class);
    // The view is found once and then cast, so the field and the click listener use the same view.
    view = Utils.findRequiredView(source, R.id.tv_traffic_switch_on, "field 'tvTrafficSwitchOn' and method 'onViewClicked'");
    target.tvTrafficSwitchOn = Utils.castView(view, R.id.tv_traffic_switch_on, "field 'tvTrafficSwitchOn'", TextView.class);
    tvTrafficSwitchOnView = view;
    // ButterKnife's debouncing listener ignores clicks that arrive before the main thread has run
    // again, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    TrafficPackageAvailableViewHolder target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views, so any later unbind call fails the check above.
    this.target = null;

    target.tvFeature = null;
    target.tvTrafficName = null;
    target.tvValidityPeriod = null;
    target.tvTrafficInUse = null;
    target.tvRemaining = null;
    target.tvTrafficSwitchOn = null;
    target.rlContent = null;
    target.divider = null;

    // Removing the listener drops the last reference from the view to the holder through the
    // anonymous listener.
    tvTrafficSwitchOnView.setOnClickListener(null);
    tvTrafficSwitchOnView = null;
  }
}
