/*
 * initView looks up the views, attaches the section adapter, then creates and starts the
 * presenter. From then on the presenter drives the page through the View callbacks: header,
 * section list, and the empty or error states. The two startActivity overloads put either a
 * promotion code or a country model into the intent. The refresh button and the right-hand service
 * text call back into the presenter.
 */
package com.lanrotor.lansatra.view.region_traffic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity;
import com.lanrotor.lansatra.model.beans.CountryModel;
import com.lanrotor.lansatra.model.beans.RegionTrafficDataEntity;
import com.lanrotor.lansatra.view.adapter.RegionSectionAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Goods of one country, region group, promotion code or recommend list, in the sections the
 * presenter builds; a row opens the goods detail.
 */
public class RegionTrafficActivity extends BaseButterKnifeActivity implements RegionTrafficContact.View {

    private ImageView ivRegionImage;
    private TextView tvRegionName;
    private TextView tvExtraRegion;
    private RecyclerView rvRegionPackage;
    private View layoutEmpty;
    private View layoutError;
    private RegionSectionAdapter adapter;
    private RegionTrafficContact.Presenter presenter;

    /**
     * Each overload sets one extra; the other stays absent from the intent.
     */
    public static void startActivity(Context context, String promotionCode) {
        context.startActivity(new Intent(context, RegionTrafficActivity.class).putExtra("promotion_code", promotionCode));
    }

    public static void startActivity(Context context, CountryModel countryModel) {
        context.startActivity(new Intent(context, RegionTrafficActivity.class).putExtra("extra_country_model", countryModel));
    }

    @Override
    public int tellMeLayout() {
        return R.layout.activity_region_traffic;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        ivRegionImage = findViewById(R.id.iv_region_image);
        tvRegionName = findViewById(R.id.tv_region_name);
        tvExtraRegion = findViewById(R.id.tv_extra_region);
        rvRegionPackage = findViewById(R.id.rv_region_package);
        layoutEmpty = findViewById(R.id.layout_empty);
        layoutError = findViewById(R.id.layout_error);
        // The adapter is attached before the presenter starts, so list updates sent from start
        // have a place to go.
        rvRegionPackage.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RegionSectionAdapter(this);
        rvRegionPackage.setAdapter(adapter);
        showTextRight(R.string.service);
        // The lambdas read the presenter field only when clicked, so assigning it further down is
        // early enough.
        setOnRightListener(v -> presenter.toServicePage());
        findViewById(R.id.btn_refresh).setOnClickListener(v -> presenter.refreshData());

        presenter = new RegionTrafficPresenter(this);
        presenter.start();
    }

    @Override
    public void updateHeader(String title, String extraRegion, String imageUrl, int defaultImageRes) {
        // The title is shown both as the page title and as the header name.
        setCustomTitle(title);
        tvRegionName.setText(title);
        tvExtraRegion.setText(extraRegion);
        // An empty or null extra region hides its line instead of leaving a blank gap.
        tvExtraRegion.setVisibility(TextUtils.isEmpty(extraRegion) ? View.GONE : View.VISIBLE);
        if (TextUtils.isEmpty(imageUrl)) {
            ivRegionImage.setImageResource(defaultImageRes);
        } else {
            // Glide shows the default image while loading and keeps it if the load fails.
            Glide.with(this).load(imageUrl).placeholder(defaultImageRes).error(defaultImageRes).into(ivRegionImage);
        }
    }

    /**
     * Every empty-state call also hides the error layout; the list is shown whenever the empty
     * layout is not.
     */
    @Override
    public void showEmptyView(boolean show) {
        layoutError.setVisibility(View.GONE);
        layoutEmpty.setVisibility(show ? View.VISIBLE : View.GONE);
        rvRegionPackage.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    @Override
    public void updateRegionPackageList(List<RegionTrafficDataEntity> list, String iso2) {
        // The adapter gets its own copy of the list.
        adapter.setData(new ArrayList<>(list));
    }

    /**
     * The error state hides both the list and the empty layout.
     */
    @Override
    public void showErrorView() {
        layoutError.setVisibility(View.VISIBLE);
        layoutEmpty.setVisibility(View.GONE);
        rvRegionPackage.setVisibility(View.GONE);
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
        // The presenter's onDestroy runs before the activity's own teardown.
        presenter.onDestroy();
        super.onDestroy();
    }
}
