package com.lanrotor.lansatra.base_view.view;

import android.app.Dialog;

import androidx.appcompat.app.AppCompatActivity;

import com.lanrotor.lansatra.R;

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
            loadingDialog = new Dialog(this, R.style.Dialog_Loading);
            loadingDialog.setContentView(R.layout.dialog_loading);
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
