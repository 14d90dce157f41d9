/*
 * Binds a ChargeDetailsAdapter.MyViewHolder to its row. Three TextViews are looked up by id and
 * the gray text color is resolved from the row's context. unbind then clears the view fields and
 * the holder reference.
 */
package com.lanrotor.lansatra.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrotor.lansatra.R;

public class ChargeDetailsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ChargeDetailsAdapter.MyViewHolder target;

  @UiThread
  public ChargeDetailsAdapter$MyViewHolder_ViewBinding(ChargeDetailsAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // A missing or mistyped view fails here, with the field name in the message.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
    target.tvPayCount = Utils.findRequiredViewAsType(source, R.id.tv_pay_count, "field 'tvPayCount'", TextView.class);
    Context context = source.getContext();
    // Read once per holder from the color resource. Being a primitive, it is left as is by unbind.
    target.grayColor = ContextCompat.getColor(context, R.color.rb_checked_false);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargeDetailsAdapter.MyViewHolder target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvDescribe = null;
    target.tvPayCount = null;
  }
}
