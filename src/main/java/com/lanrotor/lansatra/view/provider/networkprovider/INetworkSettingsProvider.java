package com.lanrotor.lansatra.view.provider.networkprovider;

import android.content.Context;

import com.lanrotor.lansatra.base_view.lansatra_setting_item.SettingItem;

import java.util.List;

/**
 * The network switches shown in Settings, and what a tap on one of them does.
 */
public interface INetworkSettingsProvider {

    /** The switches with their current states. */
    List<SettingItem> getNetworkSettings();

    /** Turns the item's switch over and keeps the new state. */
    void onSettingItemSwitch(Context context, SettingItem item);
}
