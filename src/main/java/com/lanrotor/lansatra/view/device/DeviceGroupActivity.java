/*
 * Shows the user's device groups in a swipe-enabled list and a search box that filters the list as
 * the user types. Each row's right-side menu unbinds that device. The activity only renders.
 * DeviceGroupPresenter, created after the list is set up, loads and filters the data and adds or
 * removes devices. It calls back through showNoDevice, showDeviceGroup, filterDevices and the
 * loading methods. Two controls start adding a device, and a third opens an external store page
 * when something can handle it.
 */
package com.lanrotor.lansatra.view.device;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvonia.glocalmesdk.business_app.apprequest.TerminalGroupVO;
import com.ixvonia.utils.utilcode.ActivityUtils;
import com.ixvonia.utils.utilcode.CollectionUtils;
import com.ixvonia.utils.utilcode.LogUtils;
import com.ixvonia.utils.utilcode.Utils;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity;
import com.lanrotor.lansatra.util.UIUtils;
import com.lanrotor.lansatra.view.adapter.DeviceGroupAdapter;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.List;

public class DeviceGroupActivity extends BaseButterKnifeActivity implements DeviceGroupContact.View {

    @BindView(R.id.recyclerView_device)
    SwipeRecyclerView recyclerViewDevice;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.layout_no_device)
    LinearLayout layoutNoDevice;
    @BindView(R.id.layout_device_list)
    RelativeLayout layoutDeviceList;
    private DeviceGroupAdapter adapter;
    DeviceGroupContact.Presenter presenter;
    // 菜单创建器，在Item要创建菜单的时候调用。
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            SwipeMenuItem unBindItem = new SwipeMenuItem(mActivity)
                    .setBackground(R.drawable.btn_clicked_corners_8)
                    .setText(R.string.unbind) // 文字。
                    .setTextColor(Color.WHITE) // 文字颜色。
                    .setWidth(UIUtils.getDimens(R.dimen.dp_96))
                    .setHeight(UIUtils.getDimens(R.dimen.dp_68)); // 高度。
            rightMenu.addMenuItem(unBindItem

            ); // 添加一个按钮到侧滑菜单。
        }
    };

    /**
     * RecyclerView的Item的Menu点击监听。
     */
    private OnItemMenuClickListener mMenuClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int position) {
            // position is the adapter position of the swiped row. That row's IMEI is what the
            // presenter removes.
            presenter.removeDevice(adapter.getItem(position).getImei());
        }
    };

    @Override
    public void initView(Bundle savedInstanceState) {
        setCustomTitle(R.string.device_title);
        // The list and adapter are prepared before the presenter starts, because start may call
        // showDeviceGroup, which writes into the adapter.
        initSwipeRecyclerView();
        presenter = new DeviceGroupPresenter(this);
        presenter.start();
    }

    private void initSwipeRecyclerView() {
        recyclerViewDevice.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewDevice.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

                // The check always passes here, since a LinearLayoutManager was set above. Each
                // row gets a gap of dp_10 on its right and bottom, and none on its top or left.
                if (layoutManager instanceof LinearLayoutManager) {
                    outRect.set(0, 0, UIUtils.getDimens(R.dimen.dp_10), UIUtils.getDimens(R.dimen.dp_10));
                }
            }
        });
        adapter = new DeviceGroupAdapter(this,R.layout.item_deivce_group);
        recyclerViewDevice.setSwipeMenuCreator(swipeMenuCreator);
        recyclerViewDevice.setOnItemMenuClickListener(mMenuClickListener);
        recyclerViewDevice.setAdapter(adapter);
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Called on every text change with the full current text, so the presenter filters
                // from scratch each time. Clearing the box passes an empty string.
                presenter.filterDevices(editSearch.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.bt_bind, R.id.layout_add_device, R.id.tv_device_learn})
    public void onClicked(View view) {
        switch (view.getId()){
            // The bind button and the add-device area share one action.
            case R.id.bt_bind:
            case R.id.layout_add_device:
                presenter.addDevice();
                break;
            case R.id.tv_device_learn:
                toDeviceMall();
                break;
            default:
        }
    }

    private void toDeviceMall() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://mall.example/product/index/index/43"));
        // Checking first for a matching activity means that, when nothing can view the link, the
        // click only logs instead of failing to start an activity.
        List<ResolveInfo> resolveInfoList = Utils.getApp().getPackageManager().queryIntentActivities(intent, 0);
        if(CollectionUtils.isNotEmpty(resolveInfoList)){
            ActivityUtils.startActivity(intent);
        }else {
            LogUtils.i("toDeviceMall error , no webClient");
        }
    }

    @Override
    public int tellMeLayout() {
        return R.layout.activity_device_group;
    }

    @Override
    public void showNoDevice() {
        // The empty-state layout and the list layout are toggled together, so only one of them is
        // visible at a time.
        layoutNoDevice.setVisibility(View.VISIBLE);
        layoutDeviceList.setVisibility(View.GONE);
    }

    @Override
    public void showDeviceGroup(List<TerminalGroupVO> res) {
        layoutNoDevice.setVisibility(View.GONE);
        layoutDeviceList.setVisibility(View.VISIBLE);
        adapter.replaceAll(res);
    }

    @Override
    public void filterDevices(List<TerminalGroupVO> devices) {
        // Only the list contents change. The empty and list layouts keep the visibility set by the
        // last showNoDevice or showDeviceGroup, so an empty filter result shows an empty list, not
        // the no-device layout.
        adapter.replaceAll(devices);
    }

    @Override
    public void showLoading() {
        // Loading feedback is delegated to the base activity's dialog, so the presenter never
        // touches dialogs directly.
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }
}
