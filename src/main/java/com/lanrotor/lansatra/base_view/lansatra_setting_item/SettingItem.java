/*
 * Serializable data holder for one settings row. It carries a name, a status and a description,
 * either as literal strings or as string resource ids, plus a group, a priority, a switch state
 * and a type string. Every int field starts at -1 to mean unset, so a reader can tell whether an
 * id or value was supplied. Items sort by ascending priority through compareTo.
 */
package com.lanrotor.lansatra.base_view.lansatra_setting_item;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import java.io.Serializable;

public class SettingItem implements Serializable, Comparable<SettingItem> {

    /**
     * Sentinels for unset values; each is -1, so a reader compares a field against its matching
     * constant before using it.
     */
    public static final int SETTING_ITEM_DEFAULT_RES_VALUE = -1;
    public static final int SETTING_ITEM_DEFAULT_GROUP_VALUE = -1;
    public static final int SETTING_ITEM_DEFAULT_PRIORITY_VALUE = -1;
    public static final int SETTING_ITEM_DEFAULT_SWITCH_VALUE = -1;

    private String settingName;
    @StringRes
    private int settingNameResId = SETTING_ITEM_DEFAULT_RES_VALUE;
    private String settingStatus;
    @StringRes
    private int settingStatusId = SETTING_ITEM_DEFAULT_RES_VALUE;
    @StringRes
    private int settingDescriptionResId = SETTING_ITEM_DEFAULT_RES_VALUE;
    private String settingDescription;
    private int settingGroup = SETTING_ITEM_DEFAULT_GROUP_VALUE;
    private int settingPriority = SETTING_ITEM_DEFAULT_PRIORITY_VALUE;
    /**
     * Switch state stays -1 until setState is called, so -1 means no switch value was given.
     */
    private int state = SETTING_ITEM_DEFAULT_SWITCH_VALUE;
    private String settingType;

    /**
     * 设置项，第一类设置条目的多语言名称
     * 第二类包含描述的项目
     * @param settingNameResId
     * @param settingStatusId
     * @param settingDescriptionResId
     * @param iSettingItem
     */
    public SettingItem(@StringRes int settingNameResId, @StringRes int settingStatusId, @StringRes int settingDescriptionResId, ISettingItem iSettingItem) {
        // Sets only the three resource ids; the literal string fields stay null and group,
        // priority and state keep their -1 defaults.
        this.settingNameResId = settingNameResId;
        this.settingStatusId = settingStatusId;
        this.settingDescriptionResId = settingDescriptionResId;
    }

    public SettingItem(){}

    /**
     * Literal-text variant: the resource id fields keep their -1 sentinel while the three strings
     * are set directly.
     */
    public SettingItem(String settingName, String settingStatus, String settingDescription) {
        this.settingName = settingName;
        this.settingStatus = settingStatus;
        this.settingDescription = settingDescription;
    }

    public String getSettingName() {
        return settingName;
    }

    public void setSettingName(String settingName) {
        this.settingName = settingName;
    }

    public int getSettingNameResId() {
        return settingNameResId;
    }

    public void setSettingNameResId(int settingNameResId) {
        this.settingNameResId = settingNameResId;
    }

    public String getSettingStatus() {
        return settingStatus;
    }

    public void setSettingStatus(String settingStatus) {
        this.settingStatus = settingStatus;
    }

    public int getSettingStatusId() {
        return settingStatusId;
    }

    public void setSettingStatusId(int settingStatusId) {
        this.settingStatusId = settingStatusId;
    }

    public int getSettingGroup() {
        return settingGroup;
    }

    public void setSettingGroup(int settingGroup) {
        this.settingGroup = settingGroup;
    }

    @Override
    public int compareTo(@NonNull SettingItem o) {
        // Orders by ascending priority through subtraction: priority 2 against 5 gives -3, so the
        // priority-2 item sorts first. Equal priorities give 0, and items left at the default -1
        // sort ahead of any item given a non-negative priority.
        return this.settingPriority - o.settingPriority;
    }

    public int getSettingPriority() {
        return settingPriority;
    }

    public void setSettingPriority(int settingPriority) {
        this.settingPriority = settingPriority;
    }

    public String getSettingDescription() {
        return settingDescription;
    }

    public void setSettingDescription(String settingDescription) {
        this.settingDescription = settingDescription;
    }

    public int getSettingDescriptionResId() {
        return settingDescriptionResId;
    }

    public void setSettingDescriptionResId(int settingDescriptionResId) {
        this.settingDescriptionResId = settingDescriptionResId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setSettingType(String settingType) {
        this.settingType = settingType;
    }

    public String getSettingType() {
        return settingType;
    }
}
