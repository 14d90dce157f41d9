/*
 * Binds TrafficProtectActivity's switch field and routes its clicks, debounced, to onViewClicked;
 * one view lookup serves both the field and the click handler. unbind clears the field and the
 * listener and may run only once; a second call throws IllegalStateException.
 */
package com.lanrotor.lansatra.view.device;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity_ViewBinding;

public class TrafficProtectActivity_ViewBinding extends BaseButterKnifeActivity_ViewBinding {
    private TrafficProtectActivity target;

    /**
     * Kept so unbind can detach the click listener.
     */
    private View trafficSwitchView;

    @UiThread
    public TrafficProtectActivity_ViewBinding(TrafficProtectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TrafficProtectActivity_ViewBinding(final TrafficProtectActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Throws if the id is absent from the source view.
        view = Utils.findRequiredView(source, R.id.traffic_switch, "field 'trafficSwitch' and method 'onViewClicked'");
        // Fails with an exception if the found view is not a Switch.
        target.trafficSwitch = Utils.castView(view, R.id.traffic_switch, "field 'trafficSwitch'", Switch.class);
        trafficSwitchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        TrafficProtectActivity target = this.target;
        // A null target means the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.trafficSwitch = null;

        // Detaching the listener stops later clicks from reaching an unbound activity.
        trafficSwitchView.setOnClickListener(null);
        trafficSwitchView = null;

        super.unbind();
    }
}
