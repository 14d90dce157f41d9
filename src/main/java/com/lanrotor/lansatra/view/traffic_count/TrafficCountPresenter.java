/*
 * Loads a device's traffic statistics month by month and feeds them to the traffic count screen.
 * Two date cursors drive the queries: refreshDate moves toward the current month on
 * pull-to-refresh and right swipes, and loadMoreDate moves back in time on load-more and left
 * swipes. Each getData call requests a range ending at the given date. initMapDate splits the
 * result into that date's month and the month before, merges them into a month-keyed TreeMap that
 * accumulates across calls, and rebuilds a newest-first list for the view. Selecting a month,
 * switching device or a device-list event resets the cursors and clears the map before fetching
 * again.
 */
package com.lanrotor.lansatra.view.traffic_count;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.business_app.appmodol.FlowStatistical;
import com.ixvonia.glocalmesdk.business_app.apprequest.TerminalGroupVO;
import com.ixvonia.glocalmesdk.common.util.WifiUtil;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.util.ToastUtil;
import com.lanrotor.lansatra.event.EventMsg;
import com.lanrotor.lansatra.http.LansaTraCallback;
import com.lanrotor.lansatra.http.HttpCallback;
import com.lanrotor.lansatra.model.beans.FlowMonthData;
import com.lanrotor.lansatra.util.PermissionUtil;
import com.lanrotor.lansatra.view.device.DevicePopupWindow;
import com.lanrotor.lansatra.view.scan.ZbarScanPage;
import com.lanrotor.lansatra.view.util.JodaTimeUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.joda.time.DateTime;

public class TrafficCountPresenter extends TrafficCountContact.Presenter {

    /**
     * Index in flowMonthDataList of the month found by the last swipe lookup; it is only read when
     * exsitLocal is set.
     */
    private int topPositionItem;
    TrafficCountContact.View view;
    /**
     * Cursor for pull-to-refresh and right swipes; each refresh advances it one month until the
     * following month would be the current one.
     */
    private String refreshDate;
    /**
     * Cursor for load-more and left swipes; each load-more moves it back and uses the new value as
     * the query's end date.
     */
    private String loadMoreDate;
    /**
     * Set when a swipe lookup finds the neighbouring month already loaded, and reset to false
     * after each lookup so the next swipe starts clean.
     */
    private boolean exsitLocal;

    /**
     * Maps a "yyyy/MM" key to that month's records. The TreeMap keeps keys in ascending string
     * order, which is chronological because year and month are zero-padded. Entries accumulate
     * across fetches until a reset clears them.
     */
    Map<String, List<FlowStatistical>> map = new TreeMap<>();
    /**
     * 本地数据
     */
    private List<FlowMonthData> flowMonthDataList = new ArrayList<>();

    /**
     * The view is stored typed as the contract View so that initData, getDeviceImei and the other
     * contract calls can be made; the base class gets the same object.
     */
    public TrafficCountPresenter(TrafficCountContact.View view) {
        super(view);
        this.view = view;
    }

    @Override
    public void start() {
        // Both cursors begin at today, and initDeviceList runs before the first getData, which
        // reads the device through view.getDeviceImei.
        refreshDate = JodaTimeUtil.getNowDate();
        loadMoreDate = JodaTimeUtil.getNowDate();
        //1.显示设备列表
        view.initDeviceList();
        //2.显示时间
        view.showSelectTime(DateTime.now().toString("yyyy/MM"));

        getData(JodaTimeUtil.getNowDate());
        initRxBusListener();
    }

    /**
     * 注册设备集合变化
     */
    private void initRxBusListener() {
        // On a device-list change everything resets as on start, and the map is cleared so that
        // months fetched before the change are not merged with the new result.
        addSubscription(EventMsg.class, new Consumer<EventMsg>() {
            @Override
            public void accept(EventMsg msg) throws Exception {
                if ("EVENT_DEVICE_LIST_INFO".equals(msg.getTag())) {
                    refreshDate = JodaTimeUtil.getNowDate();
                    loadMoreDate = JodaTimeUtil.getNowDate();
                    map.clear();
                    //1.显示时间
                    view.showSelectTime(DateTime.now().toString("yyyy/MM"));
                    //2.显示设备列表
                    view.initDeviceList();

                    getData(JodaTimeUtil.getNowDate());
                }
            }
        });
    }
    /**
     * 加载更多
     */
    @Override
    public void loadMore() {
        // Stops once loadMoreDate has reached the month returned by getLastHalfYearMonth, which
        // gives paging a floor; both sides of the comparison must be "yyyy/MM" strings.
        String yearMonth = new DateTime(loadMoreDate).toString("yyyy/MM");
        if (TextUtils.equals(yearMonth, JodaTimeUtil.getLastHalfYearMonth())) {
            return;
        }
        // From the current month the cursor steps back with getLastDayOfSomeLastTwoMonth, and from
        // older months with getLastDayOfSomeLastMonth; the new value is both the stored cursor and
        // the end date of the query.
        if (JodaTimeUtil.isCurrMonth(loadMoreDate)) {
            loadMoreDate = JodaTimeUtil.getLastDayOfSomeLastTwoMonth(loadMoreDate);
        } else {
            loadMoreDate = JodaTimeUtil.getLastDayOfSomeLastMonth(loadMoreDate);
        }
        getData(loadMoreDate);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void refresh() {
        // A cursor in the current month just refetches up to today. If the next month is the
        // current one, it also refetches up to today but leaves refreshDate unchanged. Otherwise
        // the cursor advances to the end of the next month and that month is fetched, so repeated
        // refreshes walk forward one month at a time.
        if (JodaTimeUtil.isCurrMonth(refreshDate)) {
            getData(JodaTimeUtil.getNowDate());
        } else {
            if (JodaTimeUtil.isCurrMonth(JodaTimeUtil.getLastDayOfSomeNextMonth(refreshDate))) {
                getData(JodaTimeUtil.getNowDate());
            } else {
                refreshDate = JodaTimeUtil.getLastDayOfSomeNextMonth(refreshDate);
                getData(refreshDate);
            }
        }
    }

    /**
     * 手动选择日期
     *
     * @param refreshDate
     */
    @Override
    public void selectTime(String refreshDate) {
        // The parameter shadows the field. A current-month choice is replaced by today's date so
        // the query ends today, and both cursors then start from the chosen date.
        if (JodaTimeUtil.isCurrMonth(refreshDate)) {
            refreshDate = JodaTimeUtil.getNowDate();
        }
        this.refreshDate = refreshDate;
        loadMoreDate = refreshDate;
        // Clearing the map means the list holds only the months fetched from this point on.
        map.clear();
        getData(refreshDate);

    }

    /**
     * 左滑
     *
     * @param startYearAndMonth
     */
    @Override
    public void loadLeftData(String startYearAndMonth) {
        // Floor for left swipes: nothing happens when the visible month is "2000/01".
        if (TextUtils.equals(startYearAndMonth,"2000/01")) {
            return;
        }
        // The "yyyy/MM" month is rewritten with dashes so the Joda DateTime constructor can parse
        // it. It is then shifted back one month and formatted as "yyyy/MM" again to match the
        // FlowMonthData months.
        String monthTemp = new DateTime(startYearAndMonth.replaceAll("/", "-")).minusMonths(1).toString("yyyy/MM");
        // The loop does not break, but months come from unique map keys, so at most one index
        // matches.
        for (int i = 0; i < flowMonthDataList.size(); i++) {
            if (flowMonthDataList.get(i).getMonth().equals(monthTemp)) {
                exsitLocal = true;
                topPositionItem = i;
            }
        }
        // A loaded older month is reached by scrolling down, because the list is newest first;
        // otherwise one more page is fetched through loadMore.
        if (exsitLocal) {
            view.scrollDownList(topPositionItem);
        } else {
            loadMore();
        }
        exsitLocal = false;
    }

    /**
     * 右滑
     *
     * @param startYearAndMonth
     */
    @Override
    public void loadRightData(String startYearAndMonth) {
        // A right swipe on the current month is ignored, since there is no newer month to show.
        if (!TextUtils.equals(startYearAndMonth, DateTime.now().toString("yyyy/MM"))) {
            String monthTemp = new DateTime(startYearAndMonth.replaceAll("/", "-")).plusMonths(1).toString("yyyy/MM");
            for (int i = 0; i < flowMonthDataList.size(); i++) {
                if (flowMonthDataList.get(i).getMonth().equals(monthTemp)) {
                    exsitLocal = true;
                    topPositionItem = i;
                }
            }
            // A loaded newer month sits higher in the newest-first list; if it is not loaded,
            // refresh fetches forward.
            if (exsitLocal) {
                view.scrollUpList(topPositionItem);
            } else {
                refresh();
            }
            exsitLocal = false;
        }
    }

    /**
     * 添加设备
     */
    @Override
    public void addDevice() {
        // The scanner page opens only after the camera permission is granted; a refusal shows a
        // tip instead.
        PermissionUtil.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, new PermissionUtil.PermissionCallback() {
            @Override
            public void onPermissionSuccess(List<String> permissions) {
                Intent intent = new Intent(getActivity(), ZbarScanPage.class);
                getActivity().startActivity(intent);
            }

            @Override
            public void onPermissionFail(List<String> permissions) {
                ToastUtil.showTipsDefault(getActivity(), R.string.plz_open_camera);
            }
        });
    }

    @Override
    public void switchDevice(final String imei, View view) {
        // The parameter view is the popup's anchor and shadows the field, hence the qualified
        // this.view calls. The expand icon is set here and reset in the dismiss listener
        // registered below.
        this.view.updateImgExpand(true);
        final DevicePopupWindow popupWindow = new DevicePopupWindow(getActivity(), getActivity(), imei);
        popupWindow.setOnItemClickListener(new DevicePopupWindow.OnClickSelectDeviceListener() {
            @Override
            public void onClick(TerminalGroupVO terminalGroupVO) {
                popupWindow.dismiss();
                // Picking the device already shown only closes the popup. Another device resets
                // the month label, both cursors and the map, then reloads up to today.
                if (TextUtils.equals(terminalGroupVO.getImei(),imei)) return;
                //显示选中的设备
                TrafficCountPresenter.this.view.showSelectDevice(terminalGroupVO);
                //显示时间
                TrafficCountPresenter.this.view.showSelectTime(DateTime.now().toString("yyyy/MM"));
                //选择新设备时清除时间变量
                TrafficCountPresenter.this.refreshDate = JodaTimeUtil.getNowDate();
                TrafficCountPresenter.this.loadMoreDate = JodaTimeUtil.getNowDate();
                map.clear();
                getData(JodaTimeUtil.getNowDate());
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                TrafficCountPresenter.this.view.updateImgExpand(false);
            }
        });
        popupWindow.showPop(view);
    }

    private void getData(String endDate) {
        // Without a connection the network error view is shown and no request is sent, so loading
        // is never shown for that call.
        if (!WifiUtil.isNetworkConnected(getActivity())) {
            view.showNetErrorView();
            return;
        }
        view.showLoading();
        // The device is read from the view when each request is built, so every query uses the
        // device the view reports at that moment.
        String imei = view.getDeviceImei();
        // The query spans from JodaTimeUtil.getStartDay(endDate) to endDate. The subscription goes
        // through addSubscription so the base presenter holds it with its others.
        addSubscription(LansaTraClient.APP
                .queryFlowStatistical(imei, JodaTimeUtil.getStartDay(endDate), endDate,
                        JodaTimeUtil.getDay(endDate), 1,  new LansaTraCallback<>(new HttpCallback<List<FlowStatistical>>() {

                    @Override
                    public void onCompleted() {
                    }

                    // On error only the loading indicator is hidden; the list keeps its previous
                    // content.
                    @Override
                    public void onError(String message, Throwable error) {
                        view.hideLoading();
                    }

                    @Override
                    public void onSuccess(List<FlowStatistical> data) {
                        view.hideLoading();
                        // The result is merged using the same endDate the request was built from,
                        // so records are bucketed against the requested month.
                        initMapDate(endDate, data);

                    }
                })));


    }

    private void initMapDate(String endDate, List<FlowStatistical> data) {
        // Records are bucketed by the month of getDayTime. Those in endDate's month go to curList,
        // and every other record goes to lastList, which is stored under the month before endDate.
        String lastMonth = new DateTime(endDate).minusMonths(1).toString("yyyy/MM");
        String curMonth = new DateTime(endDate).toString("yyyy/MM");
        List<FlowStatistical> curList = new ArrayList<>();
        List<FlowStatistical> lastList = new ArrayList<>();
        for (FlowStatistical bean : data) {
            if (curMonth.equals(new DateTime(bean.getDayTime()).toString("yyyy/MM"))) {
                curList.add(bean);
            }else {
                lastList.add(bean);
            }
        }
        // The current month's entry is always replaced, even with an empty list. The previous
        // month is written only when records exist, so an earlier entry for it survives a result
        // that has none.
        map.put(curMonth, curList);
        if (lastList.size() > 0) {
            map.put(lastMonth, lastList);
        }
        // The same list object is cleared and refilled from the whole map on each result, then
        // reversed so the newest month comes first; the view receives this shared instance every
        // time.
        if (flowMonthDataList.size() > 0) {
            flowMonthDataList.clear();
        }
        //TreeMap本身是有序的,可以正序输出
        for (Map.Entry<String, List<FlowStatistical>> entry : map.entrySet()) {
            flowMonthDataList.add(new FlowMonthData(entry.getKey(), entry.getValue()));
        }
        Collections.reverse(flowMonthDataList);

        view.initData(flowMonthDataList);

    }


}
