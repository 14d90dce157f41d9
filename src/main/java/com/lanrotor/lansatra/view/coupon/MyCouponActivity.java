/*
 * Shows the promotions whose status is AVAILABLE in a pull-to-refresh list, with a footer link to
 * the expired-coupon screen. initView builds the placeholder views and the list before it creates
 * MyCouponPresenter and calls start, so the adapter exists before any result arrives. The
 * presenter then calls initData, showEmptyView or showNetErrorView. Each of these first clears any
 * placeholder header, so only one of the empty view or the network-error view sits above the
 * footer at a time. A custom LinearLayoutManager adds up the row heights itself, so that when the
 * rows are shorter than the list it can push the last row, the footer, down to the bottom edge.
 */
package com.lanrotor.lansatra.view.coupon;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixvonia.glocalmesdk.business_app.appmodol.PromotionVo;
import com.ixvonia.utils.utilcode.LogUtils;
import com.lanrotor.lansatra.base_view.commonadapter.RecyclerAdapterWithHF;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity;
import com.lanrotor.lansatra.util.UmengUtil;
import com.lanrotor.lansatra.view.adapter.MyCouponAdapter;
import com.lanrotor.lansatra.view.region_traffic.RegionTrafficActivity;
import com.lanrotor.roamingman.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：我的优惠券
 */
public class MyCouponActivity extends BaseButterKnifeActivity implements MyCouponContact.View {

    /**
     * Created in initView after the views are set up; the refresh listener and the retry button
     * call it, so they depend on initView having run.
     */
    private MyCouponContact.Presenter presenter;

    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    @BindView(com.lanrotor.lansatra.R.id.rvCoupon)
    RecyclerView rvCoupon;
    /**
     * Adapter for the coupon rows; mRecyclerAdapterWithHF wraps it and adds the footer and the
     * placeholder headers around it.
     */
    private MyCouponAdapter adapter;
    /**
     * Holds only the AVAILABLE promotions from the latest initData call; item clicks look up the
     * tapped coupon in it by position.
     */
    private List<PromotionVo> promotionVoList = new ArrayList<>();
    private RecyclerAdapterWithHF mRecyclerAdapterWithHF;
    /**
     * Added as the footer once in initRecyclerView and not removed here, so it follows the rows,
     * the empty view or the error view.
     */
    private View mUseInformation; //不可使用已领取
    private View mNoData; //无数据
    private View mNetEmpty; //网络错误

    @Override
    public void initView(Bundle savedInstanceState) {
        setCustomTitle(com.lanrotor.lansatra.R.string.my_coupon);
        initCommonViews();
        initRecyclerView();

        presenter = new MyCouponPresenter(this);
        presenter.start();
    }

    private void initCommonViews() {
        // The spinner is closed at once, before the reload starts, not when the data arrives; the
        // presenter's refresh also posts an account-promotion update event.
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mSmartRefreshLayout.finishRefresh();
            presenter.refresh();
        });
        mSmartRefreshLayout.setEnableLoadMore(false);

        // Inflated without a parent so they can be attached later as adapter headers or footer;
        // their height is set only when they are shown.
        mNoData = LayoutInflater.from(mContext).inflate(com.lanrotor.lansatra.R.layout.layout_no_package, null, false);
        mNetEmpty = LayoutInflater.from(mContext).inflate(com.lanrotor.lansatra.R.layout.layout_net_empty, null, false);
        mUseInformation = LayoutInflater.from(mContext).inflate(com.lanrotor.lansatra.R.layout.layout_coupon_check_invalid, null, false);

        TextView tv_tip = mNoData.findViewById(com.lanrotor.lansatra.R.id.tv_tip);
        tv_tip.setText(com.lanrotor.lansatra.R.string.no_data);
        mUseInformation.findViewById(com.lanrotor.lansatra.R.id.tv_check_invalid_coupon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                redirectActivity(MyInvalidCouponActivity.class);
            }
        });
        // The retry button reloads in the same way as pull-to-refresh.
        mNetEmpty.findViewById(com.lanrotor.lansatra.R.id.btn_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.refresh();
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false) {
            //重写计算高度的方法
            private int mTotalHeight = 0;

            // After the normal measure, adds up the decorated height of every adapter position,
            // including the header and the footer, for layoutDecoratedWithMargins to use; for
            // example rows of 150 and 150 plus a 100 footer give mTotalHeight 400.
            @Override
            public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
                super.onMeasure(recycler, state, widthSpec, heightSpec);
                mTotalHeight = 0;
                LogUtils.d("getItemCount():" + getItemCount());
                for (int i = 0; i < getItemCount(); i++) {
                    View viewForPosition = recycler.getViewForPosition(i);
                    if (viewForPosition != null) {
                        measureChildWithMargins(viewForPosition, 0, 0);
                        int decoratedMeasuredHeight = getDecoratedMeasuredHeight(viewForPosition);
                        LogUtils.d("index:" +i+ "viewForPosition:" + viewForPosition + " decoratedMeasuredHeight:" + decoratedMeasuredHeight);
                        mTotalHeight = mTotalHeight + decoratedMeasuredHeight;
                    }
                }
                LogUtils.d("totalHeight:" + mTotalHeight);
            }

            // When there is more than one item and the list is taller than mTotalHeight, the child
            // equal to getChildAt(getItemCount() - 1) is moved down by the spare height. With a
            // 1000 list and a total of 400, that child moves down 600 and sits at the bottom edge.
            // With a single item, or when the rows fill the screen, every child is laid out
            // normally.
            @Override
            public void layoutDecoratedWithMargins(View child, int left, int top, int right, int bottom) {
                //内容不足一屏时，把最后一项下移到列表底部
                if (getItemCount() > 1 && rvCoupon.getHeight() > mTotalHeight) {
                    if (child.equals(getChildAt(getItemCount() - 1))) {
                        int diffHeight = rvCoupon.getHeight() - mTotalHeight;
                        LogUtils.d("diffHeight:" + diffHeight);
                        super.layoutDecoratedWithMargins(child, left, top + diffHeight, right, bottom + diffHeight);
                    } else {
                        super.layoutDecoratedWithMargins(child, left, top, right, bottom);
                    }
                } else {
                    super.layoutDecoratedWithMargins(child, left, top, right, bottom);
                }
            }

            // Turns off RecyclerView's automatic measuring so the size comes from the onMeasure
            // above, which fills mTotalHeight.
            @Override
            public boolean isAutoMeasureEnabled() {
                return false;
            }

        };
        rvCoupon.setLayoutManager(mLayoutManager);
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) rvCoupon.getItemAnimator();
        // With change animations off, data updates replace rows without the cross-fade.
        itemAnimator.setSupportsChangeAnimations(false);
        adapter = new MyCouponAdapter(this);
        mRecyclerAdapterWithHF = new RecyclerAdapterWithHF(adapter);
        mRecyclerAdapterWithHF.setOnItemClickListener(new RecyclerAdapterWithHF.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerAdapterWithHF adapter, RecyclerView.ViewHolder vh, int position) {
                // Logs an analytics event with the coupon's name, then opens the traffic screen
                // for its promotion code.
                UmengUtil.event(mActivity, "coupons_click", promotionVoList.get(position).getPromotionName());
                RegionTrafficActivity.startActivity(mActivity, promotionVoList.get(position).getPromotionCode());
            }
        });
        // The footer is added before the adapter is attached, so it shows from the first layout,
        // even before any data arrives.
        mRecyclerAdapterWithHF.addFooter(mUseInformation);
        rvCoupon.setAdapter(mRecyclerAdapterWithHF);
    }

    @Override
    public int tellMeLayout() {
        return com.lanrotor.lansatra.R.layout.page_my_coupon;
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
    public void initData(List<PromotionVo> datas) {
        // The list is rebuilt from scratch on each call and keeps only statuses equal to
        // AVAILABLE; for example AVAILABLE, USED, AVAILABLE leaves two. If none remain, the empty
        // view is shown even though the server sent data.
        promotionVoList.clear();
        for(PromotionVo vo:datas){
            if(vo.getStatus().equals("AVAILABLE")){
                promotionVoList.add(vo);
            }
        }
        if (promotionVoList.isEmpty()) {
            showEmptyView();
        } else {
            removeRecyclerViewHeads();
            adapter.setData(promotionVoList);
        }
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void showEmptyView() {
        LogUtils.d("showEmptyView");
        removeRecyclerViewHeads();
        // Rows are cleared so that only the placeholder and the footer remain.
        adapter.setData(null);
        int rvHeight = rvCoupon.getHeight();
        int footerHeight = mUseInformation.getHeight();
        // The placeholder's height is the list height minus the footer height, for example 1200 −
        // 200 = 1000, so the placeholder and the footer together fill the list.
        mNoData.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rvHeight - footerHeight));
        mRecyclerAdapterWithHF.addHeader(mNoData);
    }

    private void removeRecyclerViewHeads() {
        // Both placeholders are removed together because the callers do not record which one is
        // shown.
        if (mRecyclerAdapterWithHF.getHeadSize() > 0) {
            mRecyclerAdapterWithHF.removeHeader(mNoData);
            mRecyclerAdapterWithHF.removeHeader(mNetEmpty);
        }
    }

    @Override
    public void showNetErrorView() {
        LogUtils.d("showNetErrorView");
        removeRecyclerViewHeads();
        adapter.setData(null);
        int rvHeight = rvCoupon.getHeight();
        int footerHeight = mUseInformation.getHeight();
        // Sized the same way as the empty view so the footer stays visible below it.
        mNetEmpty.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rvHeight - footerHeight));
        mRecyclerAdapterWithHF.addHeader(mNetEmpty);
    }
}
