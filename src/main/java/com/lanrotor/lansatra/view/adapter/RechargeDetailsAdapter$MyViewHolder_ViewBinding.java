/*
 * Fills a recharge details holder: it looks up the time, description and amount text views by id,
 * failing on a missing or wrongly typed view. It also reads two color values from resources
 * through the row view's context. unbind sets only the three view fields to null; the color ints
 * are plain values and keep their values.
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

public class RechargeDetailsAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private RechargeDetailsAdapter.MyViewHolder target;

  @UiThread
  public RechargeDetailsAdapter$MyViewHolder_ViewBinding(RechargeDetailsAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
    target.tvPayCount = Utils.findRequiredViewAsType(source, R.id.tv_pay_count, "field 'tvPayCount'", TextView.class);
    Context context = source.getContext();
    target.grayColor = ContextCompat.getColor(context, R.color.rb_checked_false);
    target.themeColor = ContextCompat.getColor(context, R.color.rb_checked_true);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeDetailsAdapter.MyViewHolder target = this.target;
    // Calling unbind twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvDescribe = null;
    target.tvPayCount = null;
  }
}
