/*
 * Defines the contract between the traffic statistics screen and its presenter. View lists the
 * calls the presenter makes to show month data, network errors, the selected month and device, and
 * list scrolling. Presenter declares the user actions a concrete presenter must handle: refresh,
 * load more, month selection, swipes, and adding or switching devices. A presenter is built around
 * a View, and the View's getDeviceImei supplies the device whose traffic is queried.
 */
package com.lanrotor.lansatra.view.traffic_count;

import com.ixvonia.glocalmesdk.business_app.apprequest.TerminalGroupVO;
import com.lanrotor.lansatra.base_view.mvpbase.BaseDataPresenter;
import com.lanrotor.lansatra.base_view.mvpbase.BaseLoadingView;
import com.lanrotor.lansatra.base_view.mvpbase.BaseView;
import com.lanrotor.lansatra.model.beans.FlowMonthData;

import java.util.List;

/**
 * Holder class only; its sole members are the two nested contract types.
 */
public class TrafficCountContact {
    /**
     * Tied to this contract's Presenter through BaseLoadingView. In TrafficCountPresenter's
     * newest-first list, scrollDownList moves toward older months and scrollUpList toward newer
     * ones.
     */
    public interface View extends BaseLoadingView<Presenter> {
        /**
         * 初始化数据列表
         * @param flowMonthDataList
         */
        void initData(List<FlowMonthData> flowMonthDataList);

        /**
         * 展开或收起Icon状态更新
         * @param selected
         */
        void updateImgExpand(boolean selected);

        /**
         * 显示选择的时间
         * @param currentMonth
         */
        void showSelectTime(String currentMonth);

        /**
         * 显示当前选中的设备
         * @param terminalGroupVO
         */
        void showSelectDevice(TerminalGroupVO terminalGroupVO);

        /**
         * 下拉列表滚动到指定位置
         * @param position
         */
        void scrollUpList(int position);

        /**
         * 上啦列表滚动到指定位置
         * @param position
         */
        void scrollDownList(int position);

        /**
         * 显示网络错误
         */
        void showNetErrorView();

        /**
         * 获取当前选中设备
         * @return
         */
        String getDeviceImei();

        /**
         * 展示设备集合
         */
        void initDeviceList();
    }

    /**
     * The swipe methods receive a "yyyy/MM" month string. TrafficCountPresenter compares it with
     * "yyyy/MM" literals and rewrites it with dashes before parsing.
     */
    public static abstract class Presenter extends BaseDataPresenter {

        /**
         * Hands the view to BaseDataPresenter; TrafficCountPresenter also keeps its own reference
         * typed as the contract View.
         */
        public Presenter(BaseView baseView) {
            super(baseView);
        }

        /**
         * 上拉加载更多
         */
        public abstract void loadMore();

        /**
         * 下拉刷新
         */
        public abstract void refresh();

        /**
         * 手动选择日期
         *
         * @param yearAndMonth
         */
        public abstract void selectTime(String yearAndMonth);

        /**
         * 左滑
         *
         * @param startYearAndMonth
         */
        public abstract void loadLeftData(String startYearAndMonth);

        /**
         * 右滑
         *
         * @param startYearAndMonth
         */
        public abstract void loadRightData(String startYearAndMonth);

        /**
         * 添加设备
         */
        public abstract void addDevice();

        /**
         * 选择设备
         */
        public abstract void switchDevice(String imei, android.view.View view);

    }
}
