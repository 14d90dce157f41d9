/*
 * Binds views in a HomeActivity layout to the activity's fields, sends clicks on ten of those
 * views to the activity's single onViewClicked handler, and undoes all of it in unbind. The
 * two-argument constructor looks up each view by id under a root view, casts it to the field's
 * type and assigns it, and adds a debouncing click listener where a click method is bound. The
 * one-argument constructor uses the activity's window decor view as that root. Each clickable view
 * is also kept in a private field so unbind can remove its listener later. unbind works once per
 * binding, and a second call throws.
 */
package com.lanrotor.lansatra.view.home;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.xbanner.XBanner;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity_ViewBinding;
import com.lanrotor.lansatra.base_view.widget.viewpagerindicator.ViewPagerIndicator;

/**
 * Adds the home screen's bindings on top of those made by BaseButterKnifeActivity_ViewBinding,
 * which binds first in the constructor and unbinds last in unbind.
 */
public class HomeActivity_ViewBinding extends BaseButterKnifeActivity_ViewBinding {
  /**
   * Holds the bound activity until unbind, which sets it to null; unbind uses a null value here to
   * reject a second call.
   */
  private HomeActivity target;

  /**
   * Each of these View fields keeps one clickable view whose listener calls into target, so unbind
   * can set that listener back to null.
   */
  private View ivCloseGuidelinesView;

  private View rlGuidelineView;

  private View rlSearchView;

  private View rlUserView;

  private View layoutGoodView;

  private View layoutBadView;

  private View layoutChangeWifiView;

  private View layoutDeviceInfoView;

  private View layoutUnbindDeviceView;

  /**
   * rl_news is the only clickable view bound without a matching field on the activity, so this
   * field is its only reference here.
   */
  private View rlNewsView;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Uses the decor view as the search root, so the activity's content view must already be set;
    // otherwise the required lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    // The superclass binds its own views first, before any home-screen field is assigned.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if no view with this id exists under source; the quoted text only
    // names the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.iv_close_guidelines, "field 'ivCloseGuidelines' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView and throws, with the field name in its
    // message, if it is of another type.
    target.ivCloseGuidelines = Utils.castView(view, R.id.iv_close_guidelines, "field 'ivCloseGuidelines'", ImageView.class);
    ivCloseGuidelinesView = view;
    // Every listener here passes the clicked view itself, so onViewClicked must tell the ten
    // sources apart by the view's id. DebouncingOnClickListener drops a click that comes before an
    // earlier click has finished being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_guideline, "field 'rlGuideline' and method 'onViewClicked'");
    target.rlGuideline = Utils.castView(view, R.id.rl_guideline, "field 'rlGuideline'", RelativeLayout.class);
    rlGuidelineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one call; views without a click
    // method need no local reference.
    target.layoutHead = Utils.findRequiredViewAsType(source, R.id.layout_head, "field 'layoutHead'", RelativeLayout.class);
    target.packageStatusCard = Utils.findRequiredViewAsType(source, R.id.hpsc_package, "field 'packageStatusCard'", HomePackageStatusCard.class);
    target.rlBanner = Utils.findRequiredViewAsType(source, R.id.rl_banner, "field 'rlBanner'", RelativeLayout.class);
    target.bannerViewPager = Utils.findRequiredViewAsType(source, R.id.vp_banner, "field 'bannerViewPager'", XBanner.class);
    // spaceDivider is assigned as a plain View, so no cast or type check applies to it.
    target.spaceDivider = Utils.findRequiredView(source, R.id.space_divider, "field 'spaceDivider'");
    target.viewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.viewPagerIndicator, "field 'viewPagerIndicator'", ViewPagerIndicator.class);
    target.destinationRV = Utils.findRequiredViewAsType(source, R.id.rv_destination, "field 'destinationRV'", RecyclerView.class);
    // The same steps as above: look up, cast, keep the reference for unbind, and then attach the
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'rlSearch' and method 'onViewClicked'");
    target.rlSearch = Utils.castView(view, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    rlSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.acrossRegionRV = Utils.findRequiredViewAsType(source, R.id.rv_across_region, "field 'acrossRegionRV'", RecyclerView.class);
    target.recommendRV = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'recommendRV'", RecyclerView.class);
    target.tvHomeTitle = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'tvHomeTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_user, "field 'rlUser' and method 'onViewClicked'");
    target.rlUser = Utils.castView(view, R.id.rl_user, "field 'rlUser'", RelativeLayout.class);
    rlUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivUserCircle = Utils.findRequiredViewAsType(source, R.id.iv_user_circle, "field 'ivUserCircle'", ImageView.class);
    target.ivNewsCircle = Utils.findRequiredViewAsType(source, R.id.iv_news_circle, "field 'ivNewsCircle'", ImageView.class);
    target.tvUnread = Utils.findRequiredViewAsType(source, R.id.tv_unread, "field 'tvUnread'", TextView.class);
    target.scrollViewContent = Utils.findRequiredViewAsType(source, R.id.scrollview_content, "field 'scrollViewContent'", NestedScrollView.class);
    target.rlRecommend = Utils.findRequiredViewAsType(source, R.id.rl_recommend, "field 'rlRecommend'", RelativeLayout.class);
    target.llAcrossRegion = Utils.findRequiredViewAsType(source, R.id.ll_across_region, "field 'llAcrossRegion'", LinearLayout.class);
    // The layout id here is mSmartRefreshLayout, in a different style from the snake_case ids
    // around it; the field and id names must match the layout file exactly.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.tvDeviceType = Utils.findRequiredViewAsType(source, R.id.tv_device_type, "field 'tvDeviceType'", TextView.class);
    target.imgDeviceType = Utils.findRequiredViewAsType(source, R.id.img_device_type, "field 'imgDeviceType'", ImageView.class);
    target.imgPower = Utils.findRequiredViewAsType(source, R.id.img_power, "field 'imgPower'", ImageView.class);
    target.imgSign = Utils.findRequiredViewAsType(source, R.id.img_sign, "field 'imgSign'", ImageView.class);
    target.layoutNetworkError = Utils.findRequiredViewAsType(source, R.id.layout_network_error, "field 'layoutNetworkError'", RelativeLayout.class);
    target.imgGood = Utils.findRequiredViewAsType(source, R.id.img_good, "field 'imgGood'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_good, "field 'layoutGood' and method 'onViewClicked'");
    target.layoutGood = Utils.castView(view, R.id.layout_good, "field 'layoutGood'", RelativeLayout.class);
    layoutGoodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.imgBad = Utils.findRequiredViewAsType(source, R.id.img_bad, "field 'imgBad'", ImageView.class);
    target.imgUnlikeCircle = Utils.findRequiredViewAsType(source, R.id.image_unlike_circle, "field 'imgUnlikeCircle'", ImageView.class);
    target.imgLikeCircle = Utils.findRequiredViewAsType(source, R.id.image_like_circle, "field 'imgLikeCircle'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_bad, "field 'layoutBad' and method 'onViewClicked'");
    target.layoutBad = Utils.castView(view, R.id.layout_bad, "field 'layoutBad'", RelativeLayout.class);
    layoutBadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_change_wifi, "field 'layoutChangeWifi' and method 'onViewClicked'");
    target.layoutChangeWifi = Utils.castView(view, R.id.layout_change_wifi, "field 'layoutChangeWifi'", RelativeLayout.class);
    layoutChangeWifiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_device_info, "field 'layoutDeviceInfo' and method 'onViewClicked'");
    target.layoutDeviceInfo = Utils.castView(view, R.id.layout_device_info, "field 'layoutDeviceInfo'", RelativeLayout.class);
    layoutDeviceInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Only layoutUnbindDevice gets a click listener here; layoutUnconnectedDevice and
    // layoutBindDevice are bound as fields only.
    target.layoutUnconnectedDevice = Utils.findRequiredViewAsType(source, R.id.layout_unconnected_device, "field 'layoutUnconnectedDevice'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_unbind_device, "field 'layoutUnbindDevice' and method 'onViewClicked'");
    target.layoutUnbindDevice = Utils.castView(view, R.id.layout_unbind_device, "field 'layoutUnbindDevice'", RelativeLayout.class);
    layoutUnbindDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.layoutBindDevice = Utils.findRequiredViewAsType(source, R.id.layout_bind_device, "field 'layoutBindDevice'", LinearLayout.class);
    target.tvCommentFeedback = Utils.findRequiredViewAsType(source, R.id.tv_comment_feedback, "field 'tvCommentFeedback'", TextView.class);
    target.tvCurrNetworkQuality = Utils.findRequiredViewAsType(source, R.id.tv_curr_network_quality, "field 'tvCurrNetworkQuality'", TextView.class);
    target.llCommentContent = Utils.findRequiredViewAsType(source, R.id.ll_comment_content, "field 'llCommentContent'", LinearLayout.class);
    target.layoutNetFeedback = Utils.findRequiredViewAsType(source, R.id.layout_net_feedback, "field 'layoutNetFeedback'", LinearLayout.class);
    // Only the click is bound here; no field on the target receives this view. rlNewsView is
    // its only reference, which unbind() needs to detach the listener.
    view = Utils.findRequiredView(source, R.id.rl_news, "method 'onViewClicked'");
    rlNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Clears every field this class set on the activity and every click listener it added, then lets
   * the superclass do the same.
   */
  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind, or one after a failed clear, ends here with an exception rather than a
    // NullPointerException on the View fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before any other work, so a later call fails the guard even if the code
    // below throws partway through.
    this.target = null;

    // Setting the activity's view fields to null stops the activity from reaching views after
    // unbind; code in the activity that reads them afterwards gets null.
    target.ivCloseGuidelines = null;
    target.rlGuideline = null;
    target.layoutHead = null;
    target.packageStatusCard = null;
    target.rlBanner = null;
    target.bannerViewPager = null;
    target.spaceDivider = null;
    target.viewPagerIndicator = null;
    target.destinationRV = null;
    target.rlSearch = null;
    target.acrossRegionRV = null;
    target.recommendRV = null;
    target.tvHomeTitle = null;
    target.rlUser = null;
    target.ivUserCircle = null;
    target.ivNewsCircle = null;
    target.tvUnread = null;
    target.scrollViewContent = null;
    target.rlRecommend = null;
    target.llAcrossRegion = null;
    target.smartRefreshLayout = null;
    target.tvDeviceType = null;
    target.imgDeviceType = null;
    target.imgPower = null;
    target.imgSign = null;
    target.layoutNetworkError = null;
    target.imgGood = null;
    target.layoutGood = null;
    target.imgBad = null;
    target.imgUnlikeCircle = null;
    target.imgLikeCircle = null;
    target.layoutBad = null;
    target.layoutChangeWifi = null;
    target.layoutDeviceInfo = null;
    target.layoutUnconnectedDevice = null;
    target.layoutUnbindDevice = null;
    target.layoutBindDevice = null;
    target.tvCommentFeedback = null;
    target.tvCurrNetworkQuality = null;
    target.llCommentContent = null;
    target.layoutNetFeedback = null;

    // Each anonymous listener holds the final target, so removing it breaks the chain from the
    // view back to the activity; the local View reference is then dropped too.
    ivCloseGuidelinesView.setOnClickListener(null);
    ivCloseGuidelinesView = null;
    rlGuidelineView.setOnClickListener(null);
    rlGuidelineView = null;
    rlSearchView.setOnClickListener(null);
    rlSearchView = null;
    rlUserView.setOnClickListener(null);
    rlUserView = null;
    layoutGoodView.setOnClickListener(null);
    layoutGoodView = null;
    layoutBadView.setOnClickListener(null);
    layoutBadView = null;
    layoutChangeWifiView.setOnClickListener(null);
    layoutChangeWifiView = null;
    layoutDeviceInfoView.setOnClickListener(null);
    layoutDeviceInfoView = null;
    layoutUnbindDeviceView.setOnClickListener(null);
    layoutUnbindDeviceView = null;
    // rlNewsView has no activity field to clear, so removing its listener and dropping this
    // reference are the only cleanup for it.
    rlNewsView.setOnClickListener(null);
    rlNewsView = null;

    // The superclass cleanup runs last, in the reverse of the constructor's order, where the
    // superclass bound first.
    super.unbind();
  }
}
