/*
 * Handles a password confirmed during registration or reset. start reads the flow name and its
 * JSON from the launch extras into emailData or phoneData. next validates the password, then
 * either forwards the data with the password to country selection (new email or phone
 * registration) or, for a phone reset, resets the password by SMS. A successful reset is followed
 * by a login that stores the credentials and goes home. next depends on the state start sets up,
 * so start must run first.
 */
package com.lanrotor.lansatra.view.pwdset;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.business_app.appmodol.LoggedInfo;
import com.ixvonia.glocalmesdk.common.callback.UCCallback;
import com.ixvonia.utils.utilcode.LogUtils;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.util.ToastUtil;
import com.lanrotor.lansatra.model.beans.LoginBean;
import com.lanrotor.lansatra.model.beans.RegEmailData;
import com.lanrotor.lansatra.model.beans.RegPhoneData;
import com.lanrotor.lansatra.model.util.UserDataManager;
import com.lanrotor.lansatra.util.JsonHelper;
import com.lanrotor.lansatra.util.MD5Util;
import com.lanrotor.lansatra.util.RegexUtil;

public class SetPwdPresenter extends SetPwdContract.Presenter {
	private static final String TAG = "SetPwdPresenter";

	private SetPwdContract.View view;

	/**
	 * Stays null when the extras lack it or hold an unknown value; next then validates the
	 * password and does nothing more.
	 */
	private String from;

	//电邮注册的数据
	private RegEmailData emailData;
	private RegPhoneData phoneData;

	public SetPwdPresenter(SetPwdContract.View view) {
		super(view);
		this.view = view;
	}

	@Override
	public void start() {
		// Skips the work when the activity is no longer active, for example after it has been
		// destroyed.
		if (!isActive(getActivity()))
			return;

		Intent intent = getActivity().getIntent();
		if (intent != null && intent.getExtras() != null) {
			Bundle bundle = intent.getExtras();

			// The flow value is reused as the key of its payload: with from set to
			// EXTRA_FROM_REGISTER_PHONE, the RegPhoneData JSON is read from that same key.
			from = bundle.getString(SetPwdContract.SET_PWD_EXTRA_FROM);
			if (!TextUtils.isEmpty(from)) {
				if (from.equals(SetPwdContract.EXTRA_FROM_REGISTER_EMAIL)) {
					String dataString = bundle.getString(SetPwdContract.EXTRA_FROM_REGISTER_EMAIL);
					if (!TextUtils.isEmpty(dataString)) {
						emailData = JsonHelper.parseObject(dataString, RegEmailData.class);
					}
				} else if (from.equals(SetPwdContract.EXTRA_FROM_REGISTER_PHONE)) {
					String dataString = bundle.getString(SetPwdContract.EXTRA_FROM_REGISTER_PHONE);
					if (!TextUtils.isEmpty(dataString)) {
						phoneData = JsonHelper.parseObject(dataString, RegPhoneData.class);
						// An smsType of 1 means a reset, so the heading and button switch to the
						// reset wording before the user types anything.
						if (phoneData.getSmsType() == 1) {
							//修改了提示文字
							view.setPwdTextTips(R.string.reset_pwd_title, R.string.complete_login);
						}
					}
				}

			}
		}

	}

	@Override
	public void next() {
		if (!isActive(getActivity()))
			return;

		String password = view.getPassword();
		// The empty check comes before the pattern check, so an empty field shows the "input
		// password" hint and not the rule hint.
		if (TextUtils.isEmpty(password)) {
			ToastUtil.showFailureTips(getActivity(),getActivity().getResources().getString(R.string.input_pwd_hint));
			return;
		} else if (!RegexUtil.isRegexPwd(password)) {
			ToastUtil.showFailureTips(getActivity(),getActivity().getString(R.string.set_pwd_hint));
			return;
		}

		// Calling equals on the constant keeps a null from safe from a NullPointerException and
		// sends it to neither branch.
		if (SetPwdContract.EXTRA_FROM_REGISTER_EMAIL.equals(from)) {
			if (emailData == null)
				return;

			// Only emailType 0 goes forward; any other value ends the tap with no feedback.
			if (emailData.getEmailType() == 0) {    //新注册的登录流程
				emailData.setPassword(password);

				Bundle bundle = new Bundle();
				String json = JsonHelper.toJSONString(emailData);
				// The flow is tagged under SELECT_COUNTRY_EXTRA_FROM, and the data travels under
				// the same flow key, now including the password.
				bundle.putString("SELECT_COUNTRY_EXTRA_FROM", SetPwdContract.EXTRA_FROM_REGISTER_EMAIL);
				bundle.putString(SetPwdContract.EXTRA_FROM_REGISTER_EMAIL, json);
				view.toSelectCountryCode(bundle);
			}

		} else if (SetPwdContract.EXTRA_FROM_REGISTER_PHONE.equals(from)) {
			if (phoneData == null)
				return;

			// The password is stored before the branch because both the reset call and dealLogin
			// read it back from phoneData.
			phoneData.setPassword(password);

			// smsType 0 is a new registration; every other value, including 1, takes the reset
			// path.
			if (phoneData.getSmsType() == 0) {  //新注册
				Bundle bundle = new Bundle();
				String json = JsonHelper.toJSONString(phoneData);
				bundle.putString("SELECT_COUNTRY_EXTRA_FROM", SetPwdContract.EXTRA_FROM_REGISTER_PHONE);
				bundle.putString(SetPwdContract.EXTRA_FROM_REGISTER_PHONE, json);
				view.toSelectCountryCode(bundle);
			} else {
				view.showLoading();
				// The account is the country code joined to the number, so code "44" with number
				// "7000" gives "447000"; the password is sent as its MD5 hash with the SMS code.
				addSubscription(LansaTraClient.APP.resetPasswordBySMS(phoneData.getCountryCode() + phoneData.getPhoneNumber(), phoneData.getSmsCode(), MD5Util.GetMD5Code(phoneData.getPassword()), new UCCallback() {
					@Override
					public void onSuccess(Object result) {
						// Loading stays visible here; dealLogin's callbacks hide it once the login
						// finishes.
						dealLogin();
					}

					@Override
					public void onError(String errorCode ,Throwable e) {
						e.printStackTrace();
						LogUtils.d(TAG,"errorCode="+errorCode+",Throwable = " + e.getMessage());
						ToastUtil.showCommonTips(getActivity(),e);
						view.hideLoading();
					}

					@Override
					public void onCompleted() {

					}
				}));
			}
		}
	}

	private void dealLogin() {

		// Unlike the reset call, the login passes the number and the country code separately and
		// sends the password without hashing.
		addSubscription(LansaTraClient.APP.loginMobile(phoneData.getPhoneNumber(), phoneData.getPassword(),phoneData.getCountryCode(), new UCCallback<LoggedInfo>() {
			@Override
			public void onSuccess(LoggedInfo loggedInfo) {
				LoginBean loginBean = new LoginBean(); //保存登录的信息
				loginBean.setLoginType(1);
				loginBean.setCountryCode(phoneData.getCountryCode());
				loginBean.setPhone(phoneData.getPhoneNumber());
				loginBean.setPwdPhone(phoneData.getPassword());     //这里保存明文
				loginBean.setPwdPhoneMd5(MD5Util.GetMD5Code(phoneData.getPassword()));
				loginBean.setSavePhone(true);

				UserDataManager userDataManager = UserDataManager.getInstance();
				userDataManager.saveLoginData(loginBean);
				userDataManager.saveLoggedIdVo(loggedInfo);

				// Runs only after both records are saved, so home can read the stored login.
				view.toHomePage(R.string.complete_reset_password);
			}

			@Override
			public void onError(String errorCode ,Throwable e) {
				e.printStackTrace();
				LogUtils.d(TAG,"errorCode="+errorCode+",Throwable = " + e.getMessage());
				ToastUtil.showCommonTips(getActivity(),e);
				view.hideLoading();
			}

			@Override
			public void onCompleted() {
				// Completion hides loading, while errors hide it in onError.
				view.hideLoading();
			}
		}));
	}

}
