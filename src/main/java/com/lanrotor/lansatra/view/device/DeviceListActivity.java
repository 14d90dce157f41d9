/*
 * Lists the devices currently connected, fetched from the device SDK, and lets the user blacklist
 * one by tapping it and confirming. The list loads on start, after each successful blacklist add,
 * and when the blacklist page returns RESULT_OK; that page opens from the title bar's right text.
 * mList holds the rows the adapter shows: each load replaces it with the response's list, and item
 * taps read from it by position.
 */
package com.lanrotor.lansatra.view.device;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.common.callback.UCCallback;
import com.ixvonia.glocalmesdk.common.mina.msg.DeviceInfoBean;
import com.ixvonia.glocalmesdk.common.mina.msg.G2AddBlackListRsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2ConnectedDeviceInfoRsp;
import com.ixvonia.utils.utilcode.LogUtils;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.util.DialogUtil;
import com.lanrotor.lansatra.base_view.util.ToastUtil;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity;
import com.lanrotor.lansatra.view.adapter.DeviceListAdapter;

import java.util.ArrayList;
import java.util.List;

public class DeviceListActivity extends BaseButterKnifeActivity implements BaseButterKnifeActivity.OnRightListener
{
    private static final String TAG = DeviceListActivity.class.getSimpleName();
    /**
     * Request code that tells onActivityResult the result came from the blacklist page.
     */
    private static final int REQUEST_CODE_BLACKLIST = 1000;

    @BindView(R.id.deviceRecyclerView)
    RecyclerView deviceRecyclerView;
    DeviceListAdapter adapter;
    /**
     * Replaced by each load response; taps read it by adapter position, so it must stay in step
     * with what the adapter shows.
     */
    private List<DeviceInfoBean> mList = new ArrayList<>();

    @Override
    public int tellMeLayout()
    {
        return R.layout.page_device_list;
    }

    @Override
    public void initView(Bundle bundle)
    {
        setCustomTitle(R.string.device_has_connected);
        showTextRight(R.string.blacklist);
        // The activity handles the right-text click itself, which opens the blacklist page.
        setOnRightListener(this);

        adapter = new DeviceListAdapter(mActivity, getString(R.string.add_to_blacklist),R.layout.item_device_info);
        deviceRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        deviceRecyclerView.setAdapter(adapter);
        // Loading starts after the adapter is attached, so the response can fill it directly.
        getDeviceList();

        adapter.setOnItemClickListener(new DeviceListAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(View view, int position)
            {
                DialogUtil.createTextQADialog(DeviceListActivity.this, null, getString(R.string.add_to_blacklist_tips), getString(R.string.add_to_blacklist), getString(R.string.cancel), ContextCompat.getColor(DeviceListActivity.this, R.color.holo_red_light), null, new DialogUtil.OnClickYesListener()
                {
                    @Override
                    public void onClickYes()
                    {
                        // The position is the tapped row; the MAC at that index in mList is the
                        // one that gets blacklisted.
                        addBlacklist(mList.get(position).getMac());
                    }
                });
            }
        });
    }

    private void getDeviceList()
    {
        LansaTraClient.DEVICE.connectedDeviceInfo(new UCCallback<G2ConnectedDeviceInfoRsp>()
        {
            @Override
            public void onError(String message, Throwable throwable)
            {
                // On failure only a log line is written, and the list keeps its previous rows.
                LogUtils.d(TAG, "throwable=" + throwable.getMessage());
            }

            @Override
            public void onSuccess(G2ConnectedDeviceInfoRsp g2ConnectedDeviceInfoRsp)
            {
                LogUtils.d(TAG, "g2ConnectedDeviceInfoRsp onSuccess=" + JSON.toJSONString(g2ConnectedDeviceInfoRsp));
                if (mList != null && mList.size() > 0)
                {
                    mList.clear();
                }
                // The response's list becomes mList, so later taps index the same data the adapter
                // is given.
                mList = g2ConnectedDeviceInfoRsp.getDeviceMac();
                adapter.replaceAll(mList);
            }

            @Override
            public void onCompleted()
            {

            }
        });
    }

    @Override
    public void onRightClick(View view)
    {
        // Opened for a result so that a RESULT_OK return can trigger a reload here.
        redirectActivityForResult(BlacklistActivity.class, REQUEST_CODE_BLACKLIST);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only for this request code with RESULT_OK; a cancel or any other result leaves
        // the list as it is.
        if (requestCode == REQUEST_CODE_BLACKLIST && resultCode == Activity.RESULT_OK)
        {
            getDeviceList();
        }
    }

    /**
     * 添加黑名单
     *
     * @param mac
     */
    private void addBlacklist(String mac)
    {
        LansaTraClient.DEVICE.addBlackList(mac, new UCCallback<G2AddBlackListRsp>()
        {
            @Override
            public void onSuccess(G2AddBlackListRsp g2AddBlackListRsp)
            {
                ToastUtil.showTipsDefault(mActivity, getString(R.string.set_succeed));
                // After a successful add the connected list is fetched again, so the rows reflect
                // the device's current state.
                getDeviceList();
            }

            @Override
            public void onError(String message, Throwable throwable)
            {
                // A failure only shows a toast; nothing is reloaded.
                ToastUtil.showTipsDefault(mActivity, getString(R.string.set_fail));
            }

            @Override
            public void onCompleted()
            {

            }
        });
    }

}
