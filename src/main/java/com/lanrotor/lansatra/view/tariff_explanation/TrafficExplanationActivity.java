/*
 * Shows a static tariff explanation screen, opened through start(); it supplies its layout through
 * tellMeLayout and, in initView, sets the title and a light-mode status bar on white.
 */
package com.lanrotor.lansatra.view.tariff_explanation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity;
import com.lanrotor.lansatra.util.StatusBarUtil;

public class TrafficExplanationActivity extends BaseButterKnifeActivity {

    /**
     * 自定义Activity启动方法
     *
     * @param context Context
     */
    public static void start(Context context) {
        // No extras are attached, so the screen's content comes only from its layout resource.
        Intent intent = new Intent(context, TrafficExplanationActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setCustomTitle(R.string.tariff_explanation);
        StatusBarUtil.StatusBarLightModeWithColor(this, R.color.white);
    }



    @Override
    public int tellMeLayout() {
        return R.layout.activity_tariff_explanation;
    }

}
