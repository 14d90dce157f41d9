/*
 * Looks up DeviceManualActivity's recyclerView in its layout when constructed and releases it on
 * unbind, after the base binding has handled its own views. A second unbind throws, because target
 * is already null.
 */
package com.lanrotor.lansatra.view.device;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity_ViewBinding;

public class DeviceManualActivity_ViewBinding extends BaseButterKnifeActivity_ViewBinding
{
    private DeviceManualActivity target;

    @UiThread
    public DeviceManualActivity_ViewBinding(DeviceManualActivity target)
    {
        // The default root is the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeviceManualActivity_ViewBinding(DeviceManualActivity target, View source)
    {
        super(target, source);

        this.target = target;

        // Fails with an exception naming the field if the id is absent or the view is of another
        // type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind()
    {
        DeviceManualActivity target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the field is released, so the null check catches a second unbind.
        this.target = null;

        target.recyclerView = null;

        super.unbind();
    }
}
