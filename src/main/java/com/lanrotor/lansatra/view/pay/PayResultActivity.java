/*
 * Shows the outcome of a top-up: startActivity puts a RechargeCardVo into the intent, and initView
 * reads it back and shows the top-up amount with its currency symbol and the target amount with
 * its symbol. The home button closes the screen.
 */
package com.lanrotor.lansatra.view.pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvonia.glocalmesdk.business_app.appmodol.RechargeCardVo;
import com.ixvonia.glocalmesdk.common.mina.msg.StringUtils;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity;
import com.lanrotor.lansatra.util.CurrencyUtil;

public class PayResultActivity extends BaseButterKnifeActivity {

    public static final String EXTRA_MODEL = "extra_model";

    /**
     * The model is read back with getSerializableExtra, so it travels as a Serializable extra.
     */
    public static void startActivity(Context context, @NonNull RechargeCardVo successModel) {
        Intent intent = new Intent(context, PayResultActivity.class);
        intent.putExtra(EXTRA_MODEL, successModel);
        context.startActivity(intent);
    }


    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_total_money)
    TextView tvGoodsTotalMoney;

    @Override
    public int tellMeLayout() {
        return R.layout.activity_pay_result;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // With no extras, the two text views keep whatever text the layout gives them.
        if (intent.getExtras() != null) {
            RechargeCardVo rechargeCardVo = (RechargeCardVo) intent.getSerializableExtra(EXTRA_MODEL);
            tvGoodsName.setText(String.format("%s %s",  StringUtils.processAmountFormat(rechargeCardVo.getTopupCodeAmount()), CurrencyUtil.getSymbol(rechargeCardVo.getTopupCodeCurrencyType())));
            tvGoodsTotalMoney.setText(String.format("%s %s", StringUtils.processAmountFormat(rechargeCardVo.getTargetAmount()), CurrencyUtil.getSymbol(rechargeCardVo.getTargetCurrencyType())));
        }
    }

    @OnClick(R.id.btn_to_home)
    public void onViewClicked(View view) {
        // Only finishes this activity, so the screen beneath it in the back stack reappears.
        finish();
    }
}
