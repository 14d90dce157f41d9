/*
 * Connects DeviceGroupActivity's fields and click handling to its inflated layout. The constructor
 * looks up four views into the activity's fields. It also attaches a debouncing click listener to
 * three more views, and each listener passes the clicked view to target.onClicked, so the activity
 * tells the buttons apart by view. unbind reverses all of this and may run only once. The three
 * view fields exist so their listeners can be detached there.
 */
package com.lanrotor.lansatra.view.device;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity_ViewBinding;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class DeviceGroupActivity_ViewBinding extends BaseButterKnifeActivity_ViewBinding
{
    /**
     * Set in the constructor and cleared first in unbind; null here means the bindings were
     * already released.
     */
    private DeviceGroupActivity target;
    /**
     * Kept only so unbind can remove this view's click listener.
     */
    private View layoutAddDeviceView;
    private View tvDeviceLearnView;
    private View btBindView;

    @UiThread
    public DeviceGroupActivity_ViewBinding(DeviceGroupActivity target)
    {
        // Uses the window's decor view as the root, so ids are searched across the whole activity
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DeviceGroupActivity_ViewBinding(DeviceGroupActivity target, View source)
    {
        // The parent binding handles its own views before this class binds the device-group ones.
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the given class; the
        // quoted text names the field in that error.
        target.layoutNoDevice = Utils.findRequiredViewAsType(source, R.id.layout_no_device, "field 'layoutNoDevice'", LinearLayout.class);
        target.layoutDeviceList = Utils.findRequiredViewAsType(source, R.id.layout_device_list, "field 'layoutDeviceList'", RelativeLayout.class);
        target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
        target.recyclerViewDevice = Utils.findRequiredViewAsType(source, R.id.recyclerView_device, "field 'recyclerViewDevice'", SwipeRecyclerView.class);
        layoutAddDeviceView = Utils.findRequiredView(source, R.id.layout_add_device, "method 'onClicked'");
        // The debouncing listener drops repeat taps that arrive before the first click is
        // dispatched, so one tap reaches onClicked once.
        layoutAddDeviceView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.onClicked(clicked);
            }
        });
        tvDeviceLearnView = Utils.findRequiredView(source, R.id.tv_device_learn, "method 'onClicked'");
        tvDeviceLearnView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.onClicked(clicked);
            }
        });
        btBindView = Utils.findRequiredView(source, R.id.bt_bind, "method 'onClicked'");
        btBindView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.onClicked(clicked);
            }
        });
    }

    @Override
    public void unbind()
    {
        DeviceGroupActivity target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the work below so that a second unbind call fails the check above.
        this.target = null;

        target.layoutNoDevice = null;
        target.layoutDeviceList = null;
        target.editSearch = null;
        target.recyclerViewDevice = null;

        // Removing the listeners drops the views' references to the activity held by the anonymous
        // listeners.
        layoutAddDeviceView.setOnClickListener(null);
        layoutAddDeviceView = null;
        tvDeviceLearnView.setOnClickListener(null);
        tvDeviceLearnView = null;
        btBindView.setOnClickListener(null);
        btBindView = null;

        // The parent releases its own bindings last.
        super.unbind();
    }
}
