/*
 * Row holder for a package that cannot be used at the current location. It inflates the
 * traffic-status row and greys the name. It shows the name, the remaining amount and a
 * not-available notice where the validity period would be, and it shapes its card by its place in
 * the section. A tap anywhere on the row opens PackageDetailActivity for the bound package.
 */
package com.lanrotor.lansatra.view.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvonia.glocalmesdk.business_app.appmodol.OrderRelationVo;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.util.GoodsUtil;
import com.lanrotor.lansatra.util.UIUtils;
import com.lanrotor.lansatra.view.packages.PackageDetailActivity;

/**
 * Row for a usable package that does not cover the current country: greyed, without the priority
 * switch. A tap opens the package detail.
 */
public class TrafficPackageNotAvailableViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    protected Context mContext;
    /**
     * This is set by bind and stays null until then; onClick checks it.
     */
    protected OrderRelationVo item;
    protected TextView tvTrafficName, tvRemaining, tvValidityPeriod;
    private RelativeLayout rlContent;
    private View divider;

    public TrafficPackageNotAvailableViewHolder(Context context, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(R.layout.item_traffic_status, parent, false));
        mContext = context;
        tvTrafficName = itemView.findViewById(R.id.tv_traffic_name);
        tvRemaining = itemView.findViewById(R.id.tv_remaining);
        tvValidityPeriod = itemView.findViewById(R.id.tv_validity_period);
        rlContent = itemView.findViewById(R.id.rl_content);
        divider = itemView.findViewById(R.id.divider);
        // The grey is set once here; this holder only ever shows unusable packages, so rebinding
        // does not need to reset it.
        tvTrafficName.setTextColor(UIUtils.getColor(R.color.gray_text));
        itemView.setOnClickListener(this);
    }

    public void bind(OrderRelationVo orderRelationVo, int itemNum, int position) {
        item = orderRelationVo;
        tvTrafficName.setText(item.getGoodsName());
        // The remaining amount is formatted by GoodsUtil.mb2HurmanUnit and put into the
        // traffic_format_remaining_count text.
        tvRemaining.setText(UIUtils.getString(R.string.traffic_format_remaining_count, GoodsUtil.mb2HurmanUnit(item.getSurplusFlowbyte())));
        tvValidityPeriod.setText(R.string.traffic_location_not_available);
        setPackageBg(itemNum, position);
    }

    /** Same shapes as the available rows: one card per section. */
    protected void setPackageBg(int itemNum, int position) {
        // With itemNum 3, position 0 gets the rounded top, 1 plain white and 2 the rounded bottom.
        // An itemNum of 1 or 0 gives the single rounded card whatever the position.
        if (itemNum <= 1) {
            rlContent.setBackgroundResource(R.drawable.shape_item_package_bg_single_white_circle);
        } else if (position == 0) {
            rlContent.setBackgroundResource(R.drawable.shape_item_package_bg_top_white_circle);
        } else if (position == itemNum - 1) {
            rlContent.setBackgroundResource(R.drawable.shape_item_package_bg_bottom_white_circle);
        } else {
            rlContent.setBackgroundColor(Color.WHITE);
        }
        // A divider shows under every row but the section's last: with 3 rows, at positions 0 and
        // 1 only.
        divider.setVisibility(itemNum > 1 && position < itemNum - 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // A tap before the first bind does nothing.
        if (item != null) {
            PackageDetailActivity.startActivity(mContext, item);
        }
    }
}
