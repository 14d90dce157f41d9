/*
 * Renders a vertical list of payment method rows and keeps at most one of them checked. Rows come
 * from a fixed table that maps each method name to its default currency, icon and label.
 * addPayMethod appends rows in call order and skips names already present. checkFirst selects the
 * first selectable row, and a click on a selectable row stores its method and currency, checks it
 * alone and notifies the listener.
 */
package com.lanrotor.lansatra.view.pay;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.ixvonia.glocalmesdk.LansaTraConstants;
import com.lanrotor.lansatra.R;

import java.util.HashMap;

public class PayMethodGroup extends LinearLayout {
    private LinearLayout llPayment;

    /**
     * Fixed catalogue filled once in initData: balance and PayPal default to EUR, the other
     * methods to CNY.
     */
    private HashMap<String, PayMethodModel> paysModel = new HashMap<>();

    @LansaTraConstants.PayMethod
    private String mPayMethod;
    @LansaTraConstants.CurrencyType
    private String mCurrencyType;
    private OnPayMethodChange changeListen;

    public PayMethodGroup(Context context) {
        this(context, null);
    }

    public PayMethodGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayMethodGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View.inflate(context, R.layout.include_payment_group, this);
        initView();
        initData();
    }

    private void initView() {
        llPayment = findViewById(R.id.ll_pay_method_container);
    }

    private void initData() {
        paysModel.put("ACCOUNT_AMOUNT", new PayMethodModel("ACCOUNT_AMOUNT", "EUR", R.mipmap.pay_balance, R.string.user_balance));
        paysModel.put("ALIPAY", new PayMethodModel("ALIPAY", "CNY", R.mipmap.pay_alipay, R.string.pay_alipay));
        paysModel.put("PAYPAL", new PayMethodModel("PAYPAL", "EUR", R.mipmap.pay_paypal, R.string.pay_paypal));
        paysModel.put("UNIONPAY", new PayMethodModel("UNIONPAY", "CNY", R.mipmap.pay_unionpay, R.string.pay_unionpay));
        paysModel.put("WEIXIN", new PayMethodModel("WEIXIN", "CNY", R.mipmap.pay_wexin, R.string.pay_weixin));
        paysModel.put("CYBERSOURCE", new PayMethodModel("CYBERSOURCE", "CNY", R.mipmap.pay_cys, R.string.pay_cys));
    }

    /**
     * Clicks the first selectable row, which runs its click listener and so the change callback,
     * and unchecks every other row; when no row is selectable, nothing is checked and no callback
     * fires.
     */
    public void checkFirst() {
        boolean checked = false;
        int childCount = llPayment.getChildCount();
        for (int i = 0; i < childCount; i++) {
            PayMethodView child = (PayMethodView) llPayment.getChildAt(i);
            if (child.isCanBeSelected() && !checked) {
                checked = true;
                child.performClick();
            } else {
                child.setChecked(false);
            }
        }
    }

    /**
     * A name already in the list is ignored along with its new selectable flag, so the first add
     * decides whether that row can be chosen.
     */
    public void addPayMethod(String payMethod, boolean isCanBeSelected) {
        boolean isExist = false;
        int childCount = llPayment.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = llPayment.getChildAt(i);
            if (child instanceof PayMethodView) {
                PayMethodModel model = ((PayMethodView) child).getModel();
                if (model != null && payMethod.equals(model.payMethod)) {
                    isExist = true;
                    break;
                }
            }
        }
        if (!isExist) {
            PayMethodView payMethodView = new PayMethodView(getContext(), paysModel.get(payMethod), isCanBeSelected);
            payMethodView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    PayMethodView pmv = (PayMethodView) view;
                    PayMethodModel model = pmv.getModel();
                    // Unselectable rows never change the selection; the balance row opens recharge
                    // instead, but only when the hosting context's class is exactly
                    // OrderPayActivity, so inside PayActivity tapping it does nothing.
                    if (pmv.isCanBeSelected()) {
                        mCurrencyType = model.currencyType;
                        mPayMethod = model.payMethod;
                        changeCheck(pmv);
                        if (changeListen != null) {
                            changeListen.onChange(mPayMethod, mCurrencyType);
                        }
                    } else if (model.payMethod.equals("ACCOUNT_AMOUNT") &&
                            getContext().getClass() == OrderPayActivity.class) {
                        OrderPayActivity context = (OrderPayActivity) getContext();
                        context.gotoRechargeActivity();
                    }
                }
            });
            llPayment.addView(payMethodView);
        }
    }

    /**
     * Returns the first row whose model carries this method name, or null when no row does.
     */
    public PayMethodView findPayMethodView(String payMethod) {
        int childCount = llPayment.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = llPayment.getChildAt(i);
            if (child instanceof PayMethodView) {
                PayMethodModel model = ((PayMethodView) child).getModel();
                if (model != null && payMethod.equals(model.payMethod)) {
                    return (PayMethodView) child;
                }
            }
        }
        return null;
    }

    /**
     * Checks only the given row and unchecks the rest; a view that is not in the list leaves every
     * row unchecked.
     */
    public void changeCheck(PayMethodView pmv) {
        int childCount = llPayment.getChildCount();
        for (int i = 0; i < childCount; i++) {
            PayMethodView child = (PayMethodView) llPayment.getChildAt(i);
            if (child == pmv) {
                child.setChecked(true);
            } else {
                child.setChecked(false);
            }
        }
    }

    public void setChangeListen(OnPayMethodChange changeListen) {
        this.changeListen = changeListen;
    }

    public interface OnPayMethodChange {
        void onChange(String payMethod, String currencyType);
    }
}
