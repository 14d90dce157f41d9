/*
 * Connects the settings layout to SettingsActivity. Three views are cast into the activity's
 * fields, and nine clickable views get debouncing listeners that all forward to the one
 * onViewClicked, which tells them apart by id. Each clickable view is kept in a field of its own
 * so unbind can detach its listener. unbind clears the activity fields and these references, and
 * it can run only once.
 */
package com.lanrotor.lansatra.view.settings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity_ViewBinding;
import com.lanrotor.lansatra.base_view.widget.FullHeightRecyclerView;

public class SettingsActivity_ViewBinding extends BaseButterKnifeActivity_ViewBinding {
  private SettingsActivity target;

  private View layoutLanguageView;

  private View tvPasswordView;

  private View tvAccountManageView;

  private View tvNoviceGuideView;

  private View layoutUpdateView;

  private View tvUserAgreementView;

  private View btnLogoutView;

  private View tvContactUsView;

  private View tvCommonProblemView;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    // The one-argument form binds against the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    // super runs first, before any view of this page is looked up.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the id is missing from the layout or
    // its view has another type.
    target.tvLanguageCurrent = Utils.findRequiredViewAsType(source, R.id.tv_language_current, "field 'tvLanguageCurrent'", TextView.class);
    target.tvAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'tvAppVersion'", TextView.class);
    target.rvNetworkSettings = Utils.findRequiredViewAsType(source, R.id.rv_network_setting, "field 'rvNetworkSettings'", FullHeightRecyclerView.class);
    // Clickable views are looked up without casting; the description string names the method for
    // the error if the id is absent.
    view = Utils.findRequiredView(source, R.id.layout_language, "method 'onViewClicked'");
    layoutLanguageView = view;
    // The debouncing listener drops clicks that arrive right after another one, so a quick double
    // tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_password, "method 'onViewClicked'");
    tvPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_account_manage, "method 'onViewClicked'");
    tvAccountManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_novice_guide, "method 'onViewClicked'");
    tvNoviceGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The update row is bound like the others; what it does is decided in the layout_update case
    // of onViewClicked.
    view = Utils.findRequiredView(source, R.id.layout_update, "method 'onViewClicked'");
    layoutUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "method 'onViewClicked'");
    tvUserAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onViewClicked'");
    btnLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact_us, "method 'onViewClicked'");
    tvContactUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last of the nine. The order here does not change which handler runs, since every listener
    // calls the same method.
    view = Utils.findRequiredView(source, R.id.tv_common_problem, "method 'onViewClicked'");
    tvCommonProblemView = view;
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
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared on the activity so its views are no longer held after unbinding.
    target.tvLanguageCurrent = null;
    target.tvAppVersion = null;
    target.rvNetworkSettings = null;

    // Each of the nine stored views has its listener removed before its reference is dropped.
    layoutLanguageView.setOnClickListener(null);
    layoutLanguageView = null;
    tvPasswordView.setOnClickListener(null);
    tvPasswordView = null;
    tvAccountManageView.setOnClickListener(null);
    tvAccountManageView = null;
    tvNoviceGuideView.setOnClickListener(null);
    tvNoviceGuideView = null;
    layoutUpdateView.setOnClickListener(null);
    layoutUpdateView = null;
    tvUserAgreementView.setOnClickListener(null);
    tvUserAgreementView = null;
    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
    tvContactUsView.setOnClickListener(null);
    tvContactUsView = null;
    tvCommonProblemView.setOnClickListener(null);
    tvCommonProblemView = null;

    // The parent's own bindings are released last.
    super.unbind();
  }
}
