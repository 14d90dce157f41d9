/*
 * Connects the OK button of DeviceBindSuccessActivity to its onViewClicked method through a
 * debouncing listener and detaches it in unbind. The button view is kept so that its listener can
 * be removed. unbind throws if called twice.
 */
package com.lanrotor.lansatra.view.device;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity_ViewBinding;

public class DeviceBindSuccessActivity_ViewBinding extends BaseButterKnifeActivity_ViewBinding {
  private DeviceBindSuccessActivity target;

  private View btnOkView;

  @UiThread
  public DeviceBindSuccessActivity_ViewBinding(DeviceBindSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeviceBindSuccessActivity_ViewBinding(final DeviceBindSuccessActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DeviceBindSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    btnOkView.setOnClickListener(null);
    btnOkView = null;

    super.unbind();
  }
}
