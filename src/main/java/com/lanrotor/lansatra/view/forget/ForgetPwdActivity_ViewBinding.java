/*
 * Connects ForgetPwdActivity's views to their layout ids, and sends clicks on the country-code row
 * and on both "next" buttons to the activity's onViewClicked. The superclass constructor runs
 * first, so its bindings exist before these ones. The constructor then looks up each required view
 * in the source hierarchy, stores it on the activity and attaches a debouncing click listener.
 * unbind reverses this: it nulls the activity's fields, removes the three listeners and then lets
 * the superclass clear its own bindings. unbind works only once; a second call throws.
 */
package com.lanrotor.lansatra.view.forget;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity_ViewBinding;
import com.lanrotor.lansatra.base_view.widget.XEditText;

public class ForgetPwdActivity_ViewBinding extends BaseButterKnifeActivity_ViewBinding {
  private ForgetPwdActivity target;

  /**
   * Kept only so unbind can detach the listener, because the activity has no field for this view.
   */
  private View layoutCountryCodeView;

  private View btPhoneNextView;

  private View btEmailNextView;

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // Searches from the window's decor view, so the activity must have set its content view before
    // this binding is built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvCountryCode = Utils.findRequiredViewAsType(source, R.id.tv_country_code, "field 'tvCountryCode'", TextView.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", XEditText.class);
    target.layoutPhone = Utils.findRequiredViewAsType(source, R.id.layout_phone, "field 'layoutPhone'", RelativeLayout.class);
    target.editEmail = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'editEmail'", XEditText.class);
    target.layoutEmail = Utils.findRequiredViewAsType(source, R.id.layout_email, "field 'layoutEmail'", RelativeLayout.class);
    View view;
    // Looked up as a plain View because only its click is bound, not a field.
    view = Utils.findRequiredView(source, R.id.layout_country_code, "method 'onViewClicked'");
    layoutCountryCodeView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous click has
    // been handled, so a fast double tap triggers one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_phone_next, "method 'onViewClicked'");
    btPhoneNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_email_next, "method 'onViewClicked'");
    btEmailNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running on fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCountryCode = null;
    target.editPhone = null;
    target.layoutPhone = null;
    target.editEmail = null;
    target.layoutEmail = null;

    layoutCountryCodeView.setOnClickListener(null);
    layoutCountryCodeView = null;
    btPhoneNextView.setOnClickListener(null);
    btPhoneNextView = null;
    btEmailNextView.setOnClickListener(null);
    btEmailNextView = null;

    // The superclass unbind runs last, after this class's own fields and listeners are cleared.
    super.unbind();
  }
}
