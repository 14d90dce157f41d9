/*
 * Carries one list of DeviceInfoBean entries, each a MAC address and name; the setter keeps the
 * caller's list object as given, with no copy and no null check.
 */
package com.ixvonia.glocalmesdk.common.mina.msg;

import java.util.List;

/**
 * Clients on the device's blacklist.
 */
public class G2BlackDeviceRsp {
    private List<DeviceInfoBean> blacklistList;

    public List<DeviceInfoBean> getBlacklistList() {
        return blacklistList;
    }

    public void setBlacklistList(List<DeviceInfoBean> blacklistList) {
        this.blacklistList = blacklistList;
    }
}
