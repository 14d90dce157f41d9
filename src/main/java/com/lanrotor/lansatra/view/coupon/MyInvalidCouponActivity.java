/*
 * Shows the promotions whose status is not AVAILABLE, opened from the footer link of
 * MyCouponActivity, using the same page layout and the same MyCouponPresenter. initView sets up
 * the placeholders and the list before starting the presenter, which then calls initData,
 * showEmptyView or showNetErrorView. Unlike the available-coupon screen, it has no footer, sets no
 * item click and uses a plain layout manager, so the placeholders just match the list's height.
 * Pull-to-refresh and the retry button both call the presenter's refresh.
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
import com.lanrotor.lansatra.view.adapter.MyCouponAdapter;
import com.lanrotor.roamingman.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：我的失效优惠券页面
 */
public class MyInvalidCouponActivity extends BaseButterKnifeActivity implements MyCouponContact.View {


    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    @BindView(com.lanrotor.lansatra.R.id.rvCoupon)
    RecyclerView rvCoupon;
    /**
     * Created in initView; the refresh listener and the retry button call it, so they depend on
     * initView having finished.
     */
    private MyCouponContact.Presenter presenter;

    private MyCouponAdapter adapter;
    /**
     * Holds the promotions that are not AVAILABLE from the latest initData call.
     */
    private List<PromotionVo> promotionVoList = new ArrayList<>();

    private RecyclerAdapterWithHF mRecyclerAdapterWithHF;
    private View mNoData; //无数据
    private View mNetEmpty; //网络错误
    @Override
    public void initView(Bundle savedInstanceState) {
        setCustomTitle(com.lanrotor.lansatra.R.string.my_invalid_coupon);

        initCommonViews();
        initRecyclerView();

        presenter = new MyCouponPresenter(this);
        presenter.start();
    }

    private void initCommonViews() {
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // The spinner is closed at once while the presenter reloads; the presenter's refresh
            // also posts an account-promotion update event.
            mSmartRefreshLayout.finishRefresh();
            presenter.refresh();
        });
        mSmartRefreshLayout.setEnableLoadMore(false);

        // Inflated without a parent so they can be attached later as adapter headers.
        mNoData = LayoutInflater.from(mContext).inflate(com.lanrotor.lansatra.R.layout.layout_no_package, null, false);
        mNetEmpty = LayoutInflater.from(mContext).inflate(com.lanrotor.lansatra.R.layout.layout_net_empty, null, false);

        TextView tv_tip = mNoData.findViewById(com.lanrotor.lansatra.R.id.tv_tip);
        tv_tip.setText(com.lanrotor.lansatra.R.string.no_data);
        mNetEmpty.findViewById(com.lanrotor.lansatra.R.id.btn_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.refresh();
            }
        });
    }

    private void initRecyclerView() {
        // A plain vertical manager is used because there is no footer to pin to the bottom.
        rvCoupon.setLayoutManager(new LinearLayoutManager(mContext));
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) rvCoupon.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        adapter = new MyCouponAdapter(this);
        // Wrapped so that a placeholder can be added as a header; no item click listener is set
        // here.
        mRecyclerAdapterWithHF = new RecyclerAdapterWithHF(adapter);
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
        // This is the opposite filter to MyCouponActivity: any status other than AVAILABLE is
        // kept, so three promotions with one AVAILABLE leave two. If the server returns only
        // available coupons, the result is the empty view.
        promotionVoList.clear();
        for(PromotionVo vo:datas){
            if(!vo.getStatus().equals("AVAILABLE")){
                promotionVoList.add(vo);
            }
        }
        if (promotionVoList.isEmpty()) {
            showEmptyView();
        } else {
            // Drops any placeholder before the rows are shown.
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
        adapter.setData(null);
        // Uses the full list height, since no footer shares the space.
        mNoData.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mRecyclerAdapterWithHF.addHeader(mNoData);
    }

    private void removeRecyclerViewHeads() {
        // Removes both placeholders whenever any header exists, since the callers do not record
        // which one is shown.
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
        // Rows are cleared first, so the error view is the only item.
        mNetEmpty.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mRecyclerAdapterWithHF.addHeader(mNetEmpty);
    }

}
