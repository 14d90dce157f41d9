/*
 * Connects a ContactUsAdapter.MyViewHolder to its row. The logo and text views are assigned to the
 * holder, and a click on layout_contact_us is forwarded to onViewClicked. unbind clears the fields
 * and removes that listener.
 */
package com.lanrotor.lansatra.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrotor.lansatra.R;

public class ContactUsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ContactUsAdapter.MyViewHolder target;

  /**
   * Kept so unbind can detach the click listener set on it.
   */
  private View view;

  @UiThread
  public ContactUsAdapter$MyViewHolder_ViewBinding(final ContactUsAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.imgContactWayLogo = Utils.findRequiredViewAsType(source, R.id.img_contact_way_logo, "field 'imgContactWayLogo'", ImageView.class);
    target.tvContactWay = Utils.findRequiredViewAsType(source, R.id.tv_contact_way, "field 'tvContactWay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_contact_us, "method 'onViewClicked'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks until its reset has run on
    // the main thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactUsAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgContactWayLogo = null;
    target.tvContactWay = null;

    view.setOnClickListener(null);
    view = null;
  }
}
