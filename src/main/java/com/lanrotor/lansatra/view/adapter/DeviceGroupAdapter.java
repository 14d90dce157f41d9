/*
 * Binds each TerminalGroupVO to a device row through the shared CommonRecyclerAdapter helper. Each
 * row gets a name, the IMEI, an online or offline block, and a click that opens UserDeviceActivity
 * with the device serialized to JSON.
 */
package com.lanrotor.lansatra.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.ixvonia.glocalmesdk.business_app.apprequest.TerminalGroupVO;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.commonadapter.BaseAdapterHelper;
import com.lanrotor.lansatra.base_view.commonadapter.CommonRecyclerAdapter;
import com.lanrotor.lansatra.view.device.UserDeviceActivity;

public class DeviceGroupAdapter extends CommonRecyclerAdapter<TerminalGroupVO> {

    Context context;

    public DeviceGroupAdapter(Context context, int layoutID) {
        super(context, layoutID);
        this.context=context;
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, final TerminalGroupVO item, int position) {
        // Falls back to the device type when the nickname is null or empty.
        helper.setText(R.id.tv_name,TextUtils.isEmpty(item.getNickName())?item.getType():item.getNickName());
        helper.setText(R.id.tv_imei,item.getImei());
        // Exactly one of the two status layouts is visible, and both are set on every bind.
        helper.setVisible(R.id.layout_online,item.isOnline());
        helper.setVisible(R.id.layout_offline,!item.isOnline());

        helper.setOnClickListener(R.id.layout_device, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // fastjson serializes the captured item, which is final so the listener can use
                // it.
                UserDeviceActivity.startActivity(context,JSON.toJSONString(item));
            }
        });
    
    }

}
