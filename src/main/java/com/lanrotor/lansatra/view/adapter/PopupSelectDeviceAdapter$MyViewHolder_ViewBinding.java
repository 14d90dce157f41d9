/*
 * Looks up the device IMEI text, the name text and the radio button of a device picker row by id
 * and stores them in the holder's fields. The lookup fails if a view is missing or has the wrong
 * type. unbind later sets those fields to null so the holder keeps no view references, and it may
 * run only once per binding.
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

public class PopupSelectDeviceAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private PopupSelectDeviceAdapter.MyViewHolder target;

  @UiThread
  public PopupSelectDeviceAdapter$MyViewHolder_ViewBinding(PopupSelectDeviceAdapter.MyViewHolder target,
                                                           View source) {
    this.target = target;

    target.tvImei = Utils.findRequiredViewAsType(source, R.id.tv_imei, "field 'tvImei'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.rbDevice = Utils.findRequiredViewAsType(source, R.id.rb_device, "field 'rbDevice'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopupSelectDeviceAdapter.MyViewHolder target = this.target;
    // A second unbind call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvImei = null;
    target.tvName = null;
    target.rbDevice = null;
  }
}
