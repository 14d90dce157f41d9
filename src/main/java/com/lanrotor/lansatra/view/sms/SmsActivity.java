/*
 * Verification step between the account entry and the set-password page. The activity is the
 * passive view. It wires the resend and next buttons to SmsPresenter, which reads the intent
 * extras in start() and calls back showAccount, startCountDown, showLoading, hideLoading and
 * toSetPwdPage. The activity owns the 60-second resend countdown and cancels it, then releases the
 * presenter, in onDestroy.
 */
package com.lanrotor.lansatra.view.sms;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity;
import com.lanrotor.lansatra.view.pwdset.SetPwdActivity;

/**
 * Asks for the SMS code sent to the number (resend after a countdown), or confirms the e-mail
 * address, then opens the set-password page.
 */
public class SmsActivity extends BaseButterKnifeActivity implements SmsContract.View {

    private TextView tvAccount;
    private EditText etSmsCode;
    private Button btResend;
    /**
     * This holds the most recent countdown; each successful send replaces it. It stays null when
     * no code was sent, as in the e-mail flow.
     */
    private CountDownTimer countDownTimer;
    private SmsContract.Presenter presenter;

    @Override
    public int tellMeLayout() {
        return R.layout.page_sms;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setCustomTitle(R.string.register_verify_title);
        tvAccount = findViewById(R.id.tv_account);
        etSmsCode = findViewById(R.id.et_sms_code);
        btResend = findViewById(R.id.bt_resend);
        presenter = new SmsPresenter(this);
        btResend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.sendCode();
            }
        });
        findViewById(R.id.bt_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.next();
            }
        });
        // This runs last because the presenter at once calls showAccount and may send a code, and
        // both need the views found above.
        presenter.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from writing to the button of a destroyed page.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        presenter.onDestroy();
    }

    @Override
    public String getSmsCode() {
        // Surrounding spaces are dropped, so a code of only spaces counts as empty in the
        // presenter.
        return etSmsCode.getText().toString().trim();
    }

    @Override
    public void showAccount(String text, boolean needsCode) {
        tvAccount.setText(text);
        // An e-mail account hides the whole code row, since only the address is checked.
        findViewById(R.id.layout_sms_code).setVisibility(needsCode ? View.VISIBLE : View.GONE);
    }

    @Override
    public void startCountDown() {
        // The button stays disabled for the countdown, so a second countdown cannot start while
        // one runs; onFinish enables it again.
        btResend.setEnabled(false);
        // The countdown lasts 60000 ms and ticks every 1000 ms. The label shows the whole seconds
        // left, floored: 59400 ms left shows 59.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btResend.setText(getString(R.string.resend_msg_count, String.valueOf(millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                btResend.setEnabled(true);
                btResend.setText(R.string.resend_msg);
            }
        }.start();
    }

    @Override
    public void toSetPwdPage(Bundle bundle) {
        redirectActivityWithData(SetPwdActivity.class, bundle);
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }
}
