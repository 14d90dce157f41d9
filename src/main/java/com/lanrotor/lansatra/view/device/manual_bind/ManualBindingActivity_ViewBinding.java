/*
 * Fills ManualBindingActivity's annotated fields with views found by id under a root view and
 * attaches click listeners that forward to onViewClicked. The one-argument constructor uses the
 * window's decor view as that root. unbind reverses the work, clearing the activity fields and the
 * listeners, and may be called only once.
 */
package com.lanrotor.lansatra.view.device.manual_bind;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.widget.XEditText;

public class ManualBindingActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private ManualBindingActivity target;

    /**
     * The clicked views are kept here because iv_back and layout_right have no field in the
     * activity, yet their listeners still have to be removed in unbind.
     */
    private View btnBindNowView;
    private View ivBackView;
    private View layoutRightView;

    @UiThread
    public ManualBindingActivity_ViewBinding(ManualBindingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ManualBindingActivity_ViewBinding(final ManualBindingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is not found or the view is not an XEditText;
        // the quoted text names the member in that error.
        target.editImei = Utils.findRequiredViewAsType(source, R.id.edit_imei, "field 'editImei'", XEditText.class);
        target.editDevicePwd = Utils.findRequiredViewAsType(source, R.id.edit_device_pwd, "field 'editDevicePwd'", XEditText.class);
        // btn_bind_now is both a field and a click source, so the view is looked up once, cast for
        // the field, and reused for the listener.
        view = Utils.findRequiredView(source, R.id.btn_bind_now, "field 'btnBindNow' and method 'onViewClicked'");
        target.btnBindNow = Utils.castView(view, R.id.btn_bind_now, "field 'btnBindNow'", Button.class);
        btnBindNowView = view;
        // DebouncingOnClickListener ignores repeated clicks in quick succession, so a fast double
        // tap does not start two bindDevice calls.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.viewUnread = Utils.findRequiredView(source, R.id.viewUnread, "field 'viewUnread'");
        view = Utils.findRequiredView(source, com.lanrotor.roamingman.R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_right, "method 'onViewClicked'");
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
        ManualBindingActivity target = this.target;
        // Because target is cleared on the first call, a second call throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editImei = null;
        target.editDevicePwd = null;
        target.btnBindNow = null;
        target.viewUnread = null;

        btnBindNowView.setOnClickListener(null);
        btnBindNowView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        layoutRightView.setOnClickListener(null);
        layoutRightView = null;
    }
}
