/*
 * Lists the devices on the blacklist and removes one when its row action is pressed. initView sets
 * up the list, requests the blacklist and wires item clicks. The response replaces mList, which
 * item clicks index by position to find the MAC address sent in the removal request. A successful
 * removal drops that row from the adapter. Both exit paths finish with RESULT_OK.
 */
package com.lanrotor.lansatra.view.device;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.common.callback.UCCallback;
import com.ixvonia.glocalmesdk.common.mina.msg.DeviceInfoBean;
import com.ixvonia.glocalmesdk.common.mina.msg.G2BlackDeviceRsp;
import com.ixvonia.glocalmesdk.common.mina.msg.G2RemoveBlackListRsp;
import com.ixvonia.utils.utilcode.LogUtils;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.util.ToastUtil;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity;
import com.lanrotor.lansatra.view.adapter.DeviceListAdapter;

import java.util.ArrayList;
import java.util.List;

public class BlacklistActivity extends BaseButterKnifeActivity {
    private static final String TAG = DeviceListActivity.class.getSimpleName();
    @BindView(R.id.deviceRecyclerView)
    RecyclerView deviceRecyclerView;
    DeviceListAdapter adapter;
    /**
     * Reassigned to the response list on success. Item clicks read the MAC address from it by
     * adapter position.
     */
    private List<DeviceInfoBean> mList = new ArrayList<>();
    @Override
    public int tellMeLayout() {
        return R.layout.page_device_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setCustomTitle(R.string.blacklist);
        // System back returns RESULT_OK too, so the client list reloads.
        setResult(RESULT_OK);
        adapter = new DeviceListAdapter(mActivity, getString(R.string.remove_the_blacklist), R.layout.item_device_info);
        deviceRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        deviceRecyclerView.setAdapter(adapter);
        // The fetch starts before the click listener is set. Rows appear only once the response
        // fills the adapter, so no click can come first.
        getBlacklist();
        adapter.setOnItemClickListener(new DeviceListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // pos is the adapter position at click time. It selects both the MAC address to
                // remove and the row dropped on success.
                removeBlacklist(mList.get(pos).getMac(), pos);
            }
        });
        setOnBackListener(new OnBackListener() {
            @Override
            public void onBackClick(View view) {
                // The toolbar back button sets the same result as the system back path before
                // finishing.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    private void getBlacklist() {
        LansaTraClient.DEVICE.blackDeviceInfo(new UCCallback<G2BlackDeviceRsp>() {

            @Override
            public void onSuccess(G2BlackDeviceRsp g2BlackDeviceRsp) {
                LogUtils.d(TAG, "G2BlackDeviceRsp onSuccess=" + JSON.toJSONString(g2BlackDeviceRsp));
                // The field now refers to the response list itself, and the adapter is given that
                // same list.
                mList = g2BlackDeviceRsp.getBlacklistList();
                adapter.replaceAll(mList);
            }

            @Override
            public void onError(String s, Throwable throwable) {
                // Errors are only logged. The list stays as it was, which is empty on first load,
                // and the user sees no message.
                LogUtils.d(TAG, "throwable=" + throwable.getMessage());
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    private void removeBlacklist(String mac, final int pos) {
        LansaTraClient.DEVICE.removeBlackList(mac, new UCCallback<G2RemoveBlackListRsp>() {
            @Override
            public void onSuccess(G2RemoveBlackListRsp rsp) {
                ToastUtil.showTipsDefault(mActivity, getString(R.string.set_succeed));
                // Only the adapter row is removed, at the pos captured when the row was clicked.
                // That position must still match the same row when the reply arrives.
                adapter.remove(pos);
            }

            @Override
            public void onError(String msg, Throwable t) {
                ToastUtil.showTipsDefault(mActivity, getString(R.string.set_fail));
            }

            @Override
            public void onCompleted() {

            }
        });
    }



}
