package com.lanrotor.lansatra.base_view.view;

import android.app.Dialog;

import androidx.appcompat.app.AppCompatActivity;

import com.lanrotor.lansatra.base_view.util.DialogUtil;

/**
 * Base of the app's activities: a loading dialog, and back handled by onBackPressedSupport.
 */
public class BaseSupportActivity extends AppCompatActivity {
    private Dialog loadingDialog;

    public void showLoadingDialog() {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = DialogUtil.createLoadingViewDialog(this, null);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    /**
     * Runs on back; finishes the activity unless a subclass does otherwise.
     */
    public void onBackPressedSupport() {
        finish();
    }

    @Override
    protected void onDestroy() {
        hideLoadingDialog();
        super.onDestroy();
    }
}
