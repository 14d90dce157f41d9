/*
 * Connects GoodsDetailActivity's annotated fields and click handler to views found by id under a
 * source view. The constructor assigns every field and installs click listeners on the buy button
 * and the right-hand layout. unbind undoes all of this, and it can run only once per instance.
 */
package com.lanrotor.lansatra.view.goods;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lanrotor.lansatra.R;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; later unbind calls use this to detect that the bindings were already
     * cleared.
     */
    private GoodsDetailActivity target;
    /**
     * The buy button and the right-hand layout are kept so unbind can remove their click
     * listeners.
     */
    private View btnBuyView;
    private View layoutRightView;

    @UiThread
    public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
        // Binds against the activity's whole decor view, so every id must exist in the window's
        // content.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws if its id is missing or has the wrong type. The quoted strings name the
     * field or method in that error message.
     */
    @UiThread
    public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
        this.target = target;
        target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.ivRegion = Utils.findRequiredViewAsType(source, R.id.iv_region, "field 'ivRegion'", ImageView.class);
        target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.nested_scrollview, "field 'scrollView'", NestedScrollView.class);
        View view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'onViewClicked'");
        target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", Button.class);
        btnBuyView = view;
        // Debounced so that rapid repeated taps do not start several purchases; the click reaches
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
        target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fl_fragment_container, "field 'fragmentContainer'", FrameLayout.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.imgService = Utils.findRequiredViewAsType(source, R.id.img_service, "field 'imgService'", ImageView.class);
        target.viewUnread = Utils.findRequiredView(source, R.id.viewUnread, "field 'viewUnread'");
        // The right-hand layout has no field, only a click binding, so the view is found but not
        // cast.
        view = Utils.findRequiredView(source, R.id.layout_right, "method 'onViewClicked'");
        layoutRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    /**
     * Throws IllegalStateException on a second call. Otherwise it nulls every bound field on the
     * activity and detaches both click listeners, so the views no longer hold a reference back to
     * the activity.
     */
    @Override
    @CallSuper
    public void unbind() {
        GoodsDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.collapsingToolbarLayout = null;
        target.toolbar = null;
        target.ivRegion = null;
        target.appBar = null;
        target.scrollView = null;
        target.btnBuy = null;
        target.tvTotalMoney = null;
        target.fragmentContainer = null;
        target.toolbarTitle = null;
        target.imgService = null;
        target.viewUnread = null;

        btnBuyView.setOnClickListener(null);
        btnBuyView = null;
        layoutRightView.setOnClickListener(null);
        layoutRightView = null;
    }
}
