/*
 * Shows a device's traffic packages in a pull-to-refresh list grouped into sections. A footer
 * offers buy, history and customer-service actions, and a header is swapped in for the empty or
 * network-error state. initView reads the device list and builds the shared views and adapters,
 * then creates and starts the presenter, so every view the presenter can call back into already
 * exists. The presenter answers through the MyTrafficContact.View methods: updateList rebuilds the
 * sections held in mMyTrafficDataEntities, while showEmptyView and showNetErrorView clear them and
 * add a header. openOrCloseOverDueList folds the expired section open or shut and keeps isExpand,
 * the adapter flag and the history button text in step.
 */
package com.lanrotor.lansatra.view.traffic;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixvonia.glocalmesdk.business_app.appmodol.OrderRelationVo;
import com.ixvonia.glocalmesdk.business_app.apprequest.TerminalGroupVO;
import com.ixvonia.utils.utilcode.LogUtils;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.commonadapter.RecyclerAdapterWithHF;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity;
import com.lanrotor.lansatra.event.EventMsg;
import com.lanrotor.lansatra.model.beans.MyTrafficDataEntity;
import com.lanrotor.lansatra.model.util.UserDataManager;
import com.lanrotor.lansatra.util.ImControl;
import com.lanrotor.lansatra.util.RxBus;
import com.lanrotor.lansatra.util.UIUtils;
import com.lanrotor.lansatra.view.adapter.MyTrafficSectionAdapter;
import com.lanrotor.lansatra.view.purchas_package.BuyPackageActivity;
import com.lanrotor.lansatra.view.util.SmartRefreshLayoutUtil;
import com.lanrotor.lansatra.view.viewholder.TrafficPackageAvailableViewHolder;
import com.lanrotor.lansatra.view.viewholder.TrafficPackageNotAvailableViewHolder;
import com.lanrotor.lansatra.view.viewholder.TrafficPackageOverDueViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 流量包页面
 */
public class MyTrafficActivity extends BaseButterKnifeActivity implements MyTrafficContact.View {

    private static final String TAG = "MyTrafficActivity";

    /**
     * Section type tags stored in MyTrafficDataEntity.regionType; updateList uses the first three
     * to mark the discount-available, package-available and expired sections.
     */
    public static final String DISC_AVAILABLE = "DISC_AVAILABLE";
    public static final String PKG_AVAILABLE = "PKG_AVAILABLE";
    public static final String INVALID = "INVALID";
    public static final String LOCATION_NOT_AVAILABLE = "LOCATION_NOT_AVAILABLE";//这个值暂时用不到

    /**
     * Sections handed to the adapter, in the order discount-available, package-available and then,
     * only when overdue orders exist, the expired section; openOrCloseOverDueList relies on the
     * expired section being last.
     */
    private ArrayList<MyTrafficDataEntity> mMyTrafficDataEntities = new ArrayList<>();
    /**
     * Full overdue list kept from the last updateList, so the expired section can be refilled
     * after collapsing has emptied it.
     */
    private List mOverDueList;

    /**
     * Views inflated once in initCommonViews; mNoData and mNetEmpty are swapped in as list
     * headers, while mUseInformation is the permanent footer holding the buy and history buttons.
     */
    private View mNoData, mNetEmpty, mUseInformation, btBuy;

    private Button btHistory;
    private RecyclerAdapterWithHF mRecyclerAdapterWithHF;
    private MyTrafficSectionAdapter mMyTrafficSectionAdapter;

    @BindView(com.lanrotor.roamingman.R.id.mSmartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.iv_expand)
    ImageView ivExpand;
    @BindView(R.id.tv_device_name)
    TextView tvDeviceName;

    @BindView(R.id.layout_select_device)
    RelativeLayout layoutSelectDevice;
    /**
     * True when the user has no devices; it makes a tap on the selector row start adding a device
     * instead of switching.
     */
    private boolean deviceListIsEmpty;


    /**
     * Request code checked in onActivityResult to reload the device list after the bind flow
     * returns.
     */
    public static final int BIND_DEVICE = 8545;
    /**
     * IMEI of the device shown in the selector; it is set by initDeviceList and showSelectDevice
     * and read back through getDeviceImei.
     */
    public String deviceImei;
    /**
     * Whether the expired section currently shows its orders; updateList sets it and
     * openOrCloseOverDueList toggles it.
     */
    private boolean isExpand;

    MyTrafficContact.Presenter presenter;

    @Override
    public int tellMeLayout() {
        return R.layout.page_my_traffic;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setCustomTitle(R.string.acceleration_package);
        initSmartRefreshLayout();
        // Runs before initRecyclerView so the adapter is built with the first device's IMEI.
        initDeviceList();
        initCommonViews();
        // Must follow initCommonViews, because the footer it adds is inflated there.
        initRecyclerView();

        // The presenter is created only after all views and adapters exist, so any callback from
        // start finds them in place.
        presenter = new MyTrafficPresenter(this);
        presenter.start();

    }

    private void initSmartRefreshLayout() {
        SmartRefreshLayoutUtil.initSrlString(this);

        // Only pull-down refresh is used; load-more is switched off, both on demand and when a
        // fling reaches the bottom.
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableAutoLoadMore(false);//是否启用列表惯性滑动到底部时自动加载更多
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止列表的操作

        // Each pull refetches; updateRequestResult later ends the refresh animation.
        smartRefreshLayout.setOnRefreshListener(refresh -> {
            presenter.fetchData();
        });
    }

    /**
     * Inflates the header and footer views once and wires their buttons; presenter is dereferenced
     * only inside the click handlers, so it can still be null while this runs.
     */
    private void initCommonViews() {
        //无流量包界面
        mNoData = LayoutInflater.from(mContext).inflate(R.layout.layout_no_package, null, false);
        mNetEmpty = LayoutInflater.from(mContext).inflate(R.layout.layout_net_empty, null, false);
        //使用情况说明
        mUseInformation = LayoutInflater.from(mContext).inflate(R.layout.layout_traffic_use_information, null, false);

        TextView tvCustomService = mUseInformation.findViewById(R.id.tv_contact_custom_service);

        btBuy = mUseInformation.findViewById(R.id.bt_buy);
        btHistory = mUseInformation.findViewById(R.id.bt_history);

        btBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                redirectActivity(BuyPackageActivity.class);
            }
        });

        btHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does not toggle the list itself; it posts an event on the RxBus, and the list
                // changes only when openOrCloseOverDueList is called.
                RxBus.getInstance().post(new EventMsg<>("TRAFFIC_OVER_DUE_LIST_EXPAND"));
            }
        });

        //click service
        ClickableSpan clickableSpan = new ClickableSpan() {
            // Colours the link with the theme colour and removes the default underline.
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ContextCompat.getColor(mContext, R.color.theme_color));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                ImControl.getInstance().gotoChatActivity(mContext);
            }
        };
        SpannableString spannableString = new SpannableString(UIUtils.getString(R.string.contact_service));
        // The span covers the whole service text, so a tap anywhere on it opens the chat screen.
        spannableString.setSpan(clickableSpan, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Cleared first so the text consists only of the question prompt followed by the clickable
        // service text.
        tvCustomService.setText("");
        tvCustomService.append(UIUtils.getString(R.string.traffic_any_questions));
        tvCustomService.append(spannableString);
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpan.
        tvCustomService.setMovementMethod(LinkMovementMethod.getInstance());

        Button btnRefresh = mNetEmpty.findViewById(R.id.btn_refresh);
        btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A refresh from the error header shows a loading dialog, because no
                // pull-to-refresh animation is running in that case.
                showLoading();
                presenter.fetchData();
            }
        });
    }

    // 内容不足一屏时，把最后一项下移到列表底部
    private void initRecyclerView() {
        // Sums the height of every row in onMeasure and uses that total to move the last child
        // down when the rows are shorter than the RecyclerView.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false) {
            // Sum of the decorated heights of every adapter position, header and footer included,
            // from the latest onMeasure; it is reset to 0 on each measure.
            private int mTotalHeight = 0;
            @Override
            public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
                super.onMeasure(recycler, state, widthSpec, heightSpec);
                mTotalHeight = 0;
                LogUtils.d("getItemCount():" + getItemCount());
                // Walks every adapter position, not just the visible rows, so a long list measures
                // and binds all of its rows here.
                for (int index = 0; index < getItemCount(); index++) {
                    // A row already in the list is measured as it is: asking the recycler for it
                    // again would wrap the attached header or footer view in a second holder.
                    final View attached = findViewByPosition(index);
                    final View viewForPosition = attached != null ? attached : recycler.getViewForPosition(index);
                    if (null != viewForPosition) {
                        // Measures the child so that getDecoratedMeasuredHeight includes margins
                        // and item decorations.
                        measureChildWithMargins(viewForPosition, 0, 0);
                        int decoratedMeasuredHeight = getDecoratedMeasuredHeight(viewForPosition);
                        LogUtils.d("index:" + index + "viewForPosition:" + viewForPosition + " decoratedMeasuredHeight:" + decoratedMeasuredHeight);
                        mTotalHeight = mTotalHeight + decoratedMeasuredHeight;
                    }
                }
                LogUtils.d("totalHeight:" + mTotalHeight);
            }
            @Override
            public void layoutDecoratedWithMargins(View child, int left, int top, int right, int bottom) {
                // The shift applies only with more than one item and when the list's height
                // exceeds the content; rvContent.getHeight() is the size from the previous layout,
                // so it is 0 before the first layout and no shift happens then.
                if (getItemCount() > 1 && rvContent.getHeight() > mTotalHeight) {
                    // Only the child at index itemCount - 1 is moved; the footer is added last, so
                    // this is the usage-information footer.
                    if (child.equals(getChildAt(getItemCount() - 1))) {
                        // Example: a list height of 1200 and rows totalling 900 give diffHeight
                        // 300, so the footer is laid out 300 pixels lower and ends on the list's
                        // bottom edge.
                        int diffHeight = rvContent.getHeight() - mTotalHeight;
                        LogUtils.d("diffHeight:" + diffHeight);
                        super.layoutDecoratedWithMargins(child, left, top + diffHeight, right, bottom + diffHeight);
                    } else {
                        super.layoutDecoratedWithMargins(child, left, top, right, bottom);
                    }
                } else {
                    super.layoutDecoratedWithMargins(child, left, top, right, bottom);
                }
            }
            @Override
            public boolean isAutoMeasureEnabled() {
                return false;
            }
        };
        // Installs the layout manager; change animations are then turned off so that changed rows
        // rebind in place without the default cross-fade.
        rvContent.setLayoutManager(linearLayoutManager);
        ((SimpleItemAnimator) rvContent.getItemAnimator()).setSupportsChangeAnimations(false);
        mMyTrafficSectionAdapter = new MyTrafficSectionAdapter(mContext, deviceImei);
        mRecyclerAdapterWithHF = new RecyclerAdapterWithHF(mMyTrafficSectionAdapter);
        mRecyclerAdapterWithHF.setOnItemClickListener(new RecyclerAdapterWithHF.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder vh, int position) {
                // Forwards the row click to the matching holder's own onClick; other holders, such
                // as those for the header and footer, are ignored.
                if (vh instanceof TrafficPackageAvailableViewHolder) {
                    ((TrafficPackageAvailableViewHolder) vh).onClick(vh.itemView);
                } else if (vh instanceof TrafficPackageNotAvailableViewHolder) {
                    ((TrafficPackageNotAvailableViewHolder) vh).onClick(vh.itemView);
                } else if (vh instanceof TrafficPackageOverDueViewHolder) {
                    ((TrafficPackageOverDueViewHolder) vh).onClick(vh.itemView);
                }
            }
        });
        // The footer is added once here and stays for the life of the screen; only the headers are
        // swapped later.
        mRecyclerAdapterWithHF.addFooter(mUseInformation);
        rvContent.setAdapter(mRecyclerAdapterWithHF);
    }


    @Override
    protected void onDestroy() {
        // The presenter is released before the base class tears the activity down.
        presenter.onDestroy();
        super.onDestroy();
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
    public void showEmptyView() {
        LogUtils.d("showEmptyView");
        // Clears any earlier header and all sections, then shows the no-package header with the
        // buy button visible.
        removeRecyclerViewHeads();
        mMyTrafficSectionAdapter.setData(null);
        mRecyclerAdapterWithHF.addHeader(mNoData);
        ifShowBtBuy(true);
        ifShowBtHistory(false);
    }

    private void removeRecyclerViewHeads() {
        // Removes both possible headers whenever any header is present, so at most one of mNoData
        // and mNetEmpty is attached after a show call.
        if (mRecyclerAdapterWithHF.getHeadSize() > 0) {
            mRecyclerAdapterWithHF.removeHeader(mNoData);
            mRecyclerAdapterWithHF.removeHeader(mNetEmpty);
        }
    }

    @Override
    public void showNetErrorView() {
        LogUtils.d("showNetErrorView");
        removeRecyclerViewHeads();
        mMyTrafficSectionAdapter.setData(null);
        mRecyclerAdapterWithHF.addHeader(mNetEmpty);
        // On a network error both buy and history are hidden, leaving only the refresh button in
        // the error header.
        ifShowBtBuy(false);
        ifShowBtHistory(false);
    }


    @Override
    public void updateRequestResult(boolean isSuccess) {
        // finishRefresh is skipped when the layout is already finishing; the call is made whether
        // or not the request succeeded.
        if (!smartRefreshLayout.getState().isFinishing) {
            smartRefreshLayout.finishRefresh();
        }
    }


    @Override
    public void openOrCloseOverDueList() {
        // Index of the last section, which is the expired section when the last update contained
        // overdue orders.
        int size = mMyTrafficDataEntities.size() - 1;

        // There are no sections yet, so there is nothing to toggle.
        if (size < 0) return;

        isExpand = !isExpand;
        mMyTrafficSectionAdapter.setOverDueIsExpand(isExpand);
        if (isExpand) {
            // Expanding appends the kept overdue orders to the last section; for example, 4
            // overdue orders added to an empty section give 4 rows.
            mMyTrafficDataEntities.get(size).mOrderRelationVos.addAll(mOverDueList);
        } else {
            // Collapsing swaps in a new empty list rather than clearing the old one, so
            // mOverDueList stays intact when the section was built directly on it.
            mMyTrafficDataEntities.get(size).mOrderRelationVos = new ArrayList<>();
        }

        // A full refresh is needed because the section's row count changes.
        mMyTrafficSectionAdapter.notifyDataSetChanged();
        setBtHistoryText(isExpand);
    }



    @OnClick(R.id.layout_select_device)
    public void onViewClicked(View view) {
        // With no devices the row starts adding one; otherwise the presenter opens the switcher
        // for the current IMEI, anchored to this row.
        if(deviceListIsEmpty) {
            presenter.addDevice();
        } else {
            presenter.switchDevice(deviceImei, layoutSelectDevice);
        }
    }


    @Override
    public void initDeviceList() {
        // Always shows the first device in the user's list, preferring its nickname and falling
        // back to its type when the nickname is empty.
        List<TerminalGroupVO> deviceListByUserId = UserDataManager.getInstance().getDeviceListByUserId();
        String terminalShowName;
        if (null != deviceListByUserId && deviceListByUserId.size() > 0) {
            deviceListIsEmpty = false;
            TerminalGroupVO terminalGroupVO = deviceListByUserId.get(0);
            if(TextUtils.isEmpty(terminalGroupVO.getNickName())) terminalShowName = terminalGroupVO.getType();
            else terminalShowName = terminalGroupVO.getNickName();
            ivExpand.setImageResource(R.mipmap.icon_expand);
            this.deviceImei = terminalGroupVO.getImei();
        } else {
            // With no devices the row becomes an add-device prompt with a right arrow, and
            // deviceImei keeps its previous value.
            deviceListIsEmpty = true;
            terminalShowName = getString(R.string.dialog_add_device);
            ivExpand.setImageResource(R.mipmap.to_right);
        }
        tvDeviceName.setText(terminalShowName);
    }



    /**
     * 显示选择设备
     *
     * @param terminalGroupVO
     */
    @Override
    public void showSelectDevice(TerminalGroupVO terminalGroupVO) {
        // Stores the chosen IMEI before updating the label, so getDeviceImei returns the new
        // device.
        this.deviceImei = terminalGroupVO.getImei();
        String terminalShowName;
        if(TextUtils.isEmpty(terminalGroupVO.getNickName())) terminalShowName = terminalGroupVO.getType();
        else terminalShowName = terminalGroupVO.getNickName();
        tvDeviceName.setText(terminalShowName);
    }

    /**
     * 展开或收起Icon状态更新
     *
     * @param expand
     */
    @Override
    public void updateImgExpand(boolean expand) {
        // The selector row is disabled while the device popup is open, so a second popup cannot
        // be opened.
        layoutSelectDevice.setEnabled(!expand);
        // Shows the collapse icon while the popup is open and the expand icon otherwise.
        ivExpand.setImageResource(expand ? R.mipmap.icon_expand_collapse : R.mipmap.icon_expand);
    }


    @Override
    public String getDeviceImei() {
        return deviceImei;
    }

    @Override
    public void updateList(@NonNull List<OrderRelationVo> discAvailableList, @NonNull List<OrderRelationVo> pkgAvailableList, @NonNull List<OrderRelationVo> notAvailableList, @NonNull List<OrderRelationVo> overDueList, boolean isDeviceOnline, boolean isLocated) {
        // The sections are rebuilt from scratch on every update.
        mMyTrafficDataEntities.clear();

        MyTrafficDataEntity discAvailable = new MyTrafficDataEntity();
        // The two available sections have no header text; only the expired section gets a title.
        discAvailable.headName = "";
        discAvailable.regionType = DISC_AVAILABLE;
        discAvailable.mOrderRelationVos = discAvailableList;
        mMyTrafficDataEntities.add(discAvailable);

        MyTrafficDataEntity pkgAvailable = new MyTrafficDataEntity();
        pkgAvailable.headName = "";
        pkgAvailable.regionType = PKG_AVAILABLE;
        pkgAvailable.mOrderRelationVos = pkgAvailableList;
        mMyTrafficDataEntities.add(pkgAvailable);

        // The expired section exists only when there are overdue orders; otherwise the history
        // button is hidden.
        if (!overDueList.isEmpty()) {
            mOverDueList = overDueList;
            // The section starts expanded only when nothing is available. For example, 0 discount,
            // 0 package and 3 overdue orders open with all 3 shown, while a single available
            // package keeps the section closed and empty.
            isExpand = discAvailableList.isEmpty() && pkgAvailableList.isEmpty() ? true : false;
            MyTrafficDataEntity invalid = new MyTrafficDataEntity();
            invalid.headName = UIUtils.getString(R.string.traffic_package_invalid);
            invalid.regionType = INVALID;
            // An expanded section starts on the overdue list itself, and a collapsed one on a new
            // empty list.
            invalid.mOrderRelationVos = isExpand ? overDueList : new ArrayList<OrderRelationVo>();
            mMyTrafficDataEntities.add(invalid);

            ifShowBtHistory(true);
            setBtHistoryText(isExpand);
        } else {
            ifShowBtHistory(false);
        }

        // The adapter flags are updated before setData hands over the new sections.
        mMyTrafficSectionAdapter.setDeviceOnline(isDeviceOnline);
        mMyTrafficSectionAdapter.setLocated(isLocated);
        mMyTrafficSectionAdapter.setOverDueIsExpand(isExpand);

        // Headers are removed only when at least one list has orders; when all four are empty, any
        // existing no-package or error header stays in place.
        if (!(discAvailableList.size() == 0 && pkgAvailableList.size() == 0
                && notAvailableList.size() == 0 && overDueList.size() == 0)) {
            removeRecyclerViewHeads();
        }
        mMyTrafficSectionAdapter.setData(mMyTrafficDataEntities);

        // The buy button is shown after every list update, even an empty one.
        ifShowBtBuy(true);
    }


    /**
     * 是否显示“历史”按钮
     *
     * @param visible
     */
    private void ifShowBtHistory(boolean visible) {
        // The null check covers calls made before initCommonViews has found the button.
        if (null != btHistory) btHistory.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 是否显示“购买”按钮
     *
     * @param visible
     */
    private void ifShowBtBuy(boolean visible) {
        if (null != btBuy)
            btBuy.setVisibility(visible ? View.VISIBLE : View.GONE);
    }


    /**
     * 设置“历史”按钮的文本
     *
     * @param isExpanded
     */
    private void setBtHistoryText(boolean isExpanded) {
        if (null != btHistory) {
            if (isExpanded) {
                // The label offers to close the list while it is expanded and to view expired
                // packages while it is collapsed.
                btHistory.setText(R.string.traffic_close_the_list);
            } else {
                btHistory.setText(R.string.traffic_view_recent_expired_package);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the device list whenever the bind request returns, whatever the result code.
        if (requestCode == MyTrafficActivity.BIND_DEVICE) {
            initDeviceList();
        }
    }
}
