/*
 * Hosts the recharge details screen: a balance header, two tab fragments sharing one container, a
 * tariff explanation link and an invoice action in the title bar. initView shows the recharge
 * records tab first, then creates the presenter and calls start. The presenter reports the balance
 * through updateBalance and loading through the dialog methods. Tab switches reuse the fragments,
 * hiding one and showing the other, so each keeps its state.
 */
package com.lanrotor.lansatra.view.recharge_details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.LansaTraDataManger;
import com.ixvonia.glocalmesdk.business_app.appmodol.BalanceInfo;
import com.lanrotor.lansatra.AppConfigConstants;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity;
import com.lanrotor.lansatra.model.util.UserDataManager;
import com.lanrotor.lansatra.util.AppUtil;
import com.lanrotor.lansatra.util.CurrencyUtil;
import com.lanrotor.lansatra.util.GoodsUtil;
import com.lanrotor.lansatra.util.StatusBarUtil;
import com.lanrotor.lansatra.view.webview.BannerUrlViewActivity;
import com.lanrotor.lansatra.view.webview.WebViewActivity;

public class RechargeDetailsActivity extends BaseButterKnifeActivity implements RechargeDetailsContact.View, BaseButterKnifeActivity.OnRightListener {

    private RechargeDetailsContact.Presenter presenter;
    RechargeDetailsFragment rechargeDetailsFragment;
    ChargeDetailsFragment chargeDetailsFragment;

    @BindView(R.id.fl_fragment)
    FrameLayout fl_fragment;
    @BindView(R.id.tv_recharge_account)
    TextView tvRechargeAccount;

    /**
     * Static launcher; no extras are needed.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, RechargeDetailsActivity.class);
        context.startActivity(intent);
    }
    @Override
    public int tellMeLayout() {
        return R.layout.activity_recharge_details;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setCustomTitle(R.string.recharge_details);
        StatusBarUtil.StatusBarLightModeWithColor(this,R.color.white);
        showRechargeDetails();


        // The right title action is set up before the presenter starts, and its clicks arrive in
        // onRightClick.
        showTextRight(R.string.invoice);
        setOnRightListener(this);
        presenter = new RechargeDetailsPresenter(this);
        presenter.start();
    }



    private void showRechargeDetails() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Each fragment is created and added only on first use. After that it is shown or hidden
        // but never removed, so returning to a tab keeps its loaded data.
        if(rechargeDetailsFragment == null) {
            rechargeDetailsFragment = new RechargeDetailsFragment();
            ft.add(R.id.fl_fragment, rechargeDetailsFragment);
        }else {
            ft.show(rechargeDetailsFragment);
        }
        if(null!=chargeDetailsFragment)
            ft.hide(chargeDetailsFragment);

        // commitAllowingStateLoss lets the switch go through even after state has been saved, at
        // the cost of losing it if the activity is recreated.
        ft.commitAllowingStateLoss();
    }


    private void showChargeDetails() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if(chargeDetailsFragment == null) {
            chargeDetailsFragment = new ChargeDetailsFragment();
            ft.add(R.id.fl_fragment, chargeDetailsFragment);
        }else {
            ft.show(chargeDetailsFragment);
        }
        if(rechargeDetailsFragment != null)
            ft.hide(rechargeDetailsFragment);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void updateBalance(BalanceInfo balance) {
        UserDataManager.getInstance().setBalanceInfo(balance);
        // The balance is divided by 100 before formatting, so 12345 becomes 123.45, followed by a
        // space and the currency symbol. The balance is also stored in UserDataManager.
        tvRechargeAccount.setText(String.format("%s %s",GoodsUtil.parseCommMoney(balance.getBalance()/100.0), CurrencyUtil.getSymbol(balance.getCurrencyType())));
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }

    @OnClick({com.lanrotor.roamingman.R.id.iv_back, R.id.rb_left, R.id.rb_right,R.id.tv_tariff_explanation})
    public void onViewClicked(View view) {
        // Clicks are dispatched by id; rb_left and rb_right swap the two tabs.
        switch (view.getId()) {
            case com.lanrotor.roamingman.R.id.iv_back:
                finish();
                break;
            case R.id.rb_left:
                showRechargeDetails();
                break;
            case R.id.rb_right:
                showChargeDetails();
                break;
            // The tariff explanation opens WebViewActivity with the configured URL and a localized
            // title.
            case R.id.tv_tariff_explanation: {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("KEY_URL",AppConfigConstants.TARIFF_EXPLANATION_URL);
                intent.putExtra("KEY_WEB_TITLE", mContext.getString(R.string.tariff_explanation));
                mContext.startActivity(intent);
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Presenter teardown runs before the base activity's own onDestroy.
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onRightClick(View v) {

        // The base address depends on substrings of AppConfigConstants.MAINSERVICE. The default is
        // kept when it contains the first substring, or when it contains neither numbered one;
        // otherwise the matching alternative is used.
        String baseWebUrl = "https://mph5.vendor.example/webinvoice";
        if(!AppConfigConstants.MAINSERVICE.contains("ixvonia"))
        {
            if(AppConfigConstants.MAINSERVICE.contains("10136"))
            {
                baseWebUrl = "https://saas2mph5.vendor-saas.example/webinvoice";
            }else if(AppConfigConstants.MAINSERVICE.contains("10165"))
            {
                baseWebUrl = "https://saas82mph5.vendor-saas.example/webinvoice";
            }
        }


        // The page receives the access token, user id, mvnoCode, app version name, language type
        // and a fixed platform value as query parameters. It is then opened in
        // BannerUrlViewActivity under KEY_URL.
        String url = baseWebUrl +"?accessToken=" +
                LansaTraDataManger.getInstance().getAccessToken() +
                "&loginCustomerId=" + LansaTraDataManger.getInstance().getUserId() +
                "&mvnoCode=" + LansaTraDataManger.getInstance().getUserInfo().getMvnoCode() +
                "&appVer=" + AppUtil.getVersionName(mActivity)+
                "&langType=" + LansaTraClient.getInstance().getConfig().getLangType()+
                "&platform=roamingman";

        Bundle bundle = new Bundle();
        bundle.putString("KEY_URL",url);
        redirectActivityWithData(BannerUrlViewActivity.class, bundle);

    }
}
