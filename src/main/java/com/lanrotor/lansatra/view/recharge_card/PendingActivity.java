/*
 * Started through startActivity with an order and an order type. initView fills the labels from
 * them once, and the done button just closes the page.
 */
package com.lanrotor.lansatra.view.recharge_card;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity;
import com.lanrotor.lansatra.model.beans.OrderItemBean;

/**
 * After a payment: the order number, the goods and count or, for a top-up, the amount credited,
 * and a done button.
 */
public class PendingActivity extends BaseButterKnifeActivity {
    /**
     * Keys of the intent extras read back in initView; the order travels as a Serializable extra.
     */
    public static final String EXTRA_ORDER = "extra_order";
    public static final String EXTRA_ORDER_TYPE = "extra_order_type";

    public static void startActivity(Context context, OrderItemBean order, String orderType) {
        Intent intent = new Intent(context, PendingActivity.class);
        intent.putExtra(EXTRA_ORDER, order);
        intent.putExtra(EXTRA_ORDER_TYPE, orderType);
        context.startActivity(intent);
    }

    @Override
    public int tellMeLayout() {
        return R.layout.activity_pending;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setCustomTitle(R.string.pay_title);
        OrderItemBean order = (OrderItemBean) getIntent().getSerializableExtra(EXTRA_ORDER);
        // Only the exact type "TOPUP" counts as a top-up; any other or missing type shows the
        // goods layout.
        boolean topUp = "TOPUP".equals(getIntent().getStringExtra(EXTRA_ORDER_TYPE));
        ((TextView) findViewById(R.id.tv_order_sn)).setText(order.getCreateOrderRes().getOrderSN());
        ((TextView) findViewById(R.id.tv_goods_key)).setText(topUp ? R.string.amount_received : R.string.pending_goods);
        ((TextView) findViewById(R.id.tv_goods_name)).setText(order.getGoodsName());
        ((TextView) findViewById(R.id.tv_buy_count)).setText(String.valueOf(order.getBuyCount()));
        // A top-up hides the count row and relabels the goods row as the amount received, with the
        // goods name still shown there.
        findViewById(R.id.layout_buy_count).setVisibility(topUp ? android.view.View.GONE : android.view.View.VISIBLE);
        findViewById(R.id.btn_done).setOnClickListener(v -> finish());
    }
}
