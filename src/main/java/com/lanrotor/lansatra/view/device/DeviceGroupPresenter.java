/*
 * Drives the device-group screen. On start it shows the locally stored device list, then refreshes
 * it from the server whenever an EVENT_DEVICE_LIST_INFO event arrives or a device is deleted.
 * deviceList is shared state: start and each successful query replace it, and the text filter
 * works on a copy, so search results follow the latest list. Adding a device asks for camera
 * permission and opens the scan page. Removing one asks for confirmation, sends the delete request
 * and then reloads the list; whichever callback ends that chain hides the loading indicator.
 */
package com.lanrotor.lansatra.view.device;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Filter;

import androidx.core.content.ContextCompat;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.business_app.apprequest.TerminalGroupVO;
import com.ixvonia.utils.utilcode.LogUtils;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.util.DialogUtil;
import com.lanrotor.lansatra.base_view.util.ToastUtil;
import com.lanrotor.lansatra.event.EventMsg;
import com.lanrotor.lansatra.http.LansaTraCallback;
import com.lanrotor.lansatra.http.HttpCallback;
import com.lanrotor.lansatra.model.util.UserDataManager;
import com.lanrotor.lansatra.util.PermissionUtil;
import com.lanrotor.lansatra.view.scan.ZbarScanPage;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class DeviceGroupPresenter extends DeviceGroupContact.Presenter
{
    /**
     * Replaced, not changed in place, by start and by query success; it may become null if the
     * store or server returns null, and the filter handles that case.
     */
    private List<TerminalGroupVO> deviceList = new ArrayList<>();
    private DeviceGroupContact.View view;

    public DeviceGroupPresenter(DeviceGroupContact.View view) {
        super(view);
        // Stored as the narrower contract type so the presenter can call showDeviceGroup and the
        // other screen methods without a cast.
        this.view = view;
    }

    @Override
    public void start()
    {
        deviceList = UserDataManager.getInstance().getDeviceListByUserId();
        // A null list and an empty list both lead to the empty-state view.
        if(deviceList != null && deviceList.size() > 0)
        {
            view.showDeviceGroup(deviceList);
        }
        else
        {
            view.showNoDevice();
        }
        //初始化订阅器
        initRxBusListener();
    }

    //初始化订阅器
    private void initRxBusListener()
    {
        // Registered through addSubscription so the base presenter owns the subscription; every
        // EventMsg arrives here, and only the device-list tag triggers a reload.
        addSubscription(EventMsg.class, new Consumer<EventMsg>() {
            @Override
            public void accept(EventMsg eventMsg) throws Exception {
                if("EVENT_DEVICE_LIST_INFO".equals(eventMsg.getTag()))
                {
                    getDeviceData();
                }
            }
        });
    }

    //查询设备列表
    private void getDeviceData()
    {
        // Does not show the loading indicator itself, but hides it in both outcomes, which closes
        // the indicator opened by deleteDeviceRequest.
        addSubscription(LansaTraClient.APP.queryGroupList(new LansaTraCallback<>(new HttpCallback<List<TerminalGroupVO>>() {
            @Override
            public void onSuccess(List<TerminalGroupVO> list)
            {
                // Stores the server list before showing it, so the next start reads the fresh
                // copy.
                UserDataManager.getInstance().putDeviceListByUserId(list);
                // Updating the shared field makes later filter calls search this list.
                deviceList = list;
                if(list != null && list.size() > 0)
                {
                    view.showDeviceGroup(list);
                }
                else
                {
                    view.showNoDevice();
                }

                view.hideLoading();
            }

            @Override
            public void onError(String message, Throwable throwable)
            {
                // On failure the previous list stays on screen and in deviceList.
                LogUtils.d(message);
                view.hideLoading();
            }

            @Override
            public void onCompleted()
            {

            }
        })));
    }

    //添加绑定设备
    @Override
    public void addDevice()
    {
        // Scanning needs the camera, so the scan page opens only once CAMERA is granted; a refusal
        // shows a hint toast instead.
        PermissionUtil.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, new PermissionUtil.PermissionCallback()
        {
            @Override
            public void onPermissionSuccess(List<String> list)
            {
                Intent intent = new Intent(getActivity(), ZbarScanPage.class);
                getActivity().startActivity(intent);
            }

            @Override
            public void onPermissionFail(List<String> list)
            {
                ToastUtil.showTipsDefault(getActivity(), R.string.plz_open_camera);
            }
        });
    }

    //删除设备
    @Override
    public void removeDevice(String imei)
    {
        // Nothing is sent until the user confirms; the message shows the IMEI through the imei
        // format string, and the confirm button is colored red.
        DialogUtil.createTextQADialog(getActivity(), getActivity().getString(R.string.unbind_tips), getActivity().getString(R.string.imei, imei), getActivity().getString(R.string.unbind), getActivity().getString(R.string.cancel), ContextCompat.getColor(getActivity(), R.color.holo_red_light), null, new DialogUtil.OnClickYesListener()
        {
            @Override
            public void onClickYes()
            {
                deleteDeviceRequest(imei);
            }
        });
    }

    //删除设备请求
    private void deleteDeviceRequest(String imei)
    {
        // Shown here and hidden either by getDeviceData on success or by onError on failure.
        view.showLoading();
        addSubscription(LansaTraClient.APP.deleteGroup(imei, new LansaTraCallback<>(new HttpCallback<Object>()
        {
            @Override
            public void onSuccess(Object o)
            {
                // Reloads from the server instead of removing the item locally, so the list
                // matches the server.
                getDeviceData();
            }

            @Override
            public void onError(String message, Throwable throwable)
            {
                view.hideLoading();
            }

            @Override
            public void onCompleted()
            {

            }
        })));
    }

    /**
     * Android's Filter runs performFiltering on a worker thread and publishResults on the UI
     * thread, so the view update happens on the main thread.
     */
    private Filter mFilter = new Filter()
    {
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            try {
                // Casts back the list built in performFiltering; any exception while showing the
                // results is logged, not thrown.
                List<TerminalGroupVO> newList = (List<TerminalGroupVO>) results.values;
                view.filterDevices(newList);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.d(e);
            }
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            // A copy of deviceList, taken on each filter call so it follows the latest list.
            List<TerminalGroupVO> filterList = deviceList == null ? new ArrayList<>() : new ArrayList<>(deviceList);
            // A null or empty constraint returns the full copy, so clearing the search shows every
            // device.
            if (constraint != null && constraint.length() != 0)
            {
                List<TerminalGroupVO> newList = new ArrayList<>();
                // Matching is a case-sensitive substring search: for example, the text 8612 keeps
                // a device whose IMEI is 861234567890123 and drops one whose IMEI and name both
                // lack it.
                String filterString = (String) constraint;
                for (TerminalGroupVO terminalGroupVO : filterList)
                {
                    if (matchesImeiOrName(filterString, terminalGroupVO))
                    {
                        newList.add(terminalGroupVO);
                    }
                }
                filterList = newList;
            }
            filterResults.values = filterList;
            filterResults.count = filterList == null ? 0 : filterList.size();
            return filterResults;
        }

        private boolean matchesImeiOrName(String validateStr, TerminalGroupVO terminalGroupVO)
        {
            boolean validConstraint = false;
            // Falls back to the device type as the name when no nickname is set, so a search can
            // find unnamed devices by their type.
            String name = TextUtils.isEmpty(terminalGroupVO.getNickName()) ? terminalGroupVO.getType() : terminalGroupVO.getNickName();
            if (terminalGroupVO.getImei().contains(validateStr) || name.contains(validateStr))//filter by imei or name
            {
                validConstraint = true;
            }
            return validConstraint;
        }
    };

    @Override
    public void filterDevices(String constraint)
    {
        // Returns at once, and the results reach the view later through publishResults; calling
        // filter again cancels any earlier request that has not run yet.
        mFilter.filter(constraint);
    }
}
