/*
 * Screen where the user enters a device IMEI and password and binds the device. onCreate binds the
 * views with ButterKnife, creates a ManualBindingPresenter with this activity as its view, and
 * calls start, which may fill the fields from intent extras and bind at once. One shared text
 * watcher on both fields asks the presenter after every edit to re-check the input, and the
 * presenter answers through btnClickable. Clicks are routed by view id to the presenter or to
 * finish.
 */
package com.lanrotor.lansatra.view.device.manual_bind;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity;
import com.lanrotor.lansatra.base_view.view.BaseSupportActivity;
import com.lanrotor.lansatra.base_view.widget.XEditText;
import com.lanrotor.lansatra.util.ImControl;
import com.lanrotor.lansatra.view.device.DeviceBindSuccessActivity;

public class ManualBindingActivity extends BaseSupportActivity implements ManualBindingContract.View, BaseButterKnifeActivity.OnRightListener {

    @BindView(R.id.edit_imei)
    XEditText editImei;
    @BindView(R.id.edit_device_pwd)
    XEditText editDevicePwd;
    @BindView(R.id.btn_bind_now)
    Button btnBindNow;
    @BindView(R.id.viewUnread)
    View viewUnread;

    ManualBindingContract.Presenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manual_binding);
        // Must run after setContentView and before presenter.start, because start reads and writes
        // these bound fields, which would still be null otherwise.
        ButterKnife.bind(this);
        presenter = new ManualBindingPresenter(this);
        presenter.start();
        // The watcher is attached only after start, so text filled in by start does not pass
        // through it; start calls bindClickable itself to cover that case.
        EditTextChangeListener textChangeListener = new EditTextChangeListener(presenter);
        editImei.addTextChangedListener(textChangeListener);
        editDevicePwd.addTextChangedListener(textChangeListener);
    }

    @Override
    public String getIMEI() {
        return editImei.getText().toString();
    }

    @Override
    public String getPwd() {
        return editDevicePwd.getText().toString();
    }

    @Override
    public void setIMEI(String iemi) {
        this.editImei.setText(iemi);
        // Puts the cursor after the new text, e.g. after setting "12345" the selection is at index
        // 5.
        this.editImei.setSelection(editImei.getText().length());
    }

    @Override
    public void setPwd(String pwd) {
        this.editDevicePwd.setText(pwd);
        this.editDevicePwd.setSelection(editDevicePwd.getText().length());
    }

    @Override
    public void btnClickable(boolean flag) {
        // Clickability and background change together: true gives the btn drawable and accepts
        // clicks, false gives btn_pressed and ignores them.
        btnBindNow.setClickable(flag);
        btnBindNow.setBackground(flag ? getResources().getDrawable(R.drawable.btn) : getResources().getDrawable
                (R.drawable.btn_pressed));
    }

    @Override
    public void toSuccessBind() {
        // Finishing after launching the success screen keeps back navigation from returning to
        // this form.
        startActivity(new Intent(this, DeviceBindSuccessActivity.class));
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
        super.onDestroy();
        // The presenter is told first, then any loading dialog a pending bind left open is
        // dismissed.
        presenter.onDestroy();
        hideLoading();
    }

    /**
     * One instance serves both fields, and only afterTextChanged acts, so each edit in either
     * field leads to exactly one re-check of the button state.
     */
    private class EditTextChangeListener implements TextWatcher {
        private ManualBindingContract.Presenter presenter;

        public EditTextChangeListener(ManualBindingContract.Presenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (presenter != null) {
                presenter.bindClickable();
            }
        }
    }

    /**
     * Handles the bind button, the back icon (its id comes from another package's R class) and the
     * right-hand layout; the binding class wires all three views to this method.
     */
    @OnClick({R.id.layout_right, R.id.btn_bind_now, com.lanrotor.roamingman.R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_bind_now:
                presenter.bindDevice();
                break;
            case com.lanrotor.roamingman.R.id.iv_back:
                finish();
                break;
            case R.id.layout_right:
                presenter.toServicePage();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Opens the chat screen, the same destination the presenter's toServicePage uses.
     */
    @Override
    public void onRightClick(View view) {
        ImControl.getInstance().gotoChatActivity(this);
    }

}
