/*
 * Binds the RecyclerView of BlacklistActivity by id and clears it again in unbind, which may run
 * only once.
 */
package com.lanrotor.lansatra.view.device;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity_ViewBinding;

public class BlacklistActivity_ViewBinding extends BaseButterKnifeActivity_ViewBinding {
  private BlacklistActivity target;

  @UiThread
  public BlacklistActivity_ViewBinding(BlacklistActivity target) {
    // Uses the window's decor view as the search root for the required view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BlacklistActivity_ViewBinding(BlacklistActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws at bind time if the layout has no view with this id or it is not a RecyclerView.
    target.deviceRecyclerView = Utils.findRequiredViewAsType(source, R.id.deviceRecyclerView, "field 'deviceRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BlacklistActivity target = this.target;
    // Guards against a second unbind, which would otherwise null fields of an activity that was
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceRecyclerView = null;

    super.unbind();
  }
}
