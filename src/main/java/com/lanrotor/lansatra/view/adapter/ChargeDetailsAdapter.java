/*
 * Shows charge records in a RecyclerView, one row per FlowRecordVo. Each row has the start time, a
 * negative amount with the account currency symbol, and a package tip with the country name.
 * updateData replaces the whole list and refreshes. MyViewHolder.bind fills each row and reads the
 * symbol cached by the last update.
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

import com.ixvonia.glocalmesdk.business_app.appmodol.FlowRecordVo;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.model.util.UserDataManager;
import com.lanrotor.lansatra.util.CurrencyUtil;
import com.lanrotor.lansatra.util.GoodsUtil;
import com.lanrotor.lansatra.util.TimeUtil;
import com.lanrotor.lansatra.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class ChargeDetailsAdapter extends RecyclerView.Adapter<ChargeDetailsAdapter.MyViewHolder> {

    private static final String TAG = "ChargeDetailsAdapter";
    private Context                 mContext;
    private String                  mCheckedItemID;
    private List<FlowRecordVo> mDatas   = new ArrayList<>();
    // The account currency's symbol, read once per update rather than per row.
    private String mSymbol;

    public ChargeDetailsAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(
                LayoutInflater.from(mContext).inflate(R.layout.item_recharge_details, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.bind(mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Copies the records into the adapter's own list, so later changes to the caller's list are
     * not seen. Null data makes ArrayList.addAll throw after the list has already been cleared.
     */
    public void updateData(List<FlowRecordVo> data) {
        mDatas.clear();
        mCheckedItemID = null;
        mDatas.addAll(data);
        // The symbol is looked up before notifyDataSetChanged, so the rows being rebound see the
        // current currency.
        mSymbol = CurrencyUtil.getSymbol(UserDataManager.getLoginIdVo().getCurrencyType());
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_describe)
        TextView tvDescribe;
        @BindView(R.id.tv_pay_count)
        TextView tvPayCount;
        @BindColor(R.color.rb_checked_false)
        int      grayColor;

        private FlowRecordVo record;

        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void bind(FlowRecordVo record) {
            // A null record leaves the row showing whatever it was last bound to.
            if (record == null) {
                return;
            }
            // Holds the row's current record; bind is the only place it is set.
            this.record = record;
            String time = TimeUtil.long2String(record.getBgTime(), "yyyy-MM-dd HH:mm");
            tvTime.setText(time);
            // Amount is in hundredths, for example 350 becomes 3.5 before parseCommMoney formats
            // it. The minus sign is fixed; the symbol is the account currency's.
            tvPayCount.setText(String.format("%s %s %s", "-", GoodsUtil.parseCommMoney(record.getAmount()/100.0),
                    mSymbol));
            tvPayCount.setTextColor(grayColor);
            // The description is the package tip text and the country name, joined by one space.
            tvDescribe.setText(String.format("%s %s", UIUtils.getString(R.string.charge_package_tip), record.getCountryName()));
        }
    }
}
