/*
 * onCreate binds the views, then creates and starts the presenter. Clicks go to the presenter, and
 * both a typed code and a scanned one go through submit. When the presenter reports success
 * through rechargeSuccess, the page opens the result screen and closes. The presenter's onDestroy
 * runs with the activity's.
 */
package com.lanrotor.lansatra.view.recharge_card;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvonia.glocalmesdk.business_app.appmodol.RechargeCardVo;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.view.BaseSupportActivity;
import com.lanrotor.lansatra.view.pay.PayResultActivity;
import com.lanrotor.lansatra.view.scan.ZbarScanPage;

/**
 * Tops up the balance with a voucher code, typed or scanned; the result page shows what was
 * credited.
 */
public class RechargeCardActivity extends BaseSupportActivity implements RechargeCardContact.View {
    /**
     * Package-visible request code; onActivityResult accepts a scan result only when it arrives
     * under this code.
     */
    static final int REQUEST_SCAN = 10008;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.viewUnread)
    View viewUnread;
    @BindView(R.id.layout_right)
    RelativeLayout layoutRight;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.edit_voucher_code)
    EditText editVoucherCode;
    @BindView(R.id.tv_title)
    AppCompatTextView tvTitle;

    private RechargeCardContact.Presenter presenter;

    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, RechargeCardActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_card);
        // Binding comes before any field access below, since the BindView fields are null until
        // then.
        ButterKnife.bind(this);
        tvTitle.setText(R.string.recharge_code_recharge);
        presenter = new RechargeCardPresenter(this);
        presenter.start();
    }

    /**
     * One handler for the four bound clicks; the right-hand layout opens the service page through
     * the presenter.
     */
    @OnClick({R.id.iv_back, R.id.layout_right, R.id.iv_scan, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.layout_right:
                presenter.toServicePage();
                break;
            case R.id.iv_scan:
                presenter.goToScanPage();
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    /**
     * Trims the typed code and ignores an empty or blank one, so no request is sent for it.
     */
    private void submit() {
        String code = editVoucherCode.getText().toString().trim();
        if (!TextUtils.isEmpty(code)) {
            presenter.doSubmit(code, false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan, or one without data, leaves the field untouched.
        if (requestCode == REQUEST_SCAN && resultCode == RESULT_OK && data != null) {
            editVoucherCode.setText(data.getStringExtra(ZbarScanPage.EXTRA_SCAN_RESULT));
            // A scanned code is submitted right away, with the same blank check as a tap on the
            // button.
            submit();
        }
    }

    @Override
    public void rechargeSuccess(RechargeCardVo vo) {
        PayResultActivity.startActivity(this, vo);
        // Finishing here means that going back from the result page does not return to the code
        // form.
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

    @Override
    protected void onDestroy() {
        // The presenter's onDestroy runs before the activity's own teardown.
        presenter.onDestroy();
        super.onDestroy();
    }
}
