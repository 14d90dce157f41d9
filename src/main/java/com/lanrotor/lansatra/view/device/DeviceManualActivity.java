/*
 * Shows a device manual as a vertical list of image pages, and picks one of two manuals based on
 * whether the launch intent carries extras. Without extras it loads 14 images named
 * device_manual_0 to device_manual_13 and offers a right title link. That link starts this same
 * activity again with a title extra, so the new instance loads the 9 u2s_ images instead. Both
 * loaders fill the list the adapter already holds, then notify it.
 */
package com.lanrotor.lansatra.view.device;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.adapter.DeviceManualAdapter;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity;
import com.lanrotor.lansatra.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class DeviceManualActivity extends BaseButterKnifeActivity implements BaseButterKnifeActivity.OnRightListener
{

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Used both as the title of the second manual and as the right-text label that opens it.
     */
    private static final String U2S = "U2S手册";

    /**
     * Holds mipmap resource ids; the adapter receives this same list object, so filling the list
     * and notifying is enough to show it.
     */
    private List<Integer> mList = new ArrayList<>();
    private DeviceManualAdapter adapter;

    @Override
    public int tellMeLayout()
    {
        return R.layout.activity_device_manual;
    }

    @Override
    public void initView(Bundle bundle)
    {

        StatusBarUtil.StatusBarLightModeWithColor(this, R.color.white);
        // Must run before either loader, since both call notifyDataSetChanged on the adapter.
        initAdapter();
        // Only whether extras exist selects the manual; the title value itself is not read here.
        if (getIntent().getExtras() != null)
        {
            initU2SData();
        }
        else
        {
            initG4Data();
            // Only the first manual gets the right link, so the second manual cannot open itself
            // again.
            setOnRightListener(this);
        }
    }

    public static void start(Context context)
    {
        Intent intent = new Intent(context, DeviceManualActivity.class);
        context.startActivity(intent);
    }

    /**
     * 初始化G4手册
     */
    private void initG4Data()
    {
        setCustomTitle(R.string.device_manual);
        if (mList != null && mList.size() > 0)
        {
            mList.clear();
        }
        for (int i = 0; i < 14; i++)
        {
            // Looks up ids by name at runtime; getIdentifier returns 0 when no mipmap has that
            // name, and that 0 is still added.
            int resId = getResources().getIdentifier("device_manual_" + i, "mipmap", getPackageName());
            mList.add(resId);
        }
        adapter.notifyDataSetChanged();
        showTextRight(U2S);
    }

    /**
     * 初始化U2S手册
     */
    private void initU2SData()
    {
        setCustomTitle(U2S);
        if (mList != null && mList.size() > 0)
        {
            mList.clear();
        }
        for (int i = 0; i < 9; i++)
        {
            int resId = getResources().getIdentifier("u2s_" + i, "mipmap", getPackageName());
            mList.add(resId);
        }
        adapter.notifyDataSetChanged();
    }

    private void initAdapter()
    {
        adapter = new DeviceManualAdapter(this, mList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void onRightClick(View view)
    {
        Bundle bundle = new Bundle();
        bundle.putString("title", U2S);
        redirectActivityWithData(DeviceManualActivity.class, bundle);
    }
}
