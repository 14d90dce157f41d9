package com.lanrotor.lansatra.view.settings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity_ViewBinding;
import com.lanrotor.lansatra.base_view.widget.FullHeightRecyclerView;

/**
 * Binds three views and sends clicks from nine views to onViewClicked, each through a debouncing
 * listener. Every id is required; a missing view fails with the quoted field or method name in the
 * message.
 */
public class SettingsActivity_ViewBinding extends BaseButterKnifeActivity_ViewBinding {
  private SettingsActivity target;

  private View view7f080199;

  private View view7f080354;

  private View view7f0802df;

  private View view7f080348;

  private View view7f0801be;

  private View view7f08039b;

  private View view7f080087;

  private View view7f080303;

  private View view7f0802ff;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // Without an explicit root, views are searched from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    super(target, source);

    this.target = target;

    // One local is reused for each clickable view. Each is also kept in its own field so unbind
    // can detach its listener.
    View view;
    target.tvLanguageCurrent = Utils.findRequiredViewAsType(source, R.id.tv_language_current, "field 'tvLanguageCurrent'", TextView.class);
    target.tvAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'tvAppVersion'", TextView.class);
    target.rvNetworkSettings = Utils.findRequiredViewAsType(source, R.id.rv_network_setting, "field 'rvNetworkSettings'", FullHeightRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layout_language, "method 'onViewClicked'");
    view7f080199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_password, "method 'onViewClicked'");
    view7f080354 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_account_manage, "method 'onViewClicked'");
    view7f0802df = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_novice_guide, "method 'onViewClicked'");
    view7f080348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_update, "method 'onViewClicked'");
    view7f0801be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "method 'onViewClicked'");
    view7f08039b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onViewClicked'");
    view7f080087 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact_us, "method 'onViewClicked'");
    view7f080303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_common_problem, "method 'onViewClicked'");
    view7f0802ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingsActivity target = this.target;
    // Bindings can be released only once. The target is cleared first so any later call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity stops holding the bound views after unbind.
    target.tvLanguageCurrent = null;
    target.tvAppVersion = null;
    target.rvNetworkSettings = null;

    // Each listener is removed so the views no longer reach the activity through the click
    // callback.
    view7f080199.setOnClickListener(null);
    view7f080199 = null;
    view7f080354.setOnClickListener(null);
    view7f080354 = null;
    view7f0802df.setOnClickListener(null);
    view7f0802df = null;
    view7f080348.setOnClickListener(null);
    view7f080348 = null;
    view7f0801be.setOnClickListener(null);
    view7f0801be = null;
    view7f08039b.setOnClickListener(null);
    view7f08039b = null;
    view7f080087.setOnClickListener(null);
    view7f080087 = null;
    view7f080303.setOnClickListener(null);
    view7f080303 = null;
    view7f0802ff.setOnClickListener(null);
    view7f0802ff = null;

    // The base class is unbound last, after this class's own views are released.
    super.unbind();
  }
}
