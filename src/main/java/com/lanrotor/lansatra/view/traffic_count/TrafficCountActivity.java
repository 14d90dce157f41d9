/*
 * Shows a device's monthly traffic history as an expandable list, with one group per month, every
 * group expanded and header taps swallowed. The presenter loads the data and calls back into
 * initData, showSelectTime, the device methods and the error view. Pull-to-refresh, load-more, the
 * month arrows, the date dialog and the device selector all forward to the presenter. Scrolling
 * records the first visible row, and when scrolling stops, updateTopDate maps that row to a month
 * through getPosition and shows it in the top label. The arrows set leftOrRight before a load so
 * that the next initData scrolls to the matching end of the new list.
 */
package com.lanrotor.lansatra.view.traffic_count;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixvonia.glocalmesdk.business_app.apprequest.TerminalGroupVO;
import com.ixvonia.utils.utilcode.LogUtils;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.util.DialogUtil;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity;
import com.lanrotor.lansatra.model.beans.FlowMonthData;
import com.lanrotor.lansatra.model.util.UserDataManager;
import com.lanrotor.lansatra.view.adapter.FlowHistoryAdapter;
import com.lanrotor.lansatra.view.util.JodaTimeUtil;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class TrafficCountActivity extends BaseButterKnifeActivity implements TrafficCountContact.View {


    @BindView(R.id.flowExpandableListView)
    ExpandableListView flowExpandableListView;
    @BindView(com.lanrotor.roamingman.R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;



    @BindView(R.id.tv_select_date)
    TextView tvSelectDate;
    @BindView(R.id.img_next_month)
    ImageView imgNextMonth;
    @BindView(R.id.img_last_month)
    ImageView imgLastMonth;
    @BindView(R.id.layout_content)
    LinearLayout layoutContent;
    @BindView(R.id.layout_net_error)
    LinearLayout layoutNetError;
    @BindView(R.id.layout_select_device)
    RelativeLayout layoutSelectDevice;
    @BindView(R.id.iv_expand)
    ImageView ivExpand;
    @BindView(R.id.tv_device_name)
    TextView tvDeviceName;

    /**
     * Set by initDeviceList; decides whether the selector adds a device or switches between
     * devices.
     */
    private boolean deviceListIsEmpty;
    /**
     * IMEI of the shown device, read by the presenter through getDeviceImei; it stays null until a
     * device is known.
     */
    private String deviceImei;

    private TrafficCountContact.Presenter presenter;
    private FlowHistoryAdapter adapter;
    /**
     * Month groups as last given to initData; getPosition and updateTopDate count rows from it.
     */
    private List<FlowMonthData> mList = new ArrayList<>();
    private int mFirstVisibleItem;
    private int mVisibleItemCount;
    /**
     * Guard counter for onScroll; it becomes non-zero once the visible row count has been
     * captured.
     */
    private int first;

    private int year;
    private int month;
    /**
     * Scroll request for the next initData: 0 means none, 1 scrolls to the last group after a
     * previous-month load, and 2 scrolls to the first group after a next-month load.
     */
    private int leftOrRight;

    @Override
    public void initView(Bundle savedInstanceState) {
        setCustomTitle(R.string.flow_record);
        presenter = new TrafficCountPresenter(this);
        // start runs before the adapter exists, so data from the presenter has to arrive after
        // initView finishes, or initData would meet a null adapter.
        presenter.start();
        adapter = new FlowHistoryAdapter();
        flowExpandableListView.setAdapter(adapter);

        // Each gesture ends its animation at once and then asks the presenter to reload or append;
        // it does not wait for the request.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mSmartRefreshLayout.finishRefresh();
            presenter.refresh();
        }).setOnLoadMoreListener(refreshLayout -> {
            mSmartRefreshLayout.finishLoadMore();
            presenter.loadMore();
        });



        //去掉分组指示器
        flowExpandableListView.setGroupIndicator(null);
        //分组栏是否可以点击，返回true为不能，false为可以点击
        flowExpandableListView.setOnGroupClickListener((parent, v, groupPosition, id) -> true);
        // getPosition and updateTopDate rely on every group staying expanded, which is why header
        // clicks are blocked above.
        flowExpandableListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                LogUtils.d("ADASD", "firstVisibleItem:" + mFirstVisibleItem +
                        "\nvisibleItemCount:" + mVisibleItemCount);

                // The month label is recalculated only when scrolling stops, not on every scroll
                // callback.
                if (scrollState == SCROLL_STATE_IDLE) {
                    updateTopDate();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                mFirstVisibleItem = firstVisibleItem;
                // Only the first layout pass with visible rows sets mVisibleItemCount; later
                // changes in the number of visible rows are ignored.
                if (visibleItemCount == 0 || first != 0) {
                    return;
                }

                mVisibleItemCount = visibleItemCount;
                first ++;
            }
        });

    }

    /**
     * Returns the flat index of group `group`'s header. Example: groups of 3 and 2 children give 4
     * for group 1 and 7 for group 2; group 0 gives 0. `group` must not exceed mList.size().
     */
    private int getPosition(int group) {
        int count = 0;
        for (int i = 0; i < group; i++) {
            for (int j = 0;j < mList.get(i).getFlowStatistical().size(); j++) {
                count++;
            }
        }

        count = count + group;
        return count;
    }

    /**
     * 更新顶部日期
     */
    private void updateTopDate() {
        // Without groups there is no month to show, and getPosition(1) would fail on the empty
        // list.
        if (mList.isEmpty()) return;
        for (int i = 0; i < mList.size(); i ++) {
            // Example with groups of 3 and 2 children: the headers sit at rows 0 and 4 and the end
            // is 7. A first visible row of 5 therefore matches i = 1 and shows the second month,
            // while rows 0 to 3 show the first.
            if (i == 0 && mFirstVisibleItem < getPosition(1)) {
                showSelectTime(mList.get(0).getMonth());
            } else if (mFirstVisibleItem < getPosition(i + 1) && mFirstVisibleItem >= getPosition(i)) {
                showSelectTime(mList.get(i).getMonth());
            }
        }
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public void initData(List<FlowMonthData> list) {
        layoutContent.setVisibility(View.VISIBLE);
        layoutNetError.setVisibility(View.GONE);
        this.mList = list;
        adapter.setData(mList);
        adapter.notifyDataSetChanged();
        // Expanding every group keeps the flat row positions equal to what getPosition computes.
        for (int i = 0; i < mList.size(); i ++) {
            flowExpandableListView.expandGroup(i);
        }

        if (leftOrRight == 1) {
            // A previous-month load lands at the last group, scrolled down so that its header ends
            // at the top.
            scrollDownList(mList.size() - 1);
        } else if (leftOrRight == 2) {
            scrollUpList(0);
        }
        // Reset so that a later refresh or load-more does not scroll.
        leftOrRight = 0;
        // Syncs the label with the first visible row right after the new data is shown.
        updateTopDate();
    }

    @Override
    public void scrollUpList(int targetPosition) {
        // getPosition + 1 is the group's first day row, so the header stays just above it.
        int position = getPosition(targetPosition) + 1;
        flowExpandableListView.smoothScrollToPosition(position);
    }

    @Override
    public void scrollDownList(int targetPosition) {
        // Targets visibleCount - 1 rows past the header, so a downward scroll leaves the header
        // at the top. With 8 visible rows and a header at 4, that is 11.
        int position = getPosition(targetPosition) + mVisibleItemCount - 1;
        flowExpandableListView.smoothScrollToPosition(position);
    }

    @Override
    public void showSelectTime(String time) {
        // The next-month arrow is greyed while the label shows the current month, formatted as
        // yyyy/MM to match the label.
        if (!TextUtils.equals(time, DateTime.now().toString("yyyy/MM"))) {
            imgNextMonth.setImageResource(R.mipmap.icon_next_month);
        } else {
            imgNextMonth.setImageResource(R.mipmap.icon_next_month_unpressed);
        }

        // Likewise, the previous-month arrow is greyed at the fixed earliest month.
        if (!TextUtils.equals(time, "2000/01")) {
            imgLastMonth.setImageResource(R.mipmap.icon_last_month);
        } else {
            imgLastMonth.setImageResource(R.mipmap.icon_last_month_unpressed);
        }
        tvSelectDate.setText(time);
        // Reads back the label just set, so that year and month stay in step with what is
        // displayed.
        initYearAndMonth(tvSelectDate.getText().toString().replaceAll("/", "-"));
    }

    @Override
    public void showNetErrorView() {
        layoutContent.setVisibility(View.GONE);
        layoutNetError.setVisibility(View.VISIBLE);
    }

    @Override
    public void initDeviceList() {

        String deviceName = "";
        List<TerminalGroupVO> deviceListByUserId = UserDataManager.getInstance().getDeviceListByUserId();
        // A null or empty list counts as having no device.
        boolean hasDevice = deviceListByUserId != null && deviceListByUserId.size() > 0;
        deviceListIsEmpty = !hasDevice;

        if (hasDevice){
            TerminalGroupVO device = deviceListByUserId.get(0);
            // Falls back to the device type when no nickname is set; showSelectDevice uses the
            // same rule.
            deviceName = TextUtils.isEmpty(device.getNickName())
                    ? device.getType()
                    : device.getNickName();
            ivExpand.setImageResource(R.mipmap.icon_expand);
            // Only the first device is selected initially.
            deviceImei = device.getImei();
        }else {
            // Without devices, the selector becomes an add-device entry with a right arrow.
            deviceName = getString(R.string.dialog_add_device);
            ivExpand.setImageResource(R.mipmap.to_right);
        }

        tvDeviceName.setText(deviceName);
    }

    @Override
    public void showSelectDevice(TerminalGroupVO device) {
        deviceImei = device.getImei();
        String deviceName = TextUtils.isEmpty(device.getNickName())
                ? device.getType()
                : device.getNickName();
        tvDeviceName.setText(deviceName);
    }

    @Override
    public void updateImgExpand(boolean expand) {
        // While the popup is open the selector is disabled, so another tap cannot open a second
        // popup.
        layoutSelectDevice.setEnabled(!expand);
        ivExpand.setImageResource(expand ?R.mipmap.icon_expand_collapse:R.mipmap.icon_expand);
    }


    @Override
    public String getDeviceImei() {
        return deviceImei;
    }

    private void initYearAndMonth(String time) {
        // time arrives as yyyy-MM, which DateTime parses as the start of that month, giving the
        // label's year and month.
        DateTime dateTime = new DateTime(time);
        year = dateTime.getYear();
        month = dateTime.getMonthOfYear();
    }








    @OnClick({R.id.btn_refresh, R.id.img_last_month, R.id.img_next_month, R.id.layout_select_device, R.id.tv_select_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_refresh:
                presenter.start();
                break;
            case R.id.img_last_month:
                leftOrRight = 1;
                // Both arrows pass the label text in yyyy/MM form; the scroll happens later, in
                // initData.
                presenter.loadLeftData(tvSelectDate.getText().toString());
                break;
            case R.id.img_next_month:
                leftOrRight = 2;
                presenter.loadRightData(tvSelectDate.getText().toString());
                break;
            case R.id.layout_select_device:

                // With no device, the same tap starts adding one instead of opening the device
                // list.
                if (deviceListIsEmpty){
                    presenter.addDevice();
                }else {
                    presenter.switchDevice(deviceImei,layoutSelectDevice);
                }
                break;
            case R.id.tv_select_date:
                // The dialog opens on the year and month currently parsed from the label.
                DialogUtil.createSelectDateDialog(mActivity, year, month, new DialogUtil.OnClickDateListener() {
                    @Override
                    public void onClickYes(String date) {
                        // The picked date uses dashes, so the label gets slashes back; the
                        // presenter is given the last day of that month.
                        showSelectTime(date.replaceAll("-", "/"));
                        presenter.selectTime(JodaTimeUtil.getLastDayOfMonth(date));
                        // Scrolls to the first group right away rather than going through
                        // leftOrRight.
                        scrollUpList(0);
                    }
                }
                ).show();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before the activity tears itself down.
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public int tellMeLayout() {
        return R.layout.page_flow_history;
    }


}
