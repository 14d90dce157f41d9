/*
 * Runs the login screen as the view half of a presenter pair. initView binds the widgets, wires
 * text watchers and clicks to a LoginPresenter, then starts it. Typing in either tab asks the
 * presenter to recheck that tab's login button, which it enables or disables through
 * btPhoneClickable and btEmailClickable. The presenter reads form values back through the getters
 * and answers with navigation, dialogs or loading calls. Which tab is open is kept only in the two
 * layouts' visibility, which register and forgot-password also read.
 */
package com.lanrotor.lansatra.view.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.util.DialogUtil;
import com.lanrotor.lansatra.base_view.util.ToastUtil;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity;
import com.lanrotor.lansatra.model.beans.LoginBean;
import com.lanrotor.lansatra.model.beans.RegEmailData;
import com.lanrotor.lansatra.model.beans.RegPhoneData;
import com.lanrotor.lansatra.util.JsonHelper;
import com.lanrotor.lansatra.util.RegexUtil;
import com.lanrotor.lansatra.view.country.CountryListActivity;
import com.lanrotor.lansatra.view.forget.ForgetPwdActivity;
import com.lanrotor.lansatra.view.home.HomeActivity;
import com.lanrotor.lansatra.view.pwdset.SetPwdContract;
import com.lanrotor.lansatra.view.sms.SmsActivity;

/**
 * Log in by phone (country code, number, password) or by e-mail; from here the user also
 * registers the number or address typed in, or recovers a forgotten password.
 */
public class LoginActivity extends BaseButterKnifeActivity implements LoginContract.View {

    /**
     * tvCountryCode both shows and stores the selected calling code, and getCountryCode reads it
     * back from the text.
     */
    private TextView tvCountryCode, tvTabPhone, tvTabEmail;
    private EditText etPhone, etPhonePwd, etEmail, etEmailPwd;
    private Button btPhoneLogin, btEmailLogin;
    private View layoutPhone, layoutEmail;
    /**
     * Created in initView and used by every watcher and click, so nothing may call it before
     * initView runs.
     */
    private LoginContract.Presenter presenter;

    @Override
    public int tellMeLayout() {
        return R.layout.page_login;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setCustomTitle(R.string.login);
        tvCountryCode = findViewById(R.id.tv_country_code);
        tvTabPhone = findViewById(R.id.tv_tab_phone);
        tvTabEmail = findViewById(R.id.tv_tab_email);
        etPhone = findViewById(R.id.et_phone);
        etPhonePwd = findViewById(R.id.et_phone_pwd);
        etEmail = findViewById(R.id.et_email);
        etEmailPwd = findViewById(R.id.et_email_pwd);
        btPhoneLogin = findViewById(R.id.bt_phone_login);
        btEmailLogin = findViewById(R.id.bt_email_login);
        layoutPhone = findViewById(R.id.layout_phone_login);
        layoutEmail = findViewById(R.id.layout_email_login);
        // The presenter must exist before the watchers are added, because any text change calls
        // into it, including setText in initLoginData.
        presenter = new LoginPresenter(this);
        etPhone.addTextChangedListener(forward(true));
        etPhonePwd.addTextChangedListener(forward(true));
        etEmail.addTextChangedListener(forward(false));
        etEmailPwd.addTextChangedListener(forward(false));
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onViewClicked(v);
            }
        };
        // One listener serves all seven clickable views, and onViewClicked tells them apart by id.
        for (View v : new View[]{tvCountryCode, tvTabPhone, tvTabEmail, btPhoneLogin, btEmailLogin,
                findViewById(R.id.tv_forget_pwd), findViewById(R.id.tv_register)}) {
            v.setOnClickListener(click);
        }
        // Started last, so whatever the presenter calls back on this view finds every field bound
        // and every listener in place.
        presenter.start();
    }

    /**
     * Builds a watcher that, after each edit, asks the presenter to recheck one tab: true for the
     * number and its password, false for the e-mail and its password.
     */
    private TextWatcher forward(final boolean phone) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (phone) {
                    presenter.changePhoneLoginType();
                } else {
                    presenter.changeEmailLoginType();
                }
            }
        };
    }

    private void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tv_country_code:
                presenter.requestCountryCode();
                break;
            case R.id.tv_tab_phone:
            case R.id.tv_tab_email:
                showTab(v.getId() == R.id.tv_tab_email);
                break;
            case R.id.bt_phone_login:
                presenter.loginPhone();
                break;
            case R.id.bt_email_login:
                presenter.loginEmail();
                break;
            case R.id.tv_forget_pwd:
                Intent intent = new Intent(this, ForgetPwdActivity.class);
                intent.putExtra(ForgetPwdActivity.EXTRA_COUNTRY_CODE, getCountryCode());
                // The open tab decides whether recovery goes by e-mail. The country code is passed
                // as displayed, which may include a leading plus.
                intent.putExtra(ForgetPwdActivity.EXTRA_BY_EMAIL, layoutEmail.getVisibility() == View.VISIBLE);
                startActivity(intent);
                break;
            case R.id.tv_register:
                register();
                break;
        }
    }

    /** Registers the number or the address typed in on the open tab. */
    private void register() {
        // The bundle carries a mode under SET_PWD_EXTRA_FROM, and the registration data as JSON
        // under a key equal to that mode's own constant.
        Bundle bundle = new Bundle();
        if (layoutEmail.getVisibility() == View.VISIBLE) {
            // The e-mail path checks the address format, while the phone path below only checks
            // that the number is not empty.
            if (!RegexUtil.isEmail(getEmail())) {
                ToastUtil.showFailureTips(this, getString(R.string.please_input_correct_email));
                return;
            }
            RegEmailData data = new RegEmailData();
            data.setEmail(getEmail());
            bundle.putString(SetPwdContract.SET_PWD_EXTRA_FROM, SetPwdContract.EXTRA_FROM_REGISTER_EMAIL);
            bundle.putString(SetPwdContract.EXTRA_FROM_REGISTER_EMAIL, JsonHelper.toJSONString(data));
        } else {
            if (TextUtils.isEmpty(getPhone())) {
                ToastUtil.showFailureTips(this, getString(R.string.input_phone_hint));
                return;
            }
            RegPhoneData data = new RegPhoneData();
            // The stored code drops the plus sign, so "+86" becomes "86".
            data.setCountryCode(getCountryCode().replace("+", ""));
            data.setPhoneNumber(getPhone());
            bundle.putString(SetPwdContract.SET_PWD_EXTRA_FROM, SetPwdContract.EXTRA_FROM_REGISTER_PHONE);
            bundle.putString(SetPwdContract.EXTRA_FROM_REGISTER_PHONE, JsonHelper.toJSONString(data));
        }
        // Both paths go on to SmsActivity with the same bundle shape. Invalid input returns
        // earlier with a tip and starts nothing.
        redirectActivityWithData(SmsActivity.class, bundle);
    }

    private void showTab(boolean email) {
        // GONE, not INVISIBLE, so the hidden form takes no space. The selected state marks the
        // matching tab.
        layoutPhone.setVisibility(email ? View.GONE : View.VISIBLE);
        layoutEmail.setVisibility(email ? View.VISIBLE : View.GONE);
        tvTabPhone.setSelected(!email);
        tvTabEmail.setSelected(email);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The country list started by requestCountryCode returns its result here, and the
        // presenter handles it.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public String getCountryCode() {
        // Returns the label's text as is: with a leading plus when set by showCountryCode, and
        // none when set by initCountryCode.
        return tvCountryCode.getText().toString();
    }

    @Override
    public String getPhone() {
        // The number and the e-mail are trimmed, but the passwords are not, so spaces in them
        // count.
        return etPhone.getText().toString().trim();
    }

    @Override
    public String getPhonePwd() {
        return etPhonePwd.getText().toString();
    }

    @Override
    public String getEmail() {
        return etEmail.getText().toString().trim();
    }

    @Override
    public String getEmailPwd() {
        return etEmailPwd.getText().toString();
    }

    @Override
    public void toHomePage() {
        Intent intent = new Intent(this, HomeActivity.class);
        // NEW_TASK with CLEAR_TASK drops every activity of the task, so Back from home doesn't
        // return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void showNoActiveDialog() {
        DialogUtil.createActiveEmail(this, new DialogUtil.OnClickYesListener() {
            @Override
            public void onClickYes() {
                // Confirming the dialog asks the presenter to resend.
                presenter.resend();
            }
        }).show();
    }

    @Override
    public void showCountryCode(String countryCode) {
        // Adds the plus sign that register strips again, so "86" shows as "+86".
        tvCountryCode.setText("+" + countryCode);
    }

    @Override
    public void requestCountryCode(int requestCode, Bundle bundle) {
        Intent intent = new Intent(this, CountryListActivity.class);
        intent.putExtras(bundle);
        // The result comes back through onActivityResult under the presenter's request code.
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void initCountryCode(String countryCode) {
        tvCountryCode.setText(countryCode);
    }

    @Override
    public void initLoginData(LoginBean loginBean) {
        // Without saved data, the form and the tab stay as they are.
        if (loginBean == null) {
            return;
        }
        if (loginBean.isSavePhone()) {
            etPhone.setText(loginBean.getPhone());
        }
        if (loginBean.isSaveEmail()) {
            etEmail.setText(loginBean.getEmail());
        }
        // Login type 2 opens the e-mail tab, and any other value opens the phone tab.
        showTab(loginBean.getLoginType() == 2);
    }

    @Override
    public void btPhoneClickable(boolean clickable) {
        btPhoneLogin.setEnabled(clickable);
    }

    @Override
    public void btEmailClickable(boolean clickable) {
        btEmailLogin.setEnabled(clickable);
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
