/*
 * Connects TrafficCountActivity's annotated fields and click handler to views in its layout, using
 * ButterKnife's internal helpers. The constructor looks up each view by id, casts it to the
 * field's type and assigns it. For the five clickable views it also installs a debounced listener
 * that forwards to onViewClicked. It keeps those five views so that unbind can remove their
 * listeners, clear every field and refuse a second call.
 */
package com.lanrotor.lansatra.view.traffic_count;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity_ViewBinding;

public class TrafficCountActivity_ViewBinding extends BaseButterKnifeActivity_ViewBinding {
  /**
   * Cleared by unbind; its null value marks the binding as released.
   */
  private TrafficCountActivity target;

  /**
   * Held only so that unbind can detach the click listener.
   */
  private View tvSelectDateView;
  private View imgNextMonthView;
  private View imgLastMonthView;
  private View layoutSelectDeviceView;
  private View btnRefreshView;

  @UiThread
  public TrafficCountActivity_ViewBinding(TrafficCountActivity target) {
    // Without an explicit root, views are searched for in the window's decor view, which covers
    // the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrafficCountActivity_ViewBinding(final TrafficCountActivity target, View source) {
    // The base class binds first, with the same target and root.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, so the
    // layout and the field must match.
    target.flowExpandableListView = Utils.findRequiredViewAsType(source, R.id.flowExpandableListView, "field 'flowExpandableListView'", ExpandableListView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, com.lanrotor.roamingman.R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    // For views that are both a field and a click target, the view is found once, cast for the
    // field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_select_date, "field 'tvSelectDate' and method 'onViewClicked'");
    target.tvSelectDate = Utils.castView(view, R.id.tv_select_date, "field 'tvSelectDate'", TextView.class);
    tvSelectDateView = view;
    // Debouncing ignores further clicks until the reset it posts to the main thread has run, so a
    // double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_next_month, "field 'imgNextMonth' and method 'onViewClicked'");
    target.imgNextMonth = Utils.castView(view, R.id.img_next_month, "field 'imgNextMonth'", ImageView.class);
    imgNextMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_last_month, "field 'imgLastMonth' and method 'onViewClicked'");
    target.imgLastMonth = Utils.castView(view, R.id.img_last_month, "field 'imgLastMonth'", ImageView.class);
    imgLastMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", LinearLayout.class);
    target.layoutNetError = Utils.findRequiredViewAsType(source, R.id.layout_net_error, "field 'layoutNetError'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_select_device, "field 'layoutSelectDevice' and method 'onViewClicked'");
    target.layoutSelectDevice = Utils.castView(view, R.id.layout_select_device, "field 'layoutSelectDevice'", RelativeLayout.class);
    layoutSelectDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivExpand = Utils.findRequiredViewAsType(source, R.id.iv_expand, "field 'ivExpand'", ImageView.class);
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    // The refresh button has no field; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.btn_refresh, "method 'onViewClicked'");
    btnRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TrafficCountActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so that the activity holds no view references after unbinding.
    target.flowExpandableListView = null;
    target.mSmartRefreshLayout = null;
    target.tvSelectDate = null;
    target.imgNextMonth = null;
    target.imgLastMonth = null;
    target.layoutContent = null;
    target.layoutNetError = null;
    target.layoutSelectDevice = null;
    target.ivExpand = null;
    target.tvDeviceName = null;

    // Listeners are removed so that the kept views no longer call into the activity.
    tvSelectDateView.setOnClickListener(null);
    tvSelectDateView = null;
    imgNextMonthView.setOnClickListener(null);
    imgNextMonthView = null;
    imgLastMonthView.setOnClickListener(null);
    imgLastMonthView = null;
    layoutSelectDeviceView.setOnClickListener(null);
    layoutSelectDeviceView = null;
    btnRefreshView.setOnClickListener(null);
    btnRefreshView = null;

    // The base class unbinds last, after this class has released its own references.
    super.unbind();
  }
}
