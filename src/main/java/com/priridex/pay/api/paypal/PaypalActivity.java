/*
 * Runs one PayPal payment in its own activity and reports the outcome to a listener supplied by
 * the caller. A caller uses requestPay, which stores the listener in a static field and starts
 * this activity with the bean and currency as extras. onCreate reads them back and calls
 * startPaypalPay, which builds the SDK configuration, starts PayPalService and launches
 * PaymentActivity for a result. onActivityResult turns that result into success or failure, clears
 * the listener and finishes; a back press also reports failure, and onDestroy stops the service.
 */
package com.priridex.pay.api.paypal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;

import java.math.BigDecimal;
import java.util.Locale;

public class PaypalActivity extends Activity {
    public static final String EXTRA_PAY = "EXTRA_PAY";
    public static final String EXTRA_CURRENCY = "EXTRA_CURRENCY";
    /**
     * Matched in onActivityResult; any other request code counts as a failure.
     */
    private static final int REQUEST_CODE_PAYMENT = 1;
    private PayPalBean dataBean;
    private String currencyType;
    /**
     * Static and shared by every instance. Each requestPay call replaces it, so only the latest
     * caller hears the result; cleared once the result is reported.
     */
    private static PayListener mPayListener;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before anything else so the transparent status bar is in place from the first
        // frame.
        invasionStatusBar(this);
        Intent intent = getIntent();
        dataBean = (PayPalBean) intent.getSerializableExtra(EXTRA_PAY);
        currencyType = intent.getStringExtra(EXTRA_CURRENCY);
        // If either extra is missing the activity just finishes, and the listener gets no callback
        // at all.
        if (dataBean != null && currencyType != null) {
            startPaypalPay(this, dataBean, currencyType);
        } else {
            finish();
        }
    }

    public static void requestPay(Context context, PayPalBean payBean, String currencyType, PayListener listener) {
        mPayListener = listener;
        Intent intent = new Intent(context, PaypalActivity.class);
        // Needed because the given context need not be an Activity, and starting an activity from
        // a non-Activity context requires a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_PAY, payBean);
        intent.putExtra(EXTRA_CURRENCY, currencyType);
        context.startActivity(intent);
    }


    /**
     * The same configuration goes both to PayPalService and to PaymentActivity, so the environment
     * and client id match in both.
     */
    private void startPaypalPay(Activity activity, PayPalBean dataBean, String currencyType) {
        PayPalConfiguration configuration = new PayPalConfiguration()
                .environment(dataBean.getConfig_environment())
                .clientId(dataBean.getConfig_client_id());
        Locale locale = Locale.getDefault();
        if (locale != null) {
            String language = locale.getLanguage();
            String country = locale.getCountry();
            // Only the country decides the override: a zh_CN locale sends "zh-Hans", zh_TW sends
            // "zh-Hant_TW", and en_US sends just "en".
            if ("CN".equals(country)) {
                language = "zh-Hans";
            } else if ("TW".equals(country)) {
                language = "zh-Hant_TW";
            }
            configuration.languageOrLocale(language);
        }
        Intent paypalIntent = new Intent(activity, PayPalService.class);
        paypalIntent
                .putExtra("com.paypal.android.sdk.paypalConfiguration", configuration);
        activity.startService(paypalIntent);

        // Currency is the currencyType argument, not the bean's currency_code.
        PayPalPayment payment = new PayPalPayment(BigDecimal.valueOf(dataBean.getAmount()), currencyType,
                dataBean.getItem_name(), "sale");
        payment.custom(dataBean.getCustom());
        // Both custom and invoice number are copied from the bean even when null.
        payment.invoiceNumber(dataBean.getInvoice_number());
        Intent intent = new Intent(activity, PaymentActivity.class);
        intent.putExtra("com.paypal.android.sdk.paypalConfiguration", configuration);
        intent.putExtra("com.paypal.android.sdk.payment", payment);
        activity.startActivityForResult(intent, REQUEST_CODE_PAYMENT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Missing result data, such as when PaymentActivity returns nothing, is reported as a
        // failure.
        if (data != null) {
            PaymentConfirmation confirm = data
                    .getParcelableExtra("com.paypal.android.sdk.paymentConfirmation");
            // Success needs three things: RESULT_OK, our request code and a non-null confirmation;
            // a cancel or any other code is a failure.
            if (resultCode == Activity.RESULT_OK
                    && requestCode == REQUEST_CODE_PAYMENT) {
                if (confirm != null) {
                    if (mPayListener != null) {
                        mPayListener.onPaySuccess();
                    }
                } else {
                    if (mPayListener != null) {
                        mPayListener.onPayFail();
                    }
                }
            } else {
                if (mPayListener != null) {
                    mPayListener.onPayFail();
                }
            }
        } else {
            if (mPayListener != null) {
                mPayListener.onPayFail();
            }
        }
        // Clearing the listener here keeps a later result or back press from calling the same
        // listener a second time.
        mPayListener = null;
        finish();
    }

    @Override
    protected void onDestroy() {
        // Stops the service that startPaypalPay started, whether the payment ended or not.
        stopService(new Intent(this, PayPalService.class));
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // A back press reports failure even if onActivityResult has already reported, unless that
        // call has already cleared the listener.
        if (mPayListener != null) {
            mPayListener.onPayFail();
        }
        finish();
    }

    private static void invasionStatusBar(Activity activity) {
        // setStatusBarColor and the system-bar background flag need Lollipop or later; older
        // devices keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            View decorView = window.getDecorView();
            //两个 flag 要结合使用，表示让应用的主体内容占用系统状态栏的空间
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            // ORs the flags into the current visibility so flags already set stay on.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | option);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色
            window.setStatusBarColor(Color.TRANSPARENT);

        }
    }

    /**
     * Exactly one of the two methods is called per result, on the thread that delivers
     * onActivityResult or the back press.
     */
    public interface PayListener {
        void onPaySuccess();

        void onPayFail();
    }
}
