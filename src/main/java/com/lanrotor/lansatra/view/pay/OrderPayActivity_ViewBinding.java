/*
 * Binds the views of the order payment layout to an OrderPayActivity's fields and routes clicks on
 * three of them to the activity's onViewClicked, then undoes all of it in unbind. The one-argument
 * constructor looks views up under the window's decor view, and the two-argument one accepts any
 * root. Every lookup goes through ButterKnife's Utils helpers, which throw when an id is absent or
 * the view has the wrong type; the quoted field description names the culprit in that error.
 * unbind may run only once per binding, since a second call throws IllegalStateException.
 */
package com.lanrotor.lansatra.view.pay;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity_ViewBinding;

public class OrderPayActivity_ViewBinding extends BaseButterKnifeActivity_ViewBinding {
  /**
   * Kept so unbind can null the activity's fields; a null value here marks the bindings as already
   * cleared.
   */
  private OrderPayActivity target;

  /**
   * The clickable views are held as plain View references so unbind can detach their listeners
   * after the typed fields on the target have been nulled.
   */
  private View btnConfirmView;

  private View layoutSelectCouponView;

  private View layoutSelectDeviceView;

  @UiThread
  public OrderPayActivity_ViewBinding(OrderPayActivity target) {
    // Uses the decor view as the root, so any id anywhere in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderPayActivity_ViewBinding(final OrderPayActivity target, View source) {
    // The base binding runs first against the same root, so its own fields are set before this
    // class's fields.
    super(target, source);

    this.target = target;

    // Reused for each of the three clickable views, because the raw View must be kept separately
    // from the typed field.
    View view;
    target.pmgPayment = Utils.findRequiredViewAsType(source, R.id.pmg_payment, "field 'pmgPayment'", PayMethodGroup.class);
    target.tvChargeValue = Utils.findRequiredViewAsType(source, R.id.tv_charge_value, "field 'tvChargeValue'", TextView.class);
    target.tvPayTitle = Utils.findRequiredViewAsType(source, R.id.tv_pay_title, "field 'tvPayTitle'", TextView.class);
    target.tvPayDays = Utils.findRequiredViewAsType(source, R.id.tv_pay_days, "field 'tvPayDays'", TextView.class);
    target.tvCouponValue = Utils.findRequiredViewAsType(source, R.id.tv_coupon_value, "field 'tvCouponValue'", TextView.class);
    target.tvNoCoupon = Utils.findRequiredViewAsType(source, R.id.tv_no_coupon, "field 'tvNoCoupon'", TextView.class);
    target.tvPayValue = Utils.findRequiredViewAsType(source, R.id.tv_pay_value, "field 'tvPayValue'", TextView.class);
    target.couponRv = Utils.findRequiredViewAsType(source, R.id.couponRv, "field 'couponRv'", RecyclerView.class);
    target.layoutBuyPackage = Utils.findRequiredViewAsType(source, R.id.layout_buy_package, "field 'layoutBuyPackage'", RelativeLayout.class);
    target.tvActualReceivedValue = Utils.findRequiredViewAsType(source, R.id.tv_actual_received_value, "field 'tvActualReceivedValue'", TextView.class);
    target.tvActualPaymentValue = Utils.findRequiredViewAsType(source, R.id.tv_actual_payment_value, "field 'tvActualPaymentValue'", TextView.class);
    target.layoutTopUp = Utils.findRequiredViewAsType(source, R.id.layout_top_up, "field 'layoutTopUp'", LinearLayout.class);
    target.tvGiveAmount = Utils.findRequiredViewAsType(source, R.id.tv_give_amount, "field 'tvGiveAmount'", TextView.class);
    target.layoutGiveAmount = Utils.findRequiredViewAsType(source, R.id.layout_give_amount, "field 'layoutGiveAmount'", RelativeLayout.class);
    // The lookup and cast are split here, unlike the single findRequiredViewAsType calls above.
    // The description names both the field and the click method, so an error for a missing id
    // mentions both.
    view = Utils.findRequiredView(source, R.id.layout_select_coupon, "field 'layoutSelectCoupon' and method 'onViewClicked'");
    target.layoutSelectCoupon = Utils.castView(view, R.id.layout_select_coupon, "field 'layoutSelectCoupon'", RelativeLayout.class);
    layoutSelectCouponView = view;
    // DebouncingOnClickListener suppresses rapid repeat taps, so a quick double tap calls
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views share this one handler, so the activity must tell them apart
        // by the id of the view passed in.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout id ll_devices is bound to the field layoutSelectDevice, so the id and field names
    // differ here.
    view = Utils.findRequiredView(source, R.id.ll_devices, "field 'layoutSelectDevice' and method 'onViewClicked'");
    target.layoutSelectDevice = Utils.castView(view, R.id.ll_devices, "field 'layoutSelectDevice'", LinearLayout.class);
    layoutSelectDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    target.tvDeviceTip = Utils.findRequiredViewAsType(source, R.id.tv_device_tip, "field 'tvDeviceTip'", TextView.class);
    target.imgDeviceError = Utils.findRequiredViewAsType(source, R.id.img_device_error, "field 'imgDeviceError'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field cleared before any work, so a repeated call
    // fails at the null check instead of nulling fields twice.
    OrderPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pmgPayment = null;
    target.tvChargeValue = null;
    target.tvPayTitle = null;
    target.tvPayDays = null;
    target.tvCouponValue = null;
    target.tvNoCoupon = null;
    target.tvPayValue = null;
    target.couponRv = null;
    target.layoutBuyPackage = null;
    target.tvActualReceivedValue = null;
    target.tvActualPaymentValue = null;
    target.layoutTopUp = null;
    target.tvGiveAmount = null;
    target.layoutGiveAmount = null;
    target.layoutSelectCoupon = null;
    target.btnConfirm = null;
    target.layoutSelectDevice = null;
    target.tvDeviceName = null;
    target.tvDeviceTip = null;
    target.imgDeviceError = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // stop holding a reference to it.
    layoutSelectCouponView.setOnClickListener(null);
    layoutSelectCouponView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    layoutSelectDeviceView.setOnClickListener(null);
    layoutSelectDeviceView = null;

    // The base class is unbound last, mirroring the constructor, where it was bound first.
    super.unbind();
  }
}
