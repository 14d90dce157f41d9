/*
 * Shows two grids of purchasable packages, a regular one and a discounted one, plus an empty
 * placeholder, a network-error placeholder and a clickable contact-service link. initView builds
 * the views, creates a PackagePresenter, shows a loading dialog and starts the presenter. The
 * presenter answers through updatePackageList, updateDiscPackageList, showEmptyView and
 * showNetErrorView, each of which switches which areas are visible. The regular list always
 * arrives before the discounted one, so the regular list alone decides whether the empty
 * placeholder appears.
 */
package com.lanrotor.lansatra.view.purchas_package;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.ixvonia.glocalmesdk.business_app.appmodol.GoodVo;
import com.ixvonia.utils.utilcode.LogUtils;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity;
import com.lanrotor.lansatra.util.ImControl;
import com.lanrotor.lansatra.util.StatusBarUtil;
import com.lanrotor.lansatra.util.UIUtils;
import com.lanrotor.lansatra.view.adapter.PackageAdapter;

import java.util.List;

public class BuyPackageActivity extends BaseButterKnifeActivity implements PackageContact.View {

    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    @BindView(R.id.tv_contact_custom_service)
    TextView tvContact;
    /**
     * Assigned in initView and used later by the refresh button and by onDestroy.
     */
    PackageContact.Presenter presenter;

    @BindView(R.id.layout_data_empty)
    View mNoData;
    @BindView(R.id.layout_net_error)
    View mNetEmpty;
    @BindView(R.id.rv_disc_package)
    RecyclerView rvDiscPackage;
    @BindView(R.id.layout_disc_pkg)
    LinearLayout layoutDiscPkg;

    /**
     * Feeds rvContent; discPackageAdapter feeds rvDiscPackage, and both are cleared with
     * setData(null) when their list is hidden.
     */
    private PackageAdapter packageAdapter;
    private PackageAdapter discPackageAdapter;

    @Override
    public void initView(Bundle savedInstanceState) {
        setCustomTitle(R.string.buy_acceleration_package);
        // initCommonViews runs before the presenter exists. This works because the refresh
        // listener reads the presenter field only when it is clicked.
        initCommonViews();
        initRecyclerView();
        presenter = new PackagePresenter(this);
        // The dialog stays up until the presenter calls hideLoading, either on an error or after
        // the discounted list arrives.
        showLoadingDialog();
        presenter.start();
        StatusBarUtil.StatusBarLightModeWithColor(this, R.color.gray_bg);
        setTitleBarColor(ContextCompat.getColor(this, R.color.gray_bg));
    }

    private void initCommonViews() {
        mNoData.setBackgroundColor(ContextCompat.getColor(this, R.color.gray_bg));
        mNetEmpty.setBackgroundColor(ContextCompat.getColor(this, R.color.gray_bg));
        // Draws the link in the theme color with no underline and opens the chat screen when
        // tapped.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(ContextCompat.getColor(mContext, R.color.theme_color));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                ImControl.getInstance().gotoChatActivity(mContext);
            }
        };
        SpannableString spannableString = new SpannableString(UIUtils.getString(R.string.contact_service));
        // The span covers the whole contact string. Clearing the text first and then appending
        // puts the question prompt before the clickable part.
        spannableString.setSpan(clickableSpan, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvContact.setText("");
        tvContact.append(UIUtils.getString(R.string.traffic_any_questions));
        tvContact.append(spannableString);
        // 设置字体为可选中点击的
        tvContact.setMovementMethod(LinkMovementMethod.getInstance());

        Button refreshButton = mNetEmpty.findViewById(R.id.btn_refresh);
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the regular list is requested here, because the presenter requests the
                // discounted list itself after the regular one succeeds.
                showLoading();
                presenter.getPackageOfferList();
            }
        });
    }

    private void initRecyclerView() {
        packageAdapter = new PackageAdapter(this);
        // The cast relies on the default item animator being a SimpleItemAnimator. Turning off
        // change animations means a rebind through setData does not cross-fade the cells.
        @SuppressLint("RestrictedApi")
        SimpleItemAnimator itemAnimator = (SimpleItemAnimator) rvContent.getItemAnimator();
        itemAnimator.setSupportsChangeAnimations(false);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        int space = UIUtils.getDimens(R.dimen.dp_8);
        final int width = UIUtils.getDimens(R.dimen.dp_160);
        final int totalWidth = UIUtils.getScreenWight(this);
        rvContent.setLayoutManager(gridLayoutManager);
        rvContent.setNestedScrollingEnabled(true);
        rvContent.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                GridLayoutManager manager = (GridLayoutManager) parent.getLayoutManager();
                int spanCount1 = manager.getSpanCount();
                // Splits the width left over by the fixed-width cells into spanCount+1 gaps.
                // Example: with totalWidth 1080 px, width 480 px and 2 spans, the gap is
                // (1080-960)/3 = 40.
                int itemPaddingWidth = (totalWidth - width * spanCount1) / (spanCount1 + 1);
                // If the screen is narrower than two cells, the result would be negative, so it is
                // clamped to zero.
                if (itemPaddingWidth < 0) itemPaddingWidth = 0;
                // Position 0, 2, 4 and so on is the left column and gets the full gap on its left;
                // every cell gets half a gap on its right. In the example, the left cell gets
                // 40/20 and the right cell 20/20.
                int left = position % spanCount1 == 0 ? itemPaddingWidth :  itemPaddingWidth / 2;
                int right = itemPaddingWidth / 2;
                // Each row takes half of dp_8 above and below, so adjacent rows end up a full dp_8
                // apart.
                int top = space / 2;
                int bottom = space / 2;
                outRect.set(left, top, right, bottom);
            }
        });
        rvContent.setAdapter(packageAdapter);

        discPackageAdapter = new PackageAdapter(this);
        @SuppressLint("RestrictedApi")
        SimpleItemAnimator discItemAnimator = (SimpleItemAnimator) rvDiscPackage.getItemAnimator();
        discItemAnimator.setSupportsChangeAnimations(false);
        GridLayoutManager discGridLayoutManager = new GridLayoutManager(this, 2);
        rvDiscPackage.setLayoutManager(discGridLayoutManager);
        rvDiscPackage.setNestedScrollingEnabled(true);
        // Uses the same spacing math, cell width and screen width as the regular grid, so both
        // grids line up.
        rvDiscPackage.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                GridLayoutManager manager = (GridLayoutManager) parent.getLayoutManager();
                int spanCount1 = manager.getSpanCount();
                int itemPaddingWidth = (totalWidth - width * spanCount1) / (spanCount1 + 1);
                if (itemPaddingWidth < 0) itemPaddingWidth = 0;
                int left = position % spanCount1 == 0 ? itemPaddingWidth :  itemPaddingWidth / 2;
                int right = itemPaddingWidth / 2;
                int top = space / 2;
                int bottom = space / 2;
                outRect.set(left, top, right, bottom);
            }
        });
        rvDiscPackage.setAdapter(discPackageAdapter);
    }


    @Override
    public int tellMeLayout() {
        return R.layout.activity_buy_package;
    }

    @Override
    protected void onDestroy() {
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

    /**
     * Called when the regular list is empty. It hides both grids and clears both adapters, leaving
     * only the empty placeholder visible.
     */
    @Override
    public void showEmptyView() {
        LogUtils.d("showEmptyView");
        packageAdapter.setData(null);
        rvContent.setVisibility(View.GONE);
        mNoData.setVisibility(View.VISIBLE);
        mNetEmpty.setVisibility(View.GONE);
        discPackageAdapter.setData(null);
        layoutDiscPkg.setVisibility(View.GONE);

    }

    /**
     * Everything is hidden except the error layout, whose refresh button starts the request chain
     * again.
     */
    @Override
    public void showNetErrorView() {
        LogUtils.d("showNetErrorView");
        rvContent.setVisibility(View.GONE);
        mNoData.setVisibility(View.GONE);
        mNetEmpty.setVisibility(View.VISIBLE);
        packageAdapter.setData(null);
        discPackageAdapter.setData(null);
        layoutDiscPkg.setVisibility(View.GONE);
    }

    /**
     * A non-empty list shows the regular grid and hides both placeholders. The discounted section
     * is left alone because its list comes in a separate later call.
     */
    @Override
    public void updatePackageList(List<GoodVo> goodVoList) {
        if (goodVoList == null || goodVoList.isEmpty()) {
            showEmptyView();
        } else {
            rvContent.setVisibility(View.VISIBLE);
            mNoData.setVisibility(View.GONE);
            mNetEmpty.setVisibility(View.GONE);
            packageAdapter.setData(goodVoList);
        }
    }

    @Override
    public void updateDiscPackageList(List<GoodVo> goodVoList) {
        // An empty discounted list only hides its own section. It never shows the empty
        // placeholder, so the regular grid stays as it was.
        if (goodVoList == null || goodVoList.isEmpty()) {
            discPackageAdapter.setData(null);
            layoutDiscPkg.setVisibility(View.GONE);
        } else {
            layoutDiscPkg.setVisibility(View.VISIBLE);
            mNoData.setVisibility(View.GONE);
            mNetEmpty.setVisibility(View.GONE);
            discPackageAdapter.setData(goodVoList);
        }
    }

}
