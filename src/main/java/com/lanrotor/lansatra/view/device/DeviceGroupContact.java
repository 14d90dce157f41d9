/*
 * Defines the contract between the device-group screen and its presenter: the view shows an empty
 * state, the full group list or a filtered list, while the presenter adds, removes and filters
 * devices.
 */
package com.lanrotor.lansatra.view.device;

import com.ixvonia.glocalmesdk.business_app.apprequest.TerminalGroupVO;
import com.lanrotor.lansatra.base_view.mvpbase.BaseDataPresenter;
import com.lanrotor.lansatra.base_view.mvpbase.BaseLoadingView;
import com.lanrotor.lansatra.base_view.mvpbase.BaseView;

import java.util.List;

public class DeviceGroupContact
{
    /**
     * Here filterDevices is the callback that receives the result list, not the request; the
     * presenter method of the same name starts the search.
     */
    public interface View extends BaseLoadingView<Presenter>
    {
        //页面显示无设备
        void showNoDevice();

        //页面显示设备列表
        void showDeviceGroup(List<TerminalGroupVO> list);

        //显示筛选设备列表
        void filterDevices(List<TerminalGroupVO> list);
    }

    public static abstract class Presenter extends BaseDataPresenter
    {

        public Presenter(BaseView baseView)
        {
            super(baseView);
        }

        //添加绑定设备
        public abstract void addDevice();

        //删除绑定设备
        public abstract void removeDevice(String deviceId);

        //筛选设备
        public abstract void filterDevices(String constraint);
    }
}
