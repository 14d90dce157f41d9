package com.lanrotor.lansatra.base_view.lansatra_setting_item;

/**
 * Marks what a SettingItem is built for; the item keeps nothing of it.
 */
public interface ISettingItem {
}
