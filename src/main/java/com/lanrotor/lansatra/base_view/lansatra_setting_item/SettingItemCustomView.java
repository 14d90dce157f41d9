package com.lanrotor.lansatra.base_view.lansatra_setting_item;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.lanrotor.lansatra.R;

/**
 * One settings row: name with an optional description below, an optional status text, and a
 * switch for items with a state or an arrow for the others. Taps go to the row's listener.
 */
public class SettingItemCustomView extends LinearLayout {
    private final TextView tvName;
    private final TextView tvDescription;
    private final TextView tvStatus;
    private final SwitchCompat switchState;
    private final View arrow;

    public SettingItemCustomView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        inflate(context, R.layout.view_setting_item, this);
        tvName = findViewById(R.id.tv_setting_item_name);
        tvDescription = findViewById(R.id.tv_setting_item_description);
        tvStatus = findViewById(R.id.tv_setting_item_status);
        switchState = findViewById(R.id.switch_setting_item);
        arrow = findViewById(R.id.tv_setting_item_arrow);
    }

    /**
     * Shows the item. Each text comes from its resource id when set, else from its string. A state
     * of SETTING_ITEM_DEFAULT_SWITCH_VALUE means no switch; a state above 0 is "on".
     */
    public void preState(SettingItem item) {
        show(tvName, item.getSettingNameResId(), item.getSettingName());
        show(tvDescription, item.getSettingDescriptionResId(), item.getSettingDescription());
        show(tvStatus, item.getSettingStatusId(), item.getSettingStatus());
        boolean hasSwitch = item.getState() != SettingItem.SETTING_ITEM_DEFAULT_SWITCH_VALUE;
        switchState.setVisibility(hasSwitch ? VISIBLE : GONE);
        switchState.setChecked(item.getState() > 0);
        arrow.setVisibility(hasSwitch ? GONE : VISIBLE);
    }

    private void show(TextView view, int resId, String text) {
        CharSequence value = resId != SettingItem.SETTING_ITEM_DEFAULT_RES_VALUE ? getContext().getString(resId) : text;
        view.setText(value);
        view.setVisibility(TextUtils.isEmpty(value) ? GONE : VISIBLE);
    }
}
