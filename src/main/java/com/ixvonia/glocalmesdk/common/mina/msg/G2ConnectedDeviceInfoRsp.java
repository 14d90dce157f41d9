/*
 * Holds one list of DeviceInfoBean entries under the name deviceMac, though each entry carries
 * both MAC and name; the setter keeps the caller's list object as given.
 */
package com.ixvonia.glocalmesdk.common.mina.msg;

import java.util.List;

/**
 * Clients connected to the device hotspot.
 */
public class G2ConnectedDeviceInfoRsp {
    private List<DeviceInfoBean> deviceMac;

    public List<DeviceInfoBean> getDeviceMac() {
        return deviceMac;
    }

    public void setDeviceMac(List<DeviceInfoBean> deviceMac) {
        this.deviceMac = deviceMac;
    }
}
