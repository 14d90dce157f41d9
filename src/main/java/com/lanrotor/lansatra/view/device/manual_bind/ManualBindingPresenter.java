/*
 * Carries out device binding for the manual bind screen. bindDevice sends the IMEI and password
 * through APP.addGroup with the force flag false; for one error code it asks the user in a dialog
 * and, on confirmation, forceBindDevice repeats the call with the flag true. Each request is
 * registered through addSubscription, and both paths show the loading dialog first and go to the
 * success screen on success. bindClickable enables the button only when both fields have text, and
 * start fills the fields from intent extras.
 */
package com.lanrotor.lansatra.view.device.manual_bind;

import android.content.Intent;
import android.text.TextUtils;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.common.callback.UCCallback;
import com.ixvonia.glocalmesdk.common.mina.msg.G2RestartDeviceRsp;
import com.ixvonia.utils.utilcode.LogUtils;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.util.DialogUtil;
import com.lanrotor.lansatra.base_view.util.ToastUtil;
import com.lanrotor.lansatra.http.LansaTraCallback;
import com.lanrotor.lansatra.http.HttpCallback;
import com.lanrotor.lansatra.util.ImControl;

public class ManualBindingPresenter extends ManualBindingContract.Presenter {

    /**
     * Kept with the narrower View type because the constructor passes super only a BaseView, while
     * the methods here need getIMEI, btnClickable and the rest.
     */
    private ManualBindingContract.View view;

    public ManualBindingPresenter(ManualBindingContract.View view) {
        super(view);
        this.view = view;
    }

    private static final String TAG = "ManualBindingPresenter";

    @Override
    public void bindDevice() {
        // onCompleted here is empty, so the success and error callbacks each hide the loading
        // dialog themselves.
        view.showLoading();

        /*
         *添加设备
         */
        addSubscription(LansaTraClient.APP.addGroup(view.getIMEI(), view.getPwd(), "", false, new LansaTraCallback<>(new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object m) {
                view.hideLoading();
                view.toSuccessBind();
            }

            @Override
            public void onError(String code, Throwable throwable) {
                throwable.printStackTrace();
                LogUtils.d(TAG, "errorCode=" + code + ",Throwable = " + throwable.getMessage());
                view.hideLoading();
                // Only this code leads to the confirmation dialog, which shows the server message;
                // any other code shows a toast built from the throwable.
                if (TextUtils.equals(code, "01080009")) {
                    //根据返回提示的强制绑定
                    DialogUtil.createTextQADialog(getActivity(), getActivity().getString(R.string.warm_tips), throwable.getMessage(),
                            getActivity().getString(R.string.confirm), getActivity().getString(R.string.cancel), null, new DialogUtil.OnClickYesListener() {
                                @Override
                                public void onClickYes() {
                                    // Only the yes listener is supplied, so only confirming starts
                                    // the forced bind.
                                    forceBindDevice();
                                }
                            });
                } else {
                    ToastUtil.showCommonTips(getActivity(), throwable);
                }
            }

            @Override
            public void onCompleted() {

            }
        })));

    }

    /**
     * 强制绑定添加设备
     */
    private void forceBindDevice() {
        view.showLoading();
        // The fields are read again from the view, so any edits made while the dialog was open are
        // what gets sent; the last argument true requests forced binding.
        addSubscription(LansaTraClient.APP.addGroup(view.getIMEI(), view.getPwd(), "", true, new LansaTraCallback<>(new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object m) {
                view.toSuccessBind();
            }

            @Override
            public void onError(String code, Throwable throwable) {
                throwable.printStackTrace();
                LogUtils.d(TAG, "errorCode=" + code + ",Throwable = " + throwable.getMessage());
                view.hideLoading();
                ToastUtil.showCommonTips(getActivity(), throwable);
            }

            @Override
            public void onCompleted() {
                // On this path the loading dialog is hidden in onCompleted rather than in
                // onSuccess.
                view.hideLoading();
            }
        })));
    }

    @Override
    public void bindClickable() {
        // Both fields must be non-empty: "123" with "" disables the button, while "123" with "p"
        // enables it; TextUtils.isEmpty also treats null as empty.
        if (!TextUtils.isEmpty(view.getIMEI()) && !TextUtils.isEmpty(view.getPwd())) {
            view.btnClickable(true);
        } else {
            view.btnClickable(false);
        }
    }

    @Override
    public void start() {

        Intent intent = getActivity().getIntent();
        // Without extras only the button state is set; with extras both fields are filled and a
        // bind starts at once.
        if (intent.getExtras() != null) {
            view.setIMEI(intent.getExtras().getString(ManualBindingContract.DEVICE_IMEI));
            view.setPwd(intent.getExtras().getString(ManualBindingContract.DEVICE_PASSWORD));
            bindDevice();
        }
        // Runs after any prefill so the button reflects the filled values, because the activity
        // has not attached its text watcher yet.
        bindClickable();
        registerMessageReceiver();
    }

    private void registerMessageReceiver() {
    }

    /**
     * 转到在线客服聊天界面
     */
    @Override
    public void toServicePage() {
        ImControl.getInstance().gotoChatActivity(getActivity());
    }

    @Override
    public void restartDevice() {
        // The restart result is only logged, and toSuccessBind below runs as soon as the request
        // is issued, without waiting for this callback.
        LansaTraClient.DEVICE.restartDevice(new UCCallback<G2RestartDeviceRsp>() {
            @Override
            public void onSuccess(G2RestartDeviceRsp g2RestartDeviceRsp) {
                LogUtils.d(TAG, "重启成功");
            }

            @Override
            public void onError(String errorCode, Throwable throwable) {
                LogUtils.d(TAG, "重启失败");
            }

            @Override
            public void onCompleted() {

            }
        });
        view.toSuccessBind();
    }

}
