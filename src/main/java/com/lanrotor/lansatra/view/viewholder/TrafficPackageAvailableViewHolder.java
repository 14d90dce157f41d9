/*
 * Shows one owned traffic package as a card row and handles its two taps. bind writes the
 * remaining flow, the remaining validity or an activation deadline, and either a status tag or a
 * switch button, then picks the card shape from the row's place in its group. A tap on the row
 * opens PackageDetailActivity. A tap on the switch opens a confirm dialog, and yes sends
 * LansaTraClient.APP.topPackageInst, which on success shows a toast and posts EVENT_TOP_PACKAGE on
 * RxBus. bind must run before either tap, and unBind cancels the latest request.
 */
package com.lanrotor.lansatra.view.viewholder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.business_app.appmodol.OrderRelationVo;
import com.ixvonia.glocalmesdk.common.callback.UCSubscription;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.util.DialogUtil;
import com.lanrotor.lansatra.base_view.util.ToastUtil;
import com.lanrotor.lansatra.event.EventMsg;
import com.lanrotor.lansatra.http.LansaTraCallback;
import com.lanrotor.lansatra.http.HttpCallback;
import com.lanrotor.lansatra.util.GoodsUtil;
import com.lanrotor.lansatra.util.RxBus;
import com.lanrotor.lansatra.util.TimeUtil;
import com.lanrotor.lansatra.util.UIUtils;
import com.lanrotor.lansatra.view.packages.PackageDetailActivity;
import com.lanrotor.lansatra.view.traffic.MyTrafficActivity;

public class TrafficPackageAvailableViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @BindView(R.id.tv_feature)
    TextView tvFeature;
    @BindView(R.id.tv_traffic_name)
    TextView tvTrafficName;
    @BindView(R.id.tv_validity_period)
    TextView tvValidityPeriod;
    @BindView(R.id.tv_traffic_in_use)
    TextView tvTrafficInUse;
    @BindView(R.id.tv_remaining)
    TextView tvRemaining;
    @BindView(R.id.tv_traffic_switch_on)
    TextView tvTrafficSwitchOn;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.divider)
    View divider;

    /**
     * Order last bound; both click paths read it, and bind changes it in place when it forces
     * IN_USING.
     */
    private OrderRelationVo item;

    private Context mContext;
    private String imei;
    private UCSubscription mUcSubscription;

    /**
     * Only this constructor sets mContext and imei; the View-only one leaves both null, so the
     * click paths need this one.
     */
    public TrafficPackageAvailableViewHolder(Context context, ViewGroup parent, String deviceImei) {
        this(LayoutInflater.from(context).inflate(R.layout.item_traffic_status, parent, false));
        mContext = context;
        imei = deviceImei;
    }

    public TrafficPackageAvailableViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
        view.setOnClickListener(this);
    }

    public void bind(OrderRelationVo orderRelationVo, int itemNum, int position, boolean isDeviceOnline, boolean isLocated, int availableCount) {
        item = orderRelationVo;
        tvTrafficName.setText(item.getGoodsName());

        // This type check ignores case. For DISC the total starts at getFlowByte, falls back to
        // the first accumulated entry's total and then to the attr map's flow size, and the first
        // entry's accumulated flow is subtracted from it.
        if ("DISC".equalsIgnoreCase(item.getGoodsType())) {
            double flowByte = 0;
            double accumlateFlow = 0;
            // 取原套餐流量数据
            flowByte = item.getFlowByte();
            // 取累加流量包流量
            if (item.getAccumulatedFlowList() != null && item.getAccumulatedFlowList().size() > 0) {
                if (flowByte <= 0) {
                    flowByte = item.getAccumulatedFlowList().get(0).getTotalFlow();
                }
                accumlateFlow = item.getAccumulatedFlowList().get(0).getAccumulatedFlow();
            }

            // 加赠卡流量大小兼容
            if (flowByte <= 0 && item.getAttrMap() != null) {
                // getFlowSize is divided by 1024 * 1024, so 2147483648 becomes 2048.0.
                flowByte = Math.max(flowByte, item.getAttrMap().getFlowSize() / (1024 * 1024.0));
            }

            double remaingFlow = 0;
            // Usage past the total clamps to zero rather than going negative: a total of 1024 with
            // 300 used gives 724, and with 2000 used gives 0.
            if (flowByte >= accumlateFlow) {
                remaingFlow = flowByte - accumlateFlow;
            }

            String msg = String.format("%1s:%2s", UIUtils.getString(R.string.trffic_high_speed), GoodsUtil.mb2HurmanUnit(remaingFlow));
            tvRemaining.setText(msg);

        } else if ("PKAG".equalsIgnoreCase(item.getGoodsType())) {
            // PKAG shows the surplus value directly; any other type leaves tvRemaining as a
            // recycled holder last set it.
            tvRemaining.setText(UIUtils.getString(R.string.traffic_format_remaining_count, GoodsUtil.mb2HurmanUnit(item.getSurplusFlowbyte())));
        }

        // Expiry counts only when both times are positive: effective 0 with expiry 5000 yields 0
        // and falls through to the deadline or unused branch.
        long millTime = item.getEffectiveTime() > 0 && item.getExpiryTime() > 0 ? item.getExpiryTime() : 0;
        // 以到期时间的判断，有的流量包未使用，到期时间会为0
        if (millTime > 0) {
            String msg = GoodsUtil.getDiffTimeWithFormateDayHourMin(millTime);
            msg = String.format("%1s:%2s", UIUtils.getString(R.string.traffic_period_remaining), msg);
            tvValidityPeriod.setText(msg);
            tvValidityPeriod.setTextColor(Color.parseColor("#FF999999"));
        } else if (item.getActiveDeadline() > 0) {
            // The deadline passed on is TimeUtil.getNextDaysTimeInMillis of the create time and
            // getActiveDeadline, and the remaining time is formatted into the use-in-time string.
            String msg = GoodsUtil.getDiffTimeWithFormateDayHourMin(TimeUtil.getNextDaysTimeInMillis(item.getCreateTime(), item.getActiveDeadline()));
            msg = UIUtils.getString(R.string.traffic_please_use_in_time, msg);
            tvValidityPeriod.setText(msg);
            tvValidityPeriod.setTextColor(Color.parseColor("#FFF12773"));
        } else {
            // 未使用
            String status = UIUtils.getString(R.string.traffic_package_status_unused);
            status = UIUtils.getString(R.string.traffic_package_status, status);
            tvValidityPeriod.setText(status);
            tvValidityPeriod.setTextColor(Color.parseColor("#FF999999"));
        }

        // Unlike the check above, this one is case-sensitive. When availableCount is 1, the tag
        // shows in use, not activated or valid, and the switch stays hidden. Otherwise the tag
        // shows in use or the top flag, and only packages with neither get the switch.
        if ("PKAG".equals(item.getGoodsType()) || "DISC".equals(item.getGoodsType())) {
            if (availableCount == 1) {
                //国家地区当前包展示使用中、未激活、有效
                if (isDeviceOnline && item.isRealUsing()) {// 增加一个绑定状态的限制, 如果当前套餐是使用的才标识
                    tvTrafficInUse.setText(R.string.traffic_in_use);
                    tvTrafficInUse.setVisibility(View.VISIBLE);
                    tvTrafficSwitchOn.setVisibility(View.GONE);
                    tvTrafficInUse.setTextColor(Color.parseColor("#FFF12773"));
                    item.setStatus("IN_USING");//正在使用的套餐强制设置为使用中
                } else if ("NOT_ACTIVATED".equalsIgnoreCase(item.getStatus())) {
                    tvTrafficInUse.setText(R.string.not_activated);
                    tvTrafficInUse.setVisibility(View.VISIBLE);
                    tvTrafficSwitchOn.setVisibility(View.GONE);
                    tvTrafficInUse.setTextColor(Color.parseColor("#FFF12773"));
                } else if ("VALID".equalsIgnoreCase(item.getStatus())) {
                    tvTrafficInUse.setText(R.string.valid);
                    tvTrafficInUse.setVisibility(View.VISIBLE);
                    tvTrafficSwitchOn.setVisibility(View.GONE);
                    tvTrafficInUse.setTextColor(Color.parseColor("#FFF12773"));
                } else {
                    // Neither view is shown for any other status.
                    tvTrafficInUse.setVisibility(View.GONE);
                    tvTrafficSwitchOn.setVisibility(View.GONE);
                }
            } else {
                // 我的流量展示流量切换开关
                if (isDeviceOnline && item.isRealUsing()) {// 增加一个绑定状态的限制, 如果当前套餐是使用的才标识
                    tvTrafficInUse.setText(R.string.traffic_in_use);
                    tvTrafficInUse.setVisibility(View.VISIBLE);
                    tvTrafficSwitchOn.setVisibility(View.GONE);
                    tvTrafficInUse.setTextColor(Color.parseColor("#FFF12773"));
                    item.setStatus("IN_USING");//正在使用的套餐强制设置为使用中
                } else if ("1".equals(item.getTopFlag())) {
                    tvTrafficInUse.setText(R.string.traffic_in_top_flag);
                    tvTrafficInUse.setVisibility(View.VISIBLE);
                    tvTrafficSwitchOn.setVisibility(View.GONE);
                    tvTrafficInUse.setTextColor(Color.parseColor("#FFF12773"));
                } else {
                    tvTrafficInUse.setVisibility(View.GONE);
                    // The switch is the only control that leads to topPackageInst; rows already in
                    // use or on top never get it.
                    tvTrafficSwitchOn.setVisibility(View.VISIBLE);
                }
            }
        }

        setPackageBg(itemNum, position);
    }


    /**
     * itemNum is the row count of the group and position is this row's index in it. With 3 rows, 0
     * gets the top shape and a divider, 1 a plain white fill and a divider, and 2 the bottom shape
     * and no divider. A group of 1 or fewer rows gets the single shape.
     */
    private void setPackageBg(int itemNum, int position) {
        if (itemNum <= 1) {
            rlContent.setBackgroundResource(R.drawable.shape_item_package_bg_single_white_circle);
            divider.setVisibility(View.GONE);
        } else if (position == 0) {
            rlContent.setBackgroundResource(R.drawable.shape_item_package_bg_top_white_circle);
            divider.setVisibility(View.VISIBLE);
        } else if (position == (itemNum - 1)) {
            rlContent.setBackgroundResource(R.drawable.shape_item_package_bg_bottom_white_circle);
            divider.setVisibility(View.GONE);
        } else {
            rlContent.setBackgroundColor(Color.WHITE);
            divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // A tap before the first bind does nothing.
        if (item == null) {
            return;
        }

        PackageDetailActivity.startActivity(mContext, item);
    }

    @OnClick(R.id.tv_traffic_switch_on)
    public void onViewClicked(View view) {
        // @OnClick binds only this id, so the check passes for every ButterKnife call.
        if (view.getId() == R.id.tv_traffic_switch_on) {
            onTopPackageInst();
        }
    }

    /**
     * top package inst
     */
    private void onTopPackageInst() {
        // Nothing is sent unless the user confirms, and doRequestTopInst then gets the
        // constructor's imei.
        DialogUtil.createTextQADialog(
                mContext,
                UIUtils.getString(R.string.package_set_priority_title),
                UIUtils.getString(R.string.my_traffic_switch_tips),
                UIUtils.getString(R.string.package_set_priority_ok),
                UIUtils.getString(R.string.cancel),
                null,
                new DialogUtil.OnClickYesListener() {
                    @Override
                    public void onClickYes() {
                        doRequestTopInst(imei);
                    }

                });
    }

    /**
     * request top package inst
     */
    private void doRequestTopInst(String deviceImei) {
        // mContext must be a MyTrafficActivity, or this cast throws ClassCastException.
        MyTrafficActivity activity = (MyTrafficActivity) mContext;
        String argImei = "";
        // The activity's deviceImei (the device shown now) wins. The constructor's imei is used
        // only when that one is null or empty.
        if (activity.deviceImei != null && !activity.deviceImei.isEmpty()) {
            argImei = activity.deviceImei;
        } else {
            argImei = deviceImei;
        }
        // 1-流量包 2-流量卡
        String type = "PKAG".equals(item.getGoodsType()) ? "1" : "2";
        // The subscription is kept so unBind can cancel it; a second request replaces the
        // reference to the first.
        mUcSubscription = LansaTraClient.APP.topPackageInst(argImei, item.getRelationId(), type, new LansaTraCallback<>(new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                ToastUtil.showTipsDefault(mContext, UIUtils.getString(R.string.set_priority_success));
                // 重新刷新包列表
                RxBus.getInstance().post(new EventMsg<>("EVENT_TOP_PACKAGE"));
            }

            @Override
            public void onError(String errorCode, Throwable throwable) {
                // Errors are reported only when mContext is an Activity; otherwise they are
                // dropped with no message.
                if (!(mContext instanceof Activity)) {
                    return;
                }
                ToastUtil.showFailureTips(mContext, UIUtils.getString(R.string.error_please_check_network));
            }

            @Override
            public void onCompleted() {
            }
        }));
    }

    /**
     * With no request sent, mUcSubscription is null and this does nothing.
     */
    public void unBind() {
        if (mUcSubscription != null) {
            mUcSubscription.cancel();
        }
    }
}
