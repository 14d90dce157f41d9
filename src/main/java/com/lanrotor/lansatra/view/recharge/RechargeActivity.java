/*
 * Shows the user's balance and a two-column grid of top-up offers, and sends taps to payment,
 * balance details or card top-up screens. onCreate builds the grid and its adapter first, then
 * creates a RechargePresenter and starts it. The presenter calls back updateBalance,
 * updateRechargeList and showLoading/hideLoading through the view contract. Picking an offer opens
 * OrderPayActivity for a result. Both the back key and the back icon go through goBack, which sets
 * RESULT_OK only when the launching intent's "type" extra is "OrderPayActivity".
 */
package com.lanrotor.lansatra.view.recharge;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvonia.glocalmesdk.business_app.appmodol.BalanceInfo;
import com.ixvonia.glocalmesdk.business_app.appmodol.GoodVo;
import com.lanrotor.lansatra.base_view.view.BaseSupportActivity;
import com.lanrotor.lansatra.model.util.UserDataManager;
import com.lanrotor.lansatra.util.CurrencyUtil;
import com.lanrotor.lansatra.util.GoodsUtil;
import com.lanrotor.lansatra.util.UIUtils;
import com.lanrotor.lansatra.view.adapter.RechargeAdapter;
import com.lanrotor.lansatra.view.pay.OrderPayActivity;
import com.lanrotor.lansatra.view.recharge_card.RechargeCardActivity;
import com.lanrotor.lansatra.view.recharge_details.RechargeDetailsActivity;
import com.lanrotor.roamingman.R;

import java.util.List;

public class RechargeActivity extends BaseSupportActivity implements RechargeContact.View {

    @BindView(R.id.sv_content)
    ScrollView scrollView;
    @BindView(R.id.tv_balance_key)
    TextView tvBalanceKey;
    @BindView(R.id.tv_balance_value)
    TextView tvBalanceValue;
    @BindView(R.id.rv_offer_list)
    RecyclerView rvOfferList;

    private RechargeContact.Presenter presenter;
    private RechargeAdapter rechargeAdapter;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_recharge_card)
    TextView tvRechargeCard;

    /**
     * Request code passed to OrderPayActivity when an offer is chosen.
     */
    private static final int REQUEST_CODE = 10001;

    private static final String TAG = "RechargeActivity";
    public static final int ORDER_REQUEST_CODE = 10002;

    /**
     * Value of the launching intent's "type" extra, read in onCreate; it is null when the extra is
     * absent, and then goBack sets no result.
     */
    private String lastActivity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_recharge);
        // Views must be bound here, before the init methods below touch the bound fields.
        ButterKnife.bind(this);

        initBalanceView();
        initOfferListView();

        // The presenter is created only after the adapter exists, because start() fires requests
        // whose callbacks end in rechargeAdapter.updateData.
        presenter = new RechargePresenter(this);
        presenter.start();
        lastActivity = getIntent().getStringExtra("type");
    }

    public void initBalanceView() {
        delStatusBar();
    }

    private void initOfferListView() {

        // Vertical scrolling is turned off here, and nested scrolling is turned off below, so the
        // grid never scrolls on its own and scrolling is left to its parent.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        final int space = UIUtils.getDimens(R.dimen.dp_8);
        rvOfferList.setLayoutManager(gridLayoutManager);
        rvOfferList.setHasFixedSize(true);
        rvOfferList.setNestedScrollingEnabled(false);
        rvOfferList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                int position = parent.getChildAdapterPosition(view);
                int childCount = parent.getLayoutManager().getChildCount();
                int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
                // Each item gets a total horizontal inset of space*(spanCount-1)/spanCount, split
                // between left and right by column position so the outer edges get none. With
                // space 16 px and two spans, column is 8. Position 0 gets offset 0, so left 0 and
                // right 8. Position 1 gets offset 8, so left 8 and right 0. That gives a 16 px gap
                // between the columns and 16 px below every row.
                int column = space * (spanCount - 1) / spanCount;
                int offset = position % spanCount * (space - column);
                outRect.set(offset, 0, column - offset, space);
            }
        });
        rechargeAdapter = new RechargeAdapter(this);
        rechargeAdapter.setOnItemClickListener(new RechargeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(GoodVo data) {
                // The chosen offer is handed to OrderPayActivity with the "TOPUP" tag, and its
                // result comes back under REQUEST_CODE.
                OrderPayActivity.startForResult(RechargeActivity.this, REQUEST_CODE, data, "TOPUP", 1);
            }
        });
        rvOfferList.setAdapter(rechargeAdapter);
    }

    protected void delStatusBar() {
        // Below API 21 nothing is changed, and the status bar keeps its default look.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            View decorView = window.getDecorView();
            //两个 flag 要结合使用，表示让应用的主体内容占用系统状态栏的空间
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void updateBalance(BalanceInfo balanceInfo) {
        // Caches the latest balance in the UserDataManager singleton before showing it.
        UserDataManager.getInstance().setBalanceInfo(balanceInfo);
        tvBalanceKey.setText(UIUtils.getString(R.string.current_balance, CurrencyUtil.getSymbol(balanceInfo.getCurrencyType())));
        // The balance is divided by 100 before formatting, so a raw value of 1250 is formatted
        // from 12.5.
        tvBalanceValue.setText(GoodsUtil.parseCommMoney(balanceInfo.getBalance() / 100d));
    }

    @Override
    public void updateRechargeList(List<GoodVo> goodVoList) {
        // Null or empty lists are ignored, so the adapter keeps whatever it already shows.
        if (goodVoList != null && goodVoList.size() > 0) {
            rechargeAdapter.updateData(goodVoList);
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
    protected void onDestroy() {
        super.onDestroy();
        // Presenter teardown runs after the activity's own onDestroy.
        presenter.onDestroy();
    }

    private void goBack() {
        // When the activity was opened with type "OrderPayActivity", the caller receives RESULT_OK
        // with an empty intent; in every other case no result is set before finishing.
        if (lastActivity != null && lastActivity.equals("OrderPayActivity")) {
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        goBack();
        // Returning true consumes the back key, so goBack replaces the default back handling.
        return true;
    }

    @OnClick({R.id.iv_back, R.id.tv_balance_details, R.id.tv_recharge_card})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                goBack();
                break;
            case R.id.tv_balance_details:
                RechargeDetailsActivity.startActivity(this);
                break;
            case R.id.tv_recharge_card:
                RechargeCardActivity.startActivity(this);
                break;
        }
    }
}
