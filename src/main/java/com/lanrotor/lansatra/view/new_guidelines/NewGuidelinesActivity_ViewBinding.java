/*
 * Connects NewGuidelinesActivity's annotated fields to views found in its layout. Clicks on the
 * back view and the right-hand header view are routed to onViewClicked. The constructor does every
 * lookup and fails if a required view is missing. unbind reverses this by clearing the fields and
 * listeners, and it may be called only once.
 */
package com.lanrotor.lansatra.view.new_guidelines;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrotor.lansatra.R;

public class NewGuidelinesActivity_ViewBinding implements Unbinder {
  private NewGuidelinesActivity target;

  /**
   * Kept so unbind can remove the click listeners after the target's fields are cleared.
   */
  private View ivBackView;

  private View layoutRightView;

  @UiThread
  public NewGuidelinesActivity_ViewBinding(NewGuidelinesActivity target) {
    // Without an explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewGuidelinesActivity_ViewBinding(final NewGuidelinesActivity target, View source) {
    this.target = target;

    View view;
    target.viewUnread = Utils.findRequiredView(source, R.id.viewUnread, "field 'viewUnread'");
    view = Utils.findRequiredView(source, com.lanrotor.roamingman.R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, com.lanrotor.roamingman.R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener forwards clicks to onViewClicked, which switches on the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_right, "field 'layoutRight' and method 'onViewClicked'");
    target.layoutRight = Utils.castView(view, R.id.layout_right, "field 'layoutRight'", RelativeLayout.class);
    layoutRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewGuidelinesActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewUnread = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.layoutRight = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    layoutRightView.setOnClickListener(null);
    layoutRightView = null;
  }
}
