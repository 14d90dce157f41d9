/*
 * Lists account change entries as rows, each showing a time, a description and a signed amount.
 * bind picks the row style from the handle type, compared ignoring case. ORDER rows show the first
 * goods name and a minus amount in gray. REVERSE_PACKAGE rows show a fixed text and a plus amount
 * in the theme color. Any other type shows a balance recharge text with a plus amount. updateData
 * replaces all rows at once.
 */
package com.lanrotor.lansatra.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvonia.glocalmesdk.business_app.appmodol.AccountChangeVo;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.util.CurrencyUtil;
import com.lanrotor.lansatra.util.GoodsUtil;
import com.lanrotor.lansatra.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class RechargeDetailsAdapter extends RecyclerView.Adapter<RechargeDetailsAdapter.MyViewHolder> {
    private static final String TAG = "RechargeDetailsAdapter";

    private Context mContext;
    private List<AccountChangeVo> mDatas = new ArrayList<>();
    private String mCheckedItemID;

    public RechargeDetailsAdapter(Context context){
        mContext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(
                LayoutInflater.from(mContext).inflate(
                        R.layout.item_recharge_details,
                        parent, false
                )
        );
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.bind(mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time) TextView tvTime;
        @BindView(R.id.tv_describe) TextView tvDescribe;
        @BindView(R.id.tv_pay_count) TextView tvPayCount;
        private AccountChangeVo accountChange;
        @BindColor(R.color.rb_checked_true) int themeColor;
        @BindColor(R.color.rb_checked_false) int grayColor;

        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void bind(AccountChangeVo accountChange) {
            // A null entry returns early, so a recycled row keeps the texts of the entry it showed
            // before.
            if(accountChange == null){
                return;
            }

            this.accountChange = accountChange;
            // createTime is shown down to the minute in year-month-day hour:minute order.
            tvTime.setText(TimeUtil.long2String(accountChange.getCreateTime(), "yyyy-MM-dd HH:mm"));
            String sign = "";
            String count = "";
            // The literal comes first, so a null handle type gives false and falls through to the
            // last branch instead of throwing.
            if("ORDER".equalsIgnoreCase(accountChange.getHandleType())){
                // A null or empty name array shows the unknown string; when there are several
                // names, only the first is used.
                if(accountChange.getGoodsNameList() != null && accountChange.getGoodsNameList().length > 0){
                    tvDescribe.setText(accountChange.getGoodsNameList()[0]);
                }else {
                    tvDescribe.setText(R.string.unknown);
                }

                sign = "-";
                // Amount is in hundredths, so 1250 gives "- 12.5" before formatting, then the
                // symbol of the entry's currency.
                count = String.format("%s %s %s", sign, GoodsUtil.parseCommMoney(accountChange.getAmount() / 100.0), CurrencyUtil.getSymbol(accountChange.getCurrencyType()));
                // Each branch sets the text color, because a recycled row would otherwise keep the
                // color of the other style.
                tvPayCount.setTextColor(grayColor);
            }else if("REVERSE_PACKAGE".equalsIgnoreCase(accountChange.getHandleType())) {
                tvDescribe.setText(R.string.reverse_package_recharge);

                sign = "+";
                count = String.format("%s %s %s", sign, GoodsUtil.parseCommMoney(accountChange.getAmount() / 100.0), CurrencyUtil.getSymbol(accountChange.getCurrencyType()));
                tvPayCount.setTextColor(themeColor);
            } else {
                // Every handle type other than the two above, including null, counts as a balance
                // recharge with a plus sign.
                tvDescribe.setText(R.string.balance_recharge);

                sign = "+";
                count = String.format("%s %s %s", sign, GoodsUtil.parseCommMoney(accountChange.getAmount() / 100.0), CurrencyUtil.getSymbol(accountChange.getCurrencyType()));
                tvPayCount.setTextColor(themeColor);
            }

            tvPayCount.setText(count);
        }
    }

    /**
     * Copies the entries. accountChanges must not be null.
     */
    public void updateData(List<AccountChangeVo> accountChanges){
        mDatas.clear();
        mCheckedItemID = null;
        mDatas.addAll(accountChanges);
        notifyDataSetChanged();
    }
}
