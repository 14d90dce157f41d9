/*
 * Drives the voucher top-up screen. It asks for camera permission before opening the scanner,
 * submits voucher codes to the backend, and turns the outcome into view callbacks and a
 * balance-change event. For one result code it instead shows a confirmation dialog that resubmits
 * with force set. The view passed in serves both as the base presenter's view and as the typed
 * target of the callbacks.
 */
package com.lanrotor.lansatra.view.recharge_card;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.business_app.appmodol.RechargeCardVo;
import com.ixvonia.utils.utilcode.LogUtils;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.util.DialogUtil;
import com.lanrotor.lansatra.base_view.util.ToastUtil;
import com.lanrotor.lansatra.event.EventMsg;
import com.lanrotor.lansatra.http.LansaTraCallback;
import com.lanrotor.lansatra.http.HttpCallback;
import com.lanrotor.lansatra.util.ImControl;
import com.lanrotor.lansatra.util.PermissionUtil;
import com.lanrotor.lansatra.util.RxBus;
import com.lanrotor.lansatra.view.scan.ZbarScanPage;

import java.util.List;

public class RechargeCardPresenter extends RechargeCardContact.Presenter {

    private RechargeCardContact.View view;

    public RechargeCardPresenter(RechargeCardContact.View view) {
        super(view);
        this.view = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void goToScanPage() {
        // The scanner opens only after CAMERA is granted; a refusal just shows a tip asking the
        // user to enable the camera.
        PermissionUtil.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA},
                new PermissionUtil.PermissionCallback() {
                    @Override
                    public void onPermissionSuccess(List<String> perms) {
                        Intent intent = new Intent(getActivity(), ZbarScanPage.class);
                        intent.putExtra(ZbarScanPage.EXTRA_SCAN_TYPE, ZbarScanPage.SCAN_TYPE_VOUCHER);
                        // Started for a result, so the scan comes back to the activity's
                        // onActivityResult under REQUEST_SCAN, tagged with the voucher scan type.
                        getActivity().startActivityForResult(intent, RechargeCardActivity.REQUEST_SCAN);
                    }

                    @Override
                    public void onPermissionFail(List<String> perms) {
                        ToastUtil.showTipsDefault(getActivity(), R.string.plz_open_camera);
                    }
                });
    }

    @Override
    public void doSubmit(String voucherCode, boolean force) {
        view.showLoading();
        // The request is handed to addSubscription. Both outcome callbacks call hideLoading first,
        // to balance the showLoading above.
        addSubscription(LansaTraClient.APP
                .topUpByVoucher(voucherCode, force, new LansaTraCallback<RechargeCardVo>(new HttpCallback<RechargeCardVo>() {
                    @Override
                    public void onSuccess(RechargeCardVo vo) {
                        view.hideLoading();
                        LogUtils.d("onSuccess 充值码充值成功 ");
                        // The balance-change event is posted before rechargeSuccess, so anything
                        // listening on RxBus learns of the new balance. The second argument tags
                        // the top-up as voucher-based.
                        EventMsg msg = new EventMsg<>("EVENT_BALANCE_CHANGE", "TOP_UP_BY_VOUCHER");
                        RxBus.getInstance().post(msg);
                        view.rechargeSuccess(vo);
                    }

                    @Override
                    public void onError(String resultCode, Throwable throwable) {
                        view.hideLoading();
                        //充值码充值组织插队强制扣费
                        if (TextUtils.equals(resultCode, "01140042")){
                            DialogUtil.createTextQADialog(getActivity(),
                                    getActivity().getString(R.string.warm_tips),
                                    throwable.getMessage(),
                                    getActivity().getString(R.string.charge),
                                    getActivity().getString(R.string.cancel),
                                    ContextCompat.getColor(getActivity(), R.color.theme_color), null, new DialogUtil.OnClickYesListener() {
                                        @Override
                                        public void onClickYes() {
                                            doSubmit(voucherCode, true);
                                        }
                                    });
                            return;
                        }

                        // Any other error is shown as a common tip built from the throwable.
                        ToastUtil.showCommonTips(getActivity(), throwable);

                    }

                    @Override
                    public void onCompleted() {

                    }
                })));
    }

    @Override
    public void toServicePage() {
        ImControl.getInstance().gotoChatActivity(getActivity());
    }
}
