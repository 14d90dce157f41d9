/*
 * Binds DeviceListActivity's deviceRecyclerView to its layout on construction and clears it on
 * unbind, after the parent base binding has handled its own views. unbind may run once; a second
 * call throws.
 */
package com.lanrotor.lansatra.view.device;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity_ViewBinding;

public class DeviceListActivity_ViewBinding extends BaseButterKnifeActivity_ViewBinding
{
    private DeviceListActivity target;

    @UiThread
    public DeviceListActivity_ViewBinding(DeviceListActivity target)
    {
        // Searches the whole window's decor view for the id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeviceListActivity_ViewBinding(DeviceListActivity target, View source)
    {
        super(target, source);

        this.target = target;

        // Throws if the id is missing or the view is not a RecyclerView.
        target.deviceRecyclerView = Utils.findRequiredViewAsType(source, R.id.deviceRecyclerView, "field 'deviceRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind()
    {
        DeviceListActivity target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so a repeated unbind fails the check above.
        this.target = null;

        target.deviceRecyclerView = null;

        super.unbind();
    }
}
