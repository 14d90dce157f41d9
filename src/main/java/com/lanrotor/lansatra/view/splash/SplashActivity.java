package com.lanrotor.lansatra.view.splash;

import android.content.Intent;
import android.os.Bundle;

import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.util.PolicyChangeDialog;
import com.lanrotor.lansatra.base_view.view.BaseSupportActivity;
import com.lanrotor.lansatra.view.home.HomeActivity;
import com.lanrotor.lansatra.view.login.LoginActivity;
import com.lanrotor.lansatra.view.new_guidelines.NewGuidelinesActivity;
import com.orhanobut.hawk.Hawk;

/**
 * The launcher: asks for consent on the first start, then shows the guide once and goes on to the
 * login page, or logs in again with the stored login and opens Home.
 */
public class SplashActivity extends BaseSupportActivity implements SplashContract.View {

    private SplashContract.Presenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_splash);
        presenter = new SplashPresenter(this);
        presenter.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Override
    public void showPolicyDialog() {
        PolicyChangeDialog.createUpdateDialog(this, new PolicyChangeDialog.PolicyCallback() {
            @Override
            public void onAgree() {
                presenter.initPresenter();
            }

            @Override
            public void onCancel() {
                finish();
            }
        });
    }

    @Override
    public void toGuidePage() {
        // The guide shows once; closing it leaves the login page below it.
        Hawk.put("ISFIRSTGUID", false);
        startActivity(new Intent(this, LoginActivity.class));
        NewGuidelinesActivity.startActivity(this);
        finish();
    }

    @Override
    public void toLoginPage() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    public void autoLoginToHomePage() {
        startActivity(new Intent(this, HomeActivity.class));
        finish();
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
