/*
 * Shows a paged list of account change entries in a RecyclerView wrapped in a SmartRefreshLayout.
 * initView builds the presenter, adapter and gesture listeners, then calls start() for the first
 * page. Pull-to-refresh calls presenter.refresh() and swipe-up calls loadMore(). The presenter
 * calls back initData with the full accumulated list and setLoadMore to switch paging on or off.
 * onDestroyView hands cleanup to the presenter.
 */
package com.lanrotor.lansatra.view.recharge_details;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixvonia.glocalmesdk.business_app.appmodol.AccountChangeVo;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeFragment;
import com.lanrotor.lansatra.util.UIUtils;
import com.lanrotor.lansatra.view.adapter.RechargeDetailsAdapter;
import com.lanrotor.roamingman.R;

import java.util.List;

public class RechargeDetailsFragment extends BaseButterKnifeFragment implements RechargeDetailsFragmentContact.View {
    RechargeDetailsFragmentPresenter presenter;
    private RechargeDetailsAdapter rechargeAdapter;
    @BindView(com.lanrotor.lansatra.R.id.rechargeRecyclerView)
    RecyclerView rechargeRecyclerView;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;


    @Override
    public void initView(Bundle savedInstanceState) {
        // A new presenter is created on each initView, with page state starting at page one.
        presenter = new RechargeDetailsFragmentPresenter(this);
        rechargeAdapter = new RechargeDetailsAdapter(getContext());
        rechargeRecyclerView.setAdapter(rechargeAdapter);
        rechargeRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        rechargeRecyclerView.addItemDecoration(getItemDecoration());
        mSmartRefreshLayout.setOnRefreshListener((refreshlayout) -> {
                    // The refresh animation ends at once, before the request returns; the list
                    // changes later, when the presenter calls initData.
                    mSmartRefreshLayout.finishRefresh();
                    presenter.refresh();
                }
        ).setOnLoadMoreListener(refreshLayout -> {
            mSmartRefreshLayout.finishLoadMore();
            presenter.loadMore();
        });
        presenter.start();
    }

    @Override
    public int tellMeLayout() {
        return com.lanrotor.lansatra.R.layout.fragment_recharge_details;
    }

    @Override
    public void initData(List<AccountChangeVo> dataList) {
        rechargeAdapter.updateData(dataList);
        rechargeAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNetErrorView() {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void setLoadMore(boolean isloadMore) {
        // Called after every successful page; false hides the load-more gesture once a page comes
        // back short of full.
        mSmartRefreshLayout.setEnableLoadMore(isloadMore);
    }


    @Override
    public void onDestroyView() {
        // The presenter is notified before the base class tears down the view.
        presenter.onDestroy();
        super.onDestroyView();
    }


    private RecyclerView.ItemDecoration getItemDecoration() {
        // Each item gets only a bottom gap of dp_10, including the last item. The super call is
        // overridden by set().
        int space = UIUtils.getDimens(com.lanrotor.lansatra.R.dimen.dp_10);
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                outRect.set(0, 0, 0, space);
            }
        };
    }
}
