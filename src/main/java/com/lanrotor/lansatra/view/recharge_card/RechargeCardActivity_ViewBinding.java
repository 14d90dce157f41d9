/*
 * Binds the voucher top-up screen's views to fields of RechargeCardActivity and routes clicks on
 * four of them to its single onViewClicked method. The constructor finds each view by id in the
 * source view, casts it to the field's type and stores it on the activity. The four clickable
 * views are also kept here so that unbind can detach their listeners. unbind may run only once;
 * after it, the activity's view fields are null.
 */
package com.lanrotor.lansatra.view.recharge_card;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrotor.roamingman.R;

public class RechargeCardActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  private RechargeCardActivity target;

  /**
   * Kept only so unbind can remove the click listener; the three fields below exist for the same
   * reason.
   */
  private View viewIvBack;

  private View viewLayoutRight;

  private View viewIvScan;

  private View viewBtnSubmit;

  @UiThread
  public RechargeCardActivity_ViewBinding(RechargeCardActivity target) {
    // For an activity, the window's decor view is the search root, so any id in its layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeCardActivity_ViewBinding(final RechargeCardActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener drops taps that arrive before the previous click is released, so a
    // fast double tap reaches onViewClicked once. All four listeners share that one handler, which
    // tells them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // viewUnread here, and the two views bound at the end, get no click listener.
    target.viewUnread = Utils.findRequiredView(source, com.lanrotor.lansatra.R.id.viewUnread, "field 'viewUnread'");
    view = Utils.findRequiredView(source, com.lanrotor.lansatra.R.id.layout_right, "field 'layoutRight' and method 'onViewClicked'");
    target.layoutRight = Utils.castView(view, com.lanrotor.lansatra.R.id.layout_right, "field 'layoutRight'", RelativeLayout.class);
    viewLayoutRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.lanrotor.lansatra.R.id.iv_scan, "field 'ivScan' and method 'onViewClicked'");
    target.ivScan = Utils.castView(view, com.lanrotor.lansatra.R.id.iv_scan, "field 'ivScan'", ImageView.class);
    viewIvScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.lanrotor.lansatra.R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, com.lanrotor.lansatra.R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editVoucherCode = Utils.findRequiredViewAsType(source, com.lanrotor.lansatra.R.id.edit_voucher_code, "field 'editVoucherCode'", EditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, com.lanrotor.lansatra.R.id.tv_title, "field 'tvTitle'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeCardActivity target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.viewUnread = null;
    target.layoutRight = null;
    target.ivScan = null;
    target.btnSubmit = null;
    target.editVoucherCode = null;
    target.tvTitle = null;

    // Listeners are cleared so the views no longer call into the released activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLayoutRight.setOnClickListener(null);
    viewLayoutRight = null;
    viewIvScan.setOnClickListener(null);
    viewIvScan = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
