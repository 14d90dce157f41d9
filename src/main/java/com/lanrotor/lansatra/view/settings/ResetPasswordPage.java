/*
 * Changes the signed-in user's password. submit() checks the three fields locally, then sends the
 * old and new passwords through LansaTraClient.APP.updatePassword while a loading dialog is shown.
 * On success the new password is written into the saved login data, and the page shows a tip and
 * closes. On failure it stays open with the error shown.
 */
package com.lanrotor.lansatra.view.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.common.callback.UCCallback;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.util.ToastUtil;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity;
import com.lanrotor.lansatra.model.beans.LoginBean;
import com.lanrotor.lansatra.model.util.UserDataManager;
import com.lanrotor.lansatra.util.RegexUtil;

/**
 * Password change: the old password, the new one twice. The backend checks the old one.
 */
public class ResetPasswordPage extends BaseButterKnifeActivity {

    /**
     * The three inputs are set in initView and read by submit on each tap.
     */
    private EditText etOldPwd;
    private EditText etNewPwd;
    private EditText etConfirmPwd;

    @Override
    public int tellMeLayout() {
        return R.layout.page_reset_password;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setCustomTitle(R.string.change_password);
        etOldPwd = findViewById(R.id.et_old_pwd);
        etNewPwd = findViewById(R.id.et_new_pwd);
        etConfirmPwd = findViewById(R.id.et_confirm_pwd);
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    /**
     * The checks run in order and the first one that fails shows its tip and stops. The old
     * password need only be non-empty, the new one must pass RegexUtil.isRegexPwd, and the
     * confirmation must equal it exactly, with no trimming.
     */
    private void submit() {
        String oldPwd = etOldPwd.getText().toString();
        // This is final because the success callback writes it into the saved login.
        final String newPwd = etNewPwd.getText().toString();
        if (oldPwd.isEmpty()) {
            ToastUtil.showTipsDefault(this, R.string.input_pwd_hint);
        } else if (!RegexUtil.isRegexPwd(newPwd)) {
            ToastUtil.showTipsDefault(this, R.string.set_pwd_hint);
        } else if (!newPwd.equals(etConfirmPwd.getText().toString())) {
            ToastUtil.showTipsDefault(this, R.string.pwd_not_same);
        } else {
            // The dialog is shown before the request and closed only in onCompleted.
            showLoadingDialog();
            LansaTraClient.APP.updatePassword(oldPwd, newPwd, new UCCallback() {
                @Override
                public void onSuccess(Object o) {
                    // The saved login (auto-login at start) goes on with the new password.
                    LoginBean loginData = UserDataManager.getInstance().getLoginData();
                    if (loginData != null) {
                        // Login type 1 stores the phone password and any other type stores the
                        // e-mail one, which matches how AccountManageActivity picks the phone or
                        // e-mail row. saveLoginData then stores the changed bean.
                        if (loginData.getLoginType() == 1) {
                            loginData.setPwdPhone(newPwd);
                        } else {
                            loginData.setPwdEmail(newPwd);
                        }
                        UserDataManager.getInstance().saveLoginData(loginData);
                    }
                    ToastUtil.showTipsDefault(mContext, R.string.pwd_changed);
                    finish();
                }

                @Override
                public void onError(String errorCode, Throwable throwable) {
                    // The page stays open with the fields as typed, so the user can correct and
                    // resubmit.
                    ToastUtil.showFailureTips(mContext, throwable.getMessage());
                }

                @Override
                public void onCompleted() {
                    // Neither onSuccess nor onError closes the loading dialog; only this does.
                    hideLoadingDialog();
                }
            });
        }
    }
}
