/*
 * Shows the detail page for one goods item: a collapsing app bar with a header image, a fragment
 * container for the item's body, a running total and a buy button. onCreate sets the layout, binds
 * views with ButterKnife, styles the toolbar, attaches a scroll listener and then creates and
 * starts a GoodDetailPresenter. The methods declared by GoodsDetailContact.View fill in the body
 * fragment, the total price and the header image. onDestroy detaches the scroll listener and
 * forwards to the presenter, so the presenter and the listener both live exactly as long as the
 * activity.
 */
package com.lanrotor.lansatra.view.goods;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.jaeger.library.StatusBarUtil;
import com.ixvonia.glocalmesdk.business_app.appmodol.GoodVo;
import com.ixvonia.utils.utilcode.LogUtils;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.util.statusbar.StatusNavUtils;
import com.lanrotor.lansatra.base_view.view.BaseSupportActivity;
import com.lanrotor.lansatra.util.AndroidWorkaround;
import com.lanrotor.lansatra.util.CurrencyUtil;
import com.lanrotor.lansatra.util.GoodsUtil;
import com.lanrotor.lansatra.util.UmengUtil;
import com.lanrotor.lansatra.view.pay.OrderPayActivity;

public class GoodsDetailActivity extends BaseSupportActivity implements GoodsDetailContact.View {
    /**
     * Key under which startActivity stores the GoodVo in the launching Intent.
     */
    public static final String EXTRA_GOOD = "extra_good";
    /**
     * Request code handed to OrderPayActivity.startForResult when the buy button is pressed.
     */
    private static final int REQUEST_CODE = 10002;
    private static final String TAG = "GoodsDetailActivity";
    GoodsDetailContact.Presenter presenter;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.btn_buy)
    Button btnBuy;
    @BindView(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.fl_fragment_container)
    FrameLayout fragmentContainer;
    @BindView(R.id.img_service)
    ImageView imgService;
    @BindView(R.id.iv_region)
    ImageView ivRegion;
    @BindView(R.id.nested_scrollview)
    NestedScrollView scrollView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_total_money)
    TextView tvTotalMoney;
    @BindView(R.id.viewUnread)
    View viewUnread;
    private AndroidWorkaround mAndroidWorkaround;
    private AppBarLayout.OnOffsetChangedListener mOnOffsetChangedListener;

    public GoodsDetailActivity() {
    }

    /**
     * Packs goodVo into the Intent as an extra, so GoodVo must be storable as an Intent extra.
     */
    public static void startActivity(Context context, GoodVo goodVo) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra(EXTRA_GOOD, goodVo);
        context.startActivity(intent);
    }

    /**
     * The order matters: views must be bound before initView and initAppListener touch toolbar,
     * scrollView and appBar, since the bound fields are null until then. The presenter is created
     * and started last, once every view it may update exists.
     */
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_goods);
        this.initviewListener();
        ButterKnife.bind(this);
        StatusBarUtil.setTranslucent(this, 0);
        // Starts with light status bar icons, matching the false initial state of the scroll
        // listener in initAppListener.
        StatusNavUtils.setStatusIconColor(this, false);
        this.initView();
        this.initAppListener();
        this.presenter = new GoodDetailPresenter(this);
        this.presenter.start();
    }

    /**
     * Creates the AndroidWorkaround on android.R.id.content right away when a navigation bar is
     * showing. Otherwise it is created lazily on the first system UI visibility change, and the
     * null check keeps that to at most one instance.
     */
    private void initviewListener() {
        boolean hasNavigationBar = AndroidWorkaround.checkNavigationBarShow(this);
        if (hasNavigationBar) {
            this.mAndroidWorkaround = new AndroidWorkaround(this.findViewById(android.R.id.content));
        }

        this.getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            public void onSystemUiVisibilityChange(int visibility) {
                LogUtils.d("visibility:" + visibility);
                if(GoodsDetailActivity.this.mAndroidWorkaround == null) {
                    GoodsDetailActivity.this.mAndroidWorkaround = new AndroidWorkaround(GoodsDetailActivity.this.findViewById(android.R.id.content));
                }

            }
        });
    }

    /**
     * The nested scroll view's background must be a GradientDrawable (a shape drawable in the
     * layout), or the cast throws ClassCastException.
     */
    private void initView() {
        this.intHeaderView();
        ((GradientDrawable)this.scrollView.getBackground()).setColor(Color.parseColor("#FFF7F7F7"));
    }

    private void intHeaderView() {
        // Clears the built-in title so only the custom toolbarTitle view shows text. The up button
        // enabled below reports its clicks to onOptionsItemSelected as android.R.id.home.
        this.toolbar.setTitle("");
        this.setSupportActionBar(this.toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.getSupportActionBar().setHomeButtonEnabled(true);
    }

    /**
     * Buy logs an analytics event with the goods name, then opens OrderPayActivity for a result
     * with the presenter's current goods, the "BUYPKG" type and the presenter's buy count. The
     * right-hand layout hands off to the presenter's service page.
     */
    @OnClick({R.id.btn_buy, R.id.layout_right})
    public void onViewClicked(View view) {
        switch(view.getId()) {
            case R.id.btn_buy:
                UmengUtil.event(this, "package_detail_purchase", presenter.getGoodVo().getGoodsName());
                OrderPayActivity.startForResult(this, REQUEST_CODE, presenter.getGoodVo(), "BUYPKG", presenter.getBuyCount());
                break;
            case R.id.layout_right:
                presenter.toServicePage();
        }

    }

    public void onResume() {
        super.onResume();
    }

    /**
     * Flips the status bar icons, back arrow, title colour and service icon between dark and light
     * once the app bar has collapsed past half its collapsible range.
     */
    private void initAppListener() {
        this.mOnOffsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
            boolean isDark = false;

            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset runs from 0 (fully expanded) down to a negative value as the bar
                // collapses. With a 168 px action bar and a 600 px app bar the threshold is (168 -
                // 600) / 2 = -216, so an offset of -300 switches to dark and -100 stays light.
                int darkThreshold = (getSupportActionBar().getHeight() - appBarLayout.getHeight()) / 2;
                // Views are restyled only when the state crosses the threshold, not on every
                // scroll pixel.
                if (isDark != verticalOffset < darkThreshold) {
                    isDark = verticalOffset < darkThreshold;
                    StatusNavUtils.setStatusIconColor(GoodsDetailActivity.this, isDark);
                    toolbar.setNavigationIcon(isDark ? R.mipmap.icon_left_black : R.mipmap.icon_left_white);
                    toolbarTitle.setTextColor(isDark ? Color.BLACK : Color.WHITE);
                    imgService.setImageResource(isDark ? R.mipmap.icon_service_grey : R.mipmap.icon_service);
                }

            }
        };
        this.appBar.addOnOffsetChangedListener(this.mOnOffsetChangedListener);
    }

    @Override
    public void showLoading() {

    }

    /**
     * Replaces what the container holds, e.g. the fragment restored after a rotation, so it shows
     * one detail body.
     */
    public void updateGoodDetail(GoodVo goodVo) {
        this.logGoodDetailStr(goodVo);
        FragmentManager fm = this.getSupportFragmentManager();
        FragmentTransaction fTrasation = fm.beginTransaction();
        fTrasation.replace(R.id.fl_fragment_container, this.presenter.getContentFragment());
        fTrasation.commit();
    }

    @Override
    public void hideLoading() {

    }

    /**
     * The goods price is divided by 100.0 after multiplying by the count. For example, a price of
     * 1999 with a count of 2 gives 3998 / 100.0 = 39.98, which is formatted and followed by the
     * currency symbol.
     */
    public void updateGoodTotalMoney(GoodVo goodVo, int totalNum) {
        this.tvTotalMoney.setText(String.format("%s %s", GoodsUtil.parseCommMoney(goodVo.getGoodsPrice() * totalNum / 100.0), CurrencyUtil.getSymbol(goodVo.getCurrencyType())));
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // Handles the up arrow enabled in intHeaderView by closing the page.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Unregisters the scroll listener added in initAppListener and lets the presenter release its
     * resources.
     */
    protected void onDestroy() {
        super.onDestroy();
        this.appBar.removeOnOffsetChangedListener(this.mOnOffsetChangedListener);
        this.presenter.onDestroy();
    }

    @NonNull
    private void logGoodDetailStr(GoodVo goodVo) {
    }

    /**
     * id is a drawable resource id, such as the one a detail fragment returns from getHeadImage.
     */
    public void updateGoodDetailHeadImg(int id) {
        this.ivRegion.setImageResource(id);
    }
}
