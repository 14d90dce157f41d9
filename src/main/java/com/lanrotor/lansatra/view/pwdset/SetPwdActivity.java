/*
 * Password entry screen for email registration, phone registration and SMS password reset. It
 * builds the presenter in initView and starts it right away; start reads the launch extras and may
 * retitle the screen through setPwdTextTips. Next taps go to the presenter, which calls back into
 * this activity to read the typed password, show or hide loading, or open the next screen.
 */
package com.lanrotor.lansatra.view.pwdset;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.util.DialogUtil;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity;
import com.lanrotor.lansatra.view.home.HomeActivity;
import com.lanrotor.lansatra.view.select_country.SelectCountryPageActivity;
import com.lanrotor.lansatra.view.sms.SmsActivity;

public class SetPwdActivity extends BaseButterKnifeActivity implements SetPwdContract.View {

    @BindView(R.id.et_pwd)
    EditText etPassword;

    @BindView(R.id.tv_set_pwd)
    TextView tvSetPwd;
    @BindView(R.id.bt_next)
    Button btNext;

    private SetPwdContract.Presenter pwdPresenter;

    @Override
    public void initView(Bundle savedInstanceState) {
        showTitle();
        // The presenter keeps this activity as its view, so every navigation and text change it
        // decides comes back through the methods below.
        pwdPresenter = new SetPwdPresenter(this);
        pwdPresenter.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes destruction on to the presenter after the activity's own teardown, so the
        // presenter can end the work it started.
        pwdPresenter.onDestroy();
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @Override
    public String getPassword() {
        // Returns the raw text with no trimming, so an empty field gives "" and the presenter
        // rejects it before any network call.
        return etPassword.getText().toString();
    }

    @Override
    public void toReceivedMsgPage(Bundle bundle) {
        redirectActivityWithData(SmsActivity.class, bundle);
    }

    @Override
    public void toSelectCountryCode(Bundle bundle) {
        redirectActivityWithData(SelectCountryPageActivity.class, bundle);
    }

    /**
     * Both arguments are string resource ids; the presenter calls this only when the phone data
     * marks a password reset.
     */
    @Override
    public void setPwdTextTips(int tipsTitle, int btString) {
        tvSetPwd.setText(tipsTitle);
        btNext.setText(btString);
    }

    @Override
    public int tellMeLayout() {
        return R.layout.page_set_pwd;
    }

    @Override
    public void toHomePage(int resId) {
        // The success dialog stays up for 2000 ms (two seconds) and is then dismissed just before
        // home opens, so the user sees the message before the screen changes.
        final Dialog dialog = DialogUtil.createRegisterSuccessDialog(this, resId);
        dialog.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                //跳转到主页
                Intent intent = new Intent(SetPwdActivity.this, HomeActivity.class);
                // NEW_TASK together with CLEAR_TASK starts home in a fresh task, so pressing back
                // from home does not return to the registration or reset screens.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);

                // Finishing here also removes this screen in case the task flags leave it behind.
                finish();
            }
        }, 2000L);
    }

    @OnClick({R.id.bt_next})
    public void onViewClicked() {
        pwdPresenter.next();
    }

}
