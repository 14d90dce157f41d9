/*
 * Connects GoodsNotFoundActivity's four view fields to their layout ids, and sends clicks on the
 * back icon and the right-hand layout to the activity's onViewClicked. Each lookup in the
 * constructor is required, so a missing id throws at bind time. The two clickable views are also
 * stored here so that unbind can remove their listeners. unbind clears the activity's fields and
 * listeners, and throws if it is called a second time.
 */
package com.lanrotor.lansatra.view.good_not_found;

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

public class GoodsNotFoundActivity_ViewBinding implements Unbinder {
  private GoodsNotFoundActivity target;

  private View ivBackView;

  private View layoutRightView;

  @UiThread
  public GoodsNotFoundActivity_ViewBinding(GoodsNotFoundActivity target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsNotFoundActivity_ViewBinding(final GoodsNotFoundActivity target, View source) {
    this.target = target;

    View view;
    // viewUnread is declared as a plain View, so no cast step is needed.
    target.viewUnread = Utils.findRequiredView(source, R.id.viewUnread, "field 'viewUnread'");
    // One lookup serves both the field and the click binding. castView then checks that the view
    // really is an ImageView.
    view = Utils.findRequiredView(source, com.lanrotor.roamingman.R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, com.lanrotor.roamingman.R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Same pattern as the back icon: a single lookup, a cast to RelativeLayout and a stored
    // reference for unbind.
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
    GoodsNotFoundActivity target = this.target;
    // Nulling target makes repeated unbind calls fail instead of clearing fields twice.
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
