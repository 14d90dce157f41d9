/*
 * Connects the three views of a device row (the IMEI text, the name text and the radio button) to
 * the fields of a SelectDeviceAdapter.MyViewHolder, and clears them again in unbind.
 */
package com.lanrotor.lansatra.view.adapter;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrotor.lansatra.R;

public class SelectDeviceAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private SelectDeviceAdapter.MyViewHolder target;

  @UiThread
  public SelectDeviceAdapter$MyViewHolder_ViewBinding(SelectDeviceAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes the lookup throw, naming the field in the
    // message.
    target.tvImei = Utils.findRequiredViewAsType(source, R.id.tv_imei, "field 'tvImei'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.rbDevice = Utils.findRequiredViewAsType(source, R.id.rb_device, "field 'rbDevice'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectDeviceAdapter.MyViewHolder target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvImei = null;
    target.tvName = null;
    target.rbDevice = null;
  }
}
