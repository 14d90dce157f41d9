/*
 * Connects PayResultActivity's fields and click handler to its layout and later releases them. The
 * constructor looks up each required view by id and wires btn_to_home to onViewClicked; unbind
 * reverses this and then lets the base binding clear its own state.
 */
package com.lanrotor.lansatra.view.pay;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity_ViewBinding;

public class PayResultActivity_ViewBinding extends BaseButterKnifeActivity_ViewBinding {
  private PayResultActivity target;

  private View btnToHomeView;

  @UiThread
  public PayResultActivity_ViewBinding(PayResultActivity target) {
    // Binds against the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayResultActivity_ViewBinding(final PayResultActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_goods_total_money, "field 'tvGoodsTotalMoney'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_to_home, "method 'onViewClicked'");
    btnToHomeView = view;
    // DebouncingOnClickListener drops a click that arrives right after a previous one, so a quick
    // double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PayResultActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGoodsName = null;
    target.tvGoodsTotalMoney = null;

    btnToHomeView.setOnClickListener(null);
    btnToHomeView = null;

    super.unbind();
  }
}
