/*
 * Shows the charge records list as one tab of the recharge details screen. initView creates its
 * own ChargeDetailsFragmentPresenter, wires pull-to-refresh and load-more to it, and calls start
 * for the first page. The presenter pushes the accumulated records back through initData and
 * toggles load-more with setLoadMore. onDestroyView hands teardown to the presenter.
 */
package com.lanrotor.lansatra.view.recharge_details;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ixvonia.glocalmesdk.business_app.appmodol.FlowRecordVo;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeFragment;
import com.lanrotor.lansatra.util.UIUtils;
import com.lanrotor.lansatra.view.adapter.ChargeDetailsAdapter;
import com.lanrotor.roamingman.R;

import java.util.List;

public class ChargeDetailsFragment extends BaseButterKnifeFragment implements ChargeDetailsFragmentContact.View {
    ChargeDetailsFragmentPresenter presenter;
    private ChargeDetailsAdapter chargeAdapter;

    @BindView(com.lanrotor.lansatra.R.id.rechargeRecyclerView)
    RecyclerView rechargeRecyclerView;

    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;


    @Override
    public int tellMeLayout() {
        return com.lanrotor.lansatra.R.layout.fragment_recharge_details;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        presenter = new ChargeDetailsFragmentPresenter(this);
        chargeAdapter = new ChargeDetailsAdapter(getContext());
        rechargeRecyclerView.setAdapter(chargeAdapter);
        rechargeRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        rechargeRecyclerView.addItemDecoration(getItemDecoration());
        mSmartRefreshLayout.setOnRefreshListener(refreshlayout -> {
            // Each indicator is closed at once, before the request starts; the records arrive
            // later through initData.
            mSmartRefreshLayout.finishRefresh();
            presenter.refresh();
        }).setOnLoadMoreListener(refreshlayout -> {
            mSmartRefreshLayout.finishLoadMore();
            presenter.loadMore();
        });
        presenter.start();
    }

    @Override
    public void initData(List<FlowRecordVo> list) {
        // The presenter passes its whole accumulated list every time, so a full
        // notifyDataSetChanged redraw follows each page.
        chargeAdapter.updateData(list);
        chargeAdapter.notifyDataSetChanged();
    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showNetErrorView() {

    }

    @Override
    public void hideLoading() {

    }



    @Override
    public void setLoadMore(boolean enable) {
        // The presenter enables this only when the last page came back full.
        mSmartRefreshLayout.setEnableLoadMore(enable);
    }



    @Override
    public void onDestroyView() {
        // The presenter is torn down before the base fragment's own teardown runs.
        presenter.onDestroy();
        super.onDestroyView();
    }

    private RecyclerView.ItemDecoration getItemDecoration() {
        int space = UIUtils.getDimens(com.lanrotor.lansatra.R.dimen.dp_10);
        return new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every item gets a dp_10 gap below it and nothing on the other sides. The size is
                // looked up once and captured, so no resource lookup happens per item.
                outRect.set(0, 0, 0, space);
            }
        };
    }
}
