/*
 * Binds one package row of the expired list. It shows the goods name, a status line built from the
 * package status and the end time when one is set, then lets the inherited setPackageBg style the
 * row from itemNum and position.
 */
package com.lanrotor.lansatra.view.viewholder;

import android.content.Context;
import android.view.ViewGroup;

import com.ixvonia.glocalmesdk.business_app.appmodol.OrderRelationVo;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.util.GoodsUtil;
import com.lanrotor.lansatra.util.UIUtils;

/**
 * Row of the expired list (expired, used up, cancelled, transferred or invalid packages): its
 * status and end time, greyed. A tap opens the package detail.
 */
public class TrafficPackageOverDueViewHolder extends TrafficPackageNotAvailableViewHolder {

    public TrafficPackageOverDueViewHolder(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public void bind(OrderRelationVo orderRelationVo, int itemNum, int position) {
        item = orderRelationVo;
        tvTrafficName.setText(item.getGoodsName());
        tvRemaining.setText(UIUtils.getString(R.string.traffic_package_status, UIUtils.getString(getStatusText(item.getStatus()))));
        // An expiry time of 0 or less counts as unset and leaves the text empty; any positive
        // value is formatted as "label: time".
        tvValidityPeriod.setText(item.getExpiryTime() > 0
                ? UIUtils.getString(R.string.package_detail_expiry_time) + ": " + GoodsUtil.getFormatTimeFollowSystem(item.getExpiryTime()) : "");
        setPackageBg(itemNum, position);
    }

    /**
     * Maps the status string to a string resource by exact, case-sensitive match, so null,
     * "expire" or any unknown value falls through to the invalid text.
     */
    private int getStatusText(String status) {
        if ("EXPIRE".equals(status)) return R.string.traffic_package_status_expire;
        if ("USE_END".equals(status)) return R.string.traffic_package_status_use_end;
        if ("UNSUBSCRIBE".equals(status)) return R.string.traffic_package_status_unsubscribe;
        if ("TRANSFER".equals(status)) return R.string.traffic_package_status_transfer;
        return R.string.traffic_package_status_invalid;
    }
}
