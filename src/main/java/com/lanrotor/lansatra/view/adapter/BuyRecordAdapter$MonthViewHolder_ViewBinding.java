/*
 * Attaches the month TextView of a BuyRecordAdapter.MonthViewHolder through ButterKnife and
 * releases it again in unbind.
 */
package com.lanrotor.lansatra.view.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrotor.lansatra.R;

public class BuyRecordAdapter$MonthViewHolder_ViewBinding implements Unbinder {
  private BuyRecordAdapter.MonthViewHolder target;

  @UiThread
  public BuyRecordAdapter$MonthViewHolder_ViewBinding(BuyRecordAdapter.MonthViewHolder target,
      View source) {
    this.target = target;

    // Throws if tv_month is absent or is not a TextView.
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyRecordAdapter.MonthViewHolder target = this.target;
    // Guards against a double unbind. The holder reference is cleared before its field, so the
    // binding holds nothing afterward.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMonth = null;
  }
}
