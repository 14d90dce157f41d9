/*
 * Wires a BuyRecordAdapter.ChildViewHolder to its row layout through ButterKnife. The constructor
 * looks up five views in the given source view and assigns them to the holder's fields. unbind
 * clears those fields and drops the holder reference.
 */
package com.lanrotor.lansatra.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrotor.lansatra.R;

public class BuyRecordAdapter$ChildViewHolder_ViewBinding implements Unbinder {
  private BuyRecordAdapter.ChildViewHolder target;

  @UiThread
  public BuyRecordAdapter$ChildViewHolder_ViewBinding(BuyRecordAdapter.ChildViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at bind time if the id is missing or the view has another type, and the
    // error message names the field.
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    target.tvPayState = Utils.findRequiredViewAsType(source, R.id.tv_pay_state, "field 'tvPayState'", TextView.class);
    target.imgPending = Utils.findRequiredViewAsType(source, R.id.img_pending_question, "field 'imgPending'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyRecordAdapter.ChildViewHolder target = this.target;
    // A second unbind call throws, because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGoodsName = null;
    target.tvCreateTime = null;
    target.tvAmount = null;
    target.tvPayState = null;
    target.imgPending = null;
  }
}
