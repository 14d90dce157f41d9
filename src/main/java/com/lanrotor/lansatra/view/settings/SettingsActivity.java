/*
 * Shows the settings page: app version, current language label, a non-scrolling list of network
 * settings, and entries that open other screens, log out or check for updates. The list's items
 * and item clicks both go to one network settings provider, and the list re-reads it on every
 * resume. An update check shows a loading dialog and fetches version info through the client's
 * update call. It hands the body to a handler that parses description and size from '&'-separated
 * key=value pairs. The handler then shows either a latest-version toast or an update dialog.
 */
package com.lanrotor.lansatra.view.settings;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.business_update.updateservice.UpdateService;
import com.ixvonia.glocalmesdk.common.callback.UCCallback;
import com.ixvonia.utils.utilcode.LogUtils;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.lansatra_setting_item.SettingItem;
import com.lanrotor.lansatra.base_view.util.DialogUtil;
import com.lanrotor.lansatra.base_view.util.ToastUtil;
import com.lanrotor.lansatra.base_view.util.UpdateFromMarketUtil;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity;
import com.lanrotor.lansatra.base_view.widget.FullHeightRecyclerView;
import com.lanrotor.lansatra.base_view.widget.flexibledivider.HorizontalDividerItemDecoration;
import com.lanrotor.lansatra.model.beans.LoginBean;
import com.lanrotor.lansatra.model.util.UserDataManager;
import com.lanrotor.lansatra.util.AppUtil;
import com.lanrotor.lansatra.util.StatusBarUtil;
import com.lanrotor.lansatra.util.StringUtils;
import com.lanrotor.lansatra.util.UIUtils;
import com.lanrotor.lansatra.view.adapter.SettingItemAdapter;
import com.lanrotor.lansatra.view.login.LoginActivity;
import com.lanrotor.lansatra.view.new_guidelines.GuidelinesWebActivity;
import com.lanrotor.lansatra.view.newscenter.PushDataManager;
import com.lanrotor.lansatra.view.provider.networkprovider.INetworkSettingsProvider;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import okhttp3.ResponseBody;

public class SettingsActivity extends BaseButterKnifeActivity {

    @BindView(R.id.rv_network_setting)
    FullHeightRecyclerView rvNetworkSettings;

    @BindView(R.id.tv_app_version)
    TextView tvAppVersion;

    @BindView(R.id.tv_language_current)
    TextView tvLanguageCurrent;

    private INetworkSettingsProvider mProvider;
    private SettingItemAdapter mSettingItemAdapter;

    @Override
    public void initView(Bundle savedInstanceState) {
        setCustomTitle(R.string.settings);
        // The version name fills the placeholder in version_name; the language label always starts
        // as the default text.
        tvAppVersion.setText(getString(R.string.version_name, AppUtil.getVersionName(this)));
        tvLanguageCurrent.setText(R.string.language_default);
        initNetworkSettingRecycleView();
        initNetWorkSettingDatas();
        // Title bar and status bar take the page's gray background color, with the status bar in
        // light mode.
        setTitleBarColor(ContextCompat.getColor(this, R.color.gray_bg));
        StatusBarUtil.StatusBarLightModeWithColor(this, R.color.gray_bg);
    }


    private void initNetworkSettingRecycleView() {
        // Vertical scrolling is turned off so the list lays out at full height inside the page
        // instead of scrolling on its own.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvNetworkSettings.setLayoutManager(layoutManager);
        rvNetworkSettings.setHasFixedSize(true);
        rvNetworkSettings.setNestedScrollingEnabled(false);
        // Dividers are 1 wide, with a 16dp inset on both sides.
        rvNetworkSettings.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).margin(UIUtils.getDimens(R.dimen.dp_16), UIUtils.getDimens(R.dimen.dp_16)).size(1).colorResId(R.color.line_color).build());
        mSettingItemAdapter = new SettingItemAdapter(this);
        mSettingItemAdapter.setOnItemClickListener(new SettingItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(SettingItem item) {
                // Item switches are handed to the provider, which is set just after this listener
                // in initNetWorkSettingDatas; clicks can only arrive after both steps.
                mProvider.onSettingItemSwitch(mContext, item);
            }
        });
        rvNetworkSettings.setAdapter(mSettingItemAdapter);
    }

    private void initNetWorkSettingDatas() {
        mProvider = new DefaultNetworkSettingProvider();
        mSettingItemAdapter.updateData(mProvider.getNetworkSettings());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the provider's settings each time the page comes back to the front; this needs
        // mProvider, set in initView.
        mSettingItemAdapter.updateData(mProvider.getNetworkSettings());
    }

    @Override
    public int tellMeLayout() {
        return R.layout.page_settings;
    }

    @OnClick({R.id.btn_logout, R.id.layout_language, R.id.layout_update, R.id.tv_account_manage, R.id.tv_common_problem, R.id.tv_contact_us, R.id.tv_novice_guide, R.id.tv_password, R.id.tv_user_agreement})
    public void onViewClicked(View view) {
        Intent intent = null;

        // Logout and update run at once, and FAQ and contact go through redirectActivity. The
        // other ids set an intent that is started below.
        switch (view.getId()) {
            case R.id.btn_logout:
                logout();
                break;
            case R.id.layout_language:
                intent = new Intent(this, SelectLanguageActivity.class);
                break;
            case R.id.layout_update:
                checkVersion();
                break;
            case R.id.tv_account_manage:
                intent = new Intent(this, AccountManageActivity.class);
                break;
            case R.id.tv_common_problem:
                redirectActivity(FaqActivity.class);
                break;
            case R.id.tv_contact_us:
                redirectActivity(ContactUsActivity.class);
                break;
            case R.id.tv_novice_guide:
                intent = new Intent(this, GuidelinesWebActivity.class);
                break;
            case R.id.tv_password:
                intent = new Intent(this, ResetPasswordPage.class);
                break;
            case R.id.tv_user_agreement:
                intent = new Intent(this, AgreementActivity.class);
                break;
        }

        // Stays null for the four branches that act on their own.
        if (intent != null) {
            startActivity(intent);
        }
    }

    private void logout() {
        // The quit action runs only after the user confirms in the dialog.
        DialogUtil.createTextQADialog(this, null, getString(R.string.logout_title), getString(R.string.quit), getString(R.string.cancel), ContextCompat.getColor(this, R.color.holo_red_light), null, new DialogUtil.OnClickYesListener() {
            @Override
            public void onClickYes() {
                // Login data is cleaned and the manager and push service are torn down first. Only
                // then are the save-password flags cleared on the login data fetched afterwards,
                // and saved back.
                UserDataManager.getInstance().cleanLoginData();
                UserDataManager.destroy();
                PushDataManager.getInstance().stopPushService(mContext);
                PushDataManager.destroy();
                LoginBean loginData = UserDataManager.getInstance().getLoginData();
                loginData.setSaveEmailPwd(false);
                loginData.setSavePhonePwd(false);
                UserDataManager.getInstance().saveLoginData(loginData);
                // NEW_TASK with CLEAR_TASK leaves the login screen as the only activity in the
                // task.
                Intent intent = new Intent(mContext, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        });


    }

    private Disposable mDisposable;

    @Override
    protected void onDestroy() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            mDisposable = null;
        }
        super.onDestroy();
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 100 is the code checkVersion sets once the body has been read as text.
            if (msg.what == 100) {
                String data = (String) msg.obj;
                LogUtils.d(getVersionDesc(data));
                hideLoadingDialog();
                // An empty or null description means no update and shows a toast. Otherwise the
                // dialog text is the description followed by the size line, if there is one.
                if (TextUtils.isEmpty(getVersionDesc(data))) {
                    ToastUtil.showTipsDefault(mActivity, getString(R.string.latest_version));
                } else {
                    // Left does nothing; right opens the app market page for this package. The
                    // size line is added only when getVersionSize returns text, since
                    // Objects.toString turns null into an empty string.
                    UpdateFromMarketUtil.createUpdateDialog(mActivity, UpdateService.getVersionCode(), getVersionDesc(data) + Objects.toString(getVersionSize(data), ""), new UpdateFromMarketUtil.UpdateDialogClickListener() {
                        @Override
                        public void onLeft() {
                        }

                        @Override
                        public void onRight() {
                            UpdateFromMarketUtil.MarketUtil.openApplicationMarket(mActivity, mActivity.getPackageName(), "");
                        }
                    }, UpdateService.isForceUpdate());
                }
            }
        }
    };

    private void checkVersion() {
        // The loading dialog stays up until the handler processes the body or onError runs.
        showLoadingDialog();
        LansaTraClient.UPDATE.checkVersion(new UCCallback<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody responseBody) {
                try {
                    Message message = new Message();
                    // The body is read to a string on the callback thread. If reading fails, it
                    // ends as a failed check.
                    message.obj = responseBody.string();
                    message.what = 100;
                    handler.sendMessage(message);
                } catch (IOException e) {
                    e.printStackTrace();
                    // A read failure goes through the same path as a network error: a log entry,
                    // the network toast, and the loading dialog closes.
                    onError(e.getMessage(), e);
                }
            }

            @Override
            public void onError(String msg, Throwable e) {
                // Shows the toast and hides the dialog directly, without going through the
                // handler.
                LogUtils.d(msg + e.getMessage());
                ToastUtil.showTipsDefault(mActivity, getString(R.string.plz_check_your_network));
                hideLoadingDialog();
            }

            @Override
            public void onCompleted() {

            }
        });
    }

    /**
     * Reads the DESC value from an '&'-separated list of key=value pairs; for
     * "DESC=Fixes&SIZE=2097152" it returns "Fixes". A null or empty result leads the handler to
     * the latest-version toast.
     */
    private String getVersionDesc(String data) {
        String[] split = data.split("&");
        if (split == null || split.length == 0) {
            return null;
        }
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < split.length; i++) {
            String[] itemStr = split[i].split("=");
            if (itemStr == null || itemStr.length == 0) {
                return null;
            }
            if (split.length > 0) {
                if (itemStr != null && itemStr.length > 1) {
                    map.put(itemStr[0], itemStr[1]);
                    return map.get("DESC");
                } else {
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Walks the pairs in order and returns the formatted SIZE entry. A piece without '=' before it
     * ends the walk with null, and so does a body with no SIZE key.
     */
    private String getVersionSize(String data) {
        String[] split = data.split("&");
        if (split == null || split.length == 0) {
            return null;
        }
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < split.length; i++) {
            String[] itemStr = split[i].split("=");
            if (itemStr != null && itemStr.length > 1) {
                if (itemStr[0].equals("SIZE")) {
                    map.put(itemStr[0], itemStr[1]);
                    return getSize(map.get("SIZE"));
                }
            } else {
                return null;
            }
        }
        return null;
    }

    /**
     * Converts a byte count to megabytes for the app_size string, with a leading newline: 2097152
     * / (1024 × 1024) = 2.0. An empty or null size gives null; a non-numeric one makes parseDouble
     * throw NumberFormatException.
     */
    private String getSize(String size) {
        if (!TextUtils.isEmpty(size)) {
            double length = Double.parseDouble(size) / (1024 * 1024);
            return "\n" + getString(R.string.app_size, StringUtils.doubleParseString(length));
        } else {
            return null;
        }
    }
}
