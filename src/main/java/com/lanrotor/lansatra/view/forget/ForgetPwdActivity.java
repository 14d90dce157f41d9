/*
 * Shows either a phone form or an e-mail form for password recovery, chosen by the EXTRA_BY_EMAIL
 * boolean, and passes its buttons to the presenter. The country code starts from
 * EXTRA_COUNTRY_CODE, or "+86" when none is given. Tapping the code opens CountryListActivity for
 * a result under request code 12. That result goes to the presenter, which parses it and calls
 * showCountryCode. The presenter reads the form through getCountryCode, getPhone and getEmail and
 * moves on through toSmsPage.
 */
package com.lanrotor.lansatra.view.forget;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity;
import com.lanrotor.lansatra.base_view.widget.XEditText;
import com.lanrotor.lansatra.view.country.CountryListActivity;
import com.lanrotor.lansatra.view.sms.SmsActivity;

/**
 * Forgot password: by phone (an SMS code, then a new password) or by e-mail (a reset mail), as the
 * login page's open tab says.
 */
public class ForgetPwdActivity extends BaseButterKnifeActivity implements ForgetPwdContract.View {
    /**
     * Shown exactly as given, so the caller should include the leading "+".
     */
    public static final String EXTRA_COUNTRY_CODE = "EXTRA_COUNTRY_CODE";
    /**
     * True shows only the e-mail form; false or absent shows only the phone form.
     */
    public static final String EXTRA_BY_EMAIL = "EXTRA_BY_EMAIL";

    @BindView(R.id.tv_country_code)
    TextView tvCountryCode;
    @BindView(R.id.edit_phone)
    XEditText editPhone;
    @BindView(R.id.layout_phone)
    RelativeLayout layoutPhone;
    @BindView(R.id.edit_email)
    XEditText editEmail;
    @BindView(R.id.layout_email)
    RelativeLayout layoutEmail;

    private ForgetPwdContract.Presenter presenter;

    @Override
    public int tellMeLayout() {
        return R.layout.page_forget_pwd;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setCustomTitle(R.string.forget_pwd_title);
        String countryCode = getIntent().getStringExtra(EXTRA_COUNTRY_CODE);
        // Null falls back to "+86"; a given value is shown unchanged.
        tvCountryCode.setText(countryCode == null ? "+86" : countryCode);
        boolean byEmail = getIntent().getBooleanExtra(EXTRA_BY_EMAIL, false);
        layoutPhone.setVisibility(byEmail ? View.GONE : View.VISIBLE);
        layoutEmail.setVisibility(byEmail ? View.VISIBLE : View.GONE);
        presenter = new ForgetPwdPresenter(this);
        presenter.start();
    }

    @OnClick({R.id.layout_country_code, R.id.bt_phone_next, R.id.bt_email_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_country_code:
                Intent intent = new Intent(this, CountryListActivity.class);
                // Any source other than the Home one makes the picker return the chosen country as
                // CountryModel JSON instead of saving it for the user.
                intent.putExtra("COUNTRY_LIST_EXTRA_FROM", "EXTRA_FROM_REGISTER_PHONE_COUNTRY_CODE");
                // Must match the 12 that ForgetPwdPresenter.onActivityResult checks, or the pick
                // is ignored.
                startActivityForResult(intent, 12);
                break;
            case R.id.bt_phone_next:
                presenter.nextByPhone();
                break;
            case R.id.bt_email_next:
                presenter.nextByEmail();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the presenter, which filters by request and result code.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public String getCountryCode() {
        // Returned with its "+"; the presenter strips it.
        return tvCountryCode.getText().toString();
    }

    @Override
    public String getPhone() {
        // Trimmed, so a phone number of only spaces counts as empty.
        return editPhone.getText().toString().trim();
    }

    @Override
    public String getEmail() {
        return editEmail.getText().toString().trim();
    }

    @Override
    public void showCountryCode(String countryCode) {
        // The picker sends the code without "+", e.g. "44" is shown as "+44".
        tvCountryCode.setText("+" + countryCode);
    }

    @Override
    public void toSmsPage(Bundle bundle) {
        redirectActivityWithData(SmsActivity.class, bundle);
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
