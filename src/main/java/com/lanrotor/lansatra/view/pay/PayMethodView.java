/*
 * Shows one payment option row: an icon and name from a PayMethodModel, a radio button when the
 * option is selectable, and a recharge area when it is not. The constructor inflates the row
 * layout into this LinearLayout, and initView then binds the child views, so they exist before any
 * setter runs. For the account-balance method, updateBalanceView fills in the balance text and,
 * optionally, a frozen-balance notice; for other methods it hides both. The checked state lives in
 * the radio button, and isChecked reads it back from there.
 */
package com.lanrotor.lansatra.view.pay;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.util.CurrencyUtil;
import com.lanrotor.lansatra.util.GoodsUtil;

/**
 *  - 支付方式布局视图
 */
public class PayMethodView extends LinearLayout {

    private static final String TAG = "PayMethodView";

    /**
     * Set at construction and replaceable through setModel, which changes only the stored model
     * and not the icon or name already shown.
     */
    PayMethodModel model;

    private ImageView ivPayMethod;
    private TextView tvPayMethodName;
    private TextView tvPayMoney;
    private RadioButton rbtPayMethodCheck;

    /**
     * Copy of the radio button's state; isChecked refreshes it from the radio button before
     * returning it.
     */
    private boolean isChecked = false;
    private boolean canBeSelected = false;

    private View rechargeLayout;
    private TextView tvFrozenBalance;

    private Context mContext;
    public PayMethodView(@NonNull Context context, PayMethodModel model, boolean canBeSelected) {
        super(context);
        // Inflation must come first, because every findViewById in initView looks up a child of
        // this item_pay_method layout.
        inflate(context, R.layout.item_pay_method, this);
        initView(context, model, canBeSelected);
    }

    private void initView(Context context, @NonNull PayMethodModel model, boolean canBeSelected) {
        mContext = context;

        this.canBeSelected = canBeSelected;
        this.model = model;
        ivPayMethod = findViewById(R.id.iv_pay_method);
        tvPayMethodName = findViewById(R.id.tv_pay_method_name);
        tvPayMoney = findViewById(R.id.tv_pay_money);
        rbtPayMethodCheck = findViewById(R.id.rbt_pay_method_check);
        tvFrozenBalance = findViewById(R.id.tv_frozen_balance_tips);
        rechargeLayout = findViewById(R.id.ll_recharge);

        ivPayMethod.setImageResource(model.imageId);
        tvPayMethodName.setText(model.textId);

        // The selectable and recharge states exclude each other: true shows the radio button and
        // hides the recharge area, false does the reverse.
        rechargeLayout.setVisibility(canBeSelected ? GONE : VISIBLE);
        rbtPayMethodCheck.setVisibility(canBeSelected ? VISIBLE : GONE);
        rbtPayMethodCheck.setChecked(false);
    }

    public boolean isChecked() {
        isChecked = rbtPayMethodCheck.isChecked();
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
        rbtPayMethodCheck.setChecked(isChecked);
    }

    public void updateBalanceView(double balance,double frozenBalance,String currencyCode,boolean forceFrozen){
        // Only the ACCOUNT_AMOUNT method has a balance to show; for it the frozen notice text is
        // always filled in but is visible only when forceFrozen is true.
        if("ACCOUNT_AMOUNT".equals(model.payMethod)){
            //余额
            tvPayMoney.setVisibility(VISIBLE);
            tvPayMoney.setText(String.format("%1s %2s",GoodsUtil.parseCommMoney(balance), CurrencyUtil.getSymbol(currencyCode)));
            tvFrozenBalance.setText(mContext.getString(R.string.balance_not_enough,GoodsUtil.parseCommMoney(frozenBalance),CurrencyUtil.getSymbol(currencyCode)));
            tvFrozenBalance.setVisibility(forceFrozen ?VISIBLE:GONE);
        }else{
            tvPayMoney.setVisibility(GONE);
            tvFrozenBalance.setVisibility(GONE);
        }
    }

    public PayMethodModel getModel() {
        return model;
    }

    public void setModel(PayMethodModel model) {
        this.model = model;
    }

    public boolean isCanBeSelected() {
        return canBeSelected;
    }

    public void setCanBeSelected(boolean canBeSelected) {
        this.canBeSelected = canBeSelected;
        rechargeLayout.setVisibility(canBeSelected ? GONE : VISIBLE);
        rbtPayMethodCheck.setVisibility(canBeSelected ? VISIBLE : GONE);
        // initView always starts the row unchecked, but here making the row selectable also checks
        // it, and making it unselectable unchecks it.
        rbtPayMethodCheck.setChecked(canBeSelected);
    }
}
