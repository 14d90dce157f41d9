/*
 * Feeds an expandable list of purchase records: each BuyRecordData is a month group and each
 * AccountChangeVo in it is a child row. setData only swaps the list reference and does not notify
 * the list view. Group and child views are recycled through holders kept in the view tag.
 * ChildViewHolder labels each record by first classifying its handle type with changeType and then
 * refining by handle type and pay method. A pending record also shows an icon that opens a
 * question dialog, whose no-button callback starts a chat.
 */
package com.lanrotor.lansatra.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvonia.glocalmesdk.business_app.appmodol.AccountChangeVo;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.util.DialogUtil;
import com.lanrotor.lansatra.model.beans.BuyRecordData;
import com.lanrotor.lansatra.util.ImControl;

import java.util.List;

import org.joda.time.DateTime;

/**
 * 购买记录
 */
public class BuyRecordAdapter extends BaseExpandableListAdapter {
    /**
     * Used for strings, colors and the pending dialog; group and child views are inflated from the
     * parent's context instead.
     */
    private Context mContext;
    private List<BuyRecordData> mList;

    public BuyRecordAdapter(Context context){
        mContext = context;
    }

    /**
     * Stores the list as is, without copying or notifying; a null list makes getGroupCount return
     * 0.
     */
    public void setData(List<BuyRecordData> list){
        mList = list;
    }

    @Override
    public int getGroupCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose AccountChangeVo list is null has no children.
        return mList.get(groupPosition).getAccountChangeVo() == null ? 0 : mList.get(groupPosition).getAccountChangeVo().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mList.get(groupPosition).getAccountChangeVo().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions and change when the list changes; hasStableIds reports false to
        // match.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        MonthViewHolder holder = null;
        // The first use inflates the row and keeps its holder in the view tag. A recycled
        // convertView reuses that holder, so setData must reset every view it touches.
        if (null == convertView) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_buy_record, parent, false);
            holder = new MonthViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MonthViewHolder) convertView.getTag();
        }
        holder.setData(mList.get(groupPosition), groupPosition);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder = null;
        if (null == convertView) {
            // Child rows use their own layout and holder type, so a convertView passed here is
            // expected to carry a ChildViewHolder tag.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_purchase_record, parent, false);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        holder.setData(mList.get(groupPosition).getAccountChangeVo().get(childPosition));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class MonthViewHolder {

        @BindView(R.id.tv_month)
        TextView tvMonth;

        MonthViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        private void setData(BuyRecordData data, int groupPosition) {
            // The first group's month label is hidden and every later one is shown. Both branches
            // are needed because recycled rows keep their previous visibility.
            if(groupPosition == 0){
                tvMonth.setVisibility(View.GONE);
            }else{
                tvMonth.setVisibility(View.VISIBLE);
            }
            tvMonth.setText(data.getMonth());
        }
    }

    class ChildViewHolder {

        @BindView(R.id.tv_goods_name)
        TextView tvGoodsName;
        @BindView(R.id.tv_create_time)
        TextView tvCreateTime;
        @BindView(R.id.tv_amount)
        TextView tvAmount;
        @BindView(R.id.tv_pay_state)
        TextView tvPayState;
        @BindView(R.id.img_pending_question)
        ImageView imgPending;

        /**
         * Values returned by changeType for the two main categories, which setData compares with
         * equals.
         */
        private String SUBSTRACT  = "SUBSTRACT";
        private String ADD = "add";

        ChildViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        private void setData(AccountChangeVo data) {
            // A null name list shows the generic charge label; a non-empty one shows its first
            // name.
            if (data.getGoodsNameList() != null) {
                if (data.getGoodsNameList().length > 0) {
                    tvGoodsName.setText(data.getGoodsNameList()[0]);
                }
            } else {
                tvGoodsName.setText(R.string.charge);
            }
            // createTime becomes a Joda DateTime and is formatted with the pattern from
            // R.string.date_format.
            DateTime dateTime = new DateTime(data.getCreateTime());
            tvCreateTime.setText(dateTime.toString(mContext.getString(R.string.date_format)));
            // Amount is in hundredths. For example, 1250 becomes 12.5, and the total label,
            // currency type and 12.5 are joined with no spaces.
            String amount = mContext.getString(R.string.total) + data.getCurrencyType() + data.getAmount() / 100.0;
            tvAmount.setText(amount);

            String handType = data.getHandleType();
            String changeType = changeType(handType);
            // Stays empty for NO_CHANGE types unless the unsubscribe check below applies.
            String payState = "";
            if (changeType.equals(SUBSTRACT)) {
                payState = mContext.getString(R.string.expenses);
            } else if (changeType.equals(ADD)) {
                // Additions are refined by handle type, and direct recharges are split further by
                // pay method. Unknown methods, REWARD and BATCH_PROXYRECHARGE fall back to the
                // generic charge label.
                if ("DIRECT_RECHARGE".equals(handType)) {
                    String payMethod = data.getPayMethod();
                    if ("PAYPAL".equals(payMethod)) {
                        payState = mContext.getString(R.string.recharge_paypal);
                    } else if ("UNIONPAY".equals(payMethod)) {
                        payState = mContext.getString(R.string.recharge_unionpay);
                    } else if ("ALIPAY".equals(payMethod)) {
                        payState = mContext.getString(R.string.recharge_alipay);
                    } else if ("WEIXIN".equals(payMethod)) {
                        payState = mContext.getString(R.string.recharge_wechart);
                    } else {
                        payState = mContext.getString(R.string.charge);
                    }
                } else if ("REVERSE_PACKAGE".equals(handType)) {
                    payState = mContext.getString(R.string.reverse_package);
                } else if ("PROXY_RECHARGE".equals(handType)) {
                    payState = mContext.getString(R.string.recharge_recharge);
                } else if ("TOPUP_RECHARGE".equals(handType)) {
                    payState = mContext.getString(R.string.recharge_code_recharge);
                } else if ("COMPENSATION".equals(handType)) {
                    payState = mContext.getString(R.string.recharge_cancel_package);
                } else {
                    payState = mContext.getString(R.string.charge);
                }
            } else {
                if ("PENDING".equals(handType)) {
                    payState = mContext.getString(R.string.pending);
                }
            }

            // Applied after classification and matched ignoring case, so this type gets the
            // reverse-package label even though changeType returns NO_CHANGE for it.
            if("UNSUBSCRIBE_ORDER_RELATION".equalsIgnoreCase(handType)){
                payState = mContext.getString(R.string.reverse_package);
            }

            // Set on every bind so recycled rows do not keep the last state; INVISIBLE keeps the
            // icon's layout space.
            if ("PENDING".equals(handType)) {
                imgPending.setVisibility(View.VISIBLE);
            } else {
                imgPending.setVisibility(View.INVISIBLE);
            }
            tvPayState.setText(payState);

            // A new listener replaces the previous one on each bind. It does not use data, so
            // every row opens the same dialog.
            imgPending.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPendingDialog();
                }
            });
        }

        private void showPendingDialog() {
            // Builds the pending explanation dialog. The no-button callback opens the chat screen
            // through ImControl, and the last argument is passed as null.
            DialogUtil.createTextQADialog(mContext, mContext.getString(R.string.pending), mContext.getString(R.string.order_pending_tips), mContext.getString(R.string.know), mContext.getString(R.string.contact_service),
                    ContextCompat.getColor(mContext, R.color.dialog_cancel), new DialogUtil.OnClickNoListener() {
                        @Override
                        public void onClickNo() {
                            ImControl.getInstance().gotoChatActivity(mContext);
                        }
                    }, null);
        }

        /**
         * Classifies a handle type by exact, case-sensitive match. Deduction types give SUBSTRACT,
         * credit types give ADD, PENDING gives PENDING, and anything else, null included, gives
         * NO_CHANGE. For example, TRANSFER_REWARD maps to SUBSTRACT while REWARD maps to ADD.
         */
        private String changeType(String handType) {
            //记录是扣费还是从正支付成功
            String transaType;
            if ("CYCLE_DEDUCTION_MONTH".equals(handType)        //周期扣费（月）
                    || "CYCLE_DEDUCTION_MONTH".equals(handType)
                    || "PROXY_DEDUCT".equals(handType)        //代理扣款
                    || "CYCLE_DEDUCTION_DAY".equals(handType)        //周期扣费(天)
                    || "TRANSFER_AMOUNT".equals(handType)        //转账
                    || "TRANSFER_REWARD".equals(handType)        //转账奖赏
                    || "TRANSFER_COMPENSATE".equals(handType)        //转账本币补偿
                    || "SELL_TOPUPCODEBATCH".equals(handType)        //代理商出售充值码
                    || "ORDER".equals(handType)) {        //资费扣款
                //扣费
                transaType = SUBSTRACT;
            } else if ("BATCH_PROXYRECHARGE".equals(handType)        //批量代充
                    || "PROXY_RECHARGE".equals(handType)        //充值
                    || "DIRECT_RECHARGE".equals(handType)        //直充
                    || "TOPUP_RECHARGE".equals(handType)        //充值码充值
                    || "REWARD".equals(handType)        //赏金
                    || "COMPENSATION".equals(handType)        //赔偿
                    || "REVERSE_PACKAGE".equals(handType)) {
                //加款
                transaType = ADD;
            } else if ("PENDING".equals(handType)) {
                // Matches neither SUBSTRACT nor ADD, so setData handles it in its final else
                // branch.
                transaType = "PENDING";
            } else {
                transaType = "NO_CHANGE";
            }
            return transaType;
        }
    }
}
