/*
 * Binds MyTrafficActivity's annotated fields to views found under a given root, and routes clicks
 * on the device selector row to onViewClicked through a debouncing listener. The one-argument
 * constructor uses the window's decor view as that root. unbind clears every bound field and the
 * click listener, and it can run only once, because a second call throws IllegalStateException.
 */
package com.lanrotor.lansatra.view.traffic;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity_ViewBinding;
import com.lanrotor.roamingman.R;

public class MyTrafficActivity_ViewBinding extends BaseButterKnifeActivity_ViewBinding {
  private MyTrafficActivity target;

  private View selectDeviceView;

  @UiThread
  public MyTrafficActivity_ViewBinding(MyTrafficActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTrafficActivity_ViewBinding(final MyTrafficActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the view is missing or has the wrong type, naming the field
    // in the message.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.rvContent = Utils.findRequiredViewAsType(source, com.lanrotor.lansatra.R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, com.lanrotor.lansatra.R.id.layout_select_device, "field 'layoutSelectDevice' and method 'onViewClicked'");
    target.layoutSelectDevice = Utils.castView(view, com.lanrotor.lansatra.R.id.layout_select_device, "field 'layoutSelectDevice'", RelativeLayout.class);
    // Kept so unbind can detach the click listener.
    selectDeviceView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled
    // on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivExpand = Utils.findRequiredViewAsType(source, com.lanrotor.lansatra.R.id.iv_expand, "field 'ivExpand'", ImageView.class);
    target.tvDeviceName = Utils.findRequiredViewAsType(source, com.lanrotor.lansatra.R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
  }

  @Override
  public void unbind() {
    MyTrafficActivity target = this.target;
    // The target doubles as the bound flag, and nulling it right after this check makes a second
    // unbind fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smartRefreshLayout = null;
    target.rvContent = null;
    target.layoutSelectDevice = null;
    target.ivExpand = null;
    target.tvDeviceName = null;

    selectDeviceView.setOnClickListener(null);
    selectDeviceView = null;

    // The base class clears its own bindings last.
    super.unbind();
  }
}
