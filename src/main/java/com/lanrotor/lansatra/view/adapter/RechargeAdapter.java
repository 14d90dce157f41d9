/*
 * Lists recharge goods as rows: a first line with the price plus any give amount and a currency
 * symbol, and a second line with the plain price. mCheckedItemID holds the goods id of the last
 * tapped row. A tap sets it, redraws all rows so that bind recolors them, then tells the listener.
 * updateData replaces the rows and clears the choice, so no row starts highlighted.
 */
package com.lanrotor.lansatra.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvonia.glocalmesdk.business_app.appmodol.GoodVo;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.util.CurrencyUtil;
import com.lanrotor.lansatra.util.GoodsUtil;

import java.util.ArrayList;
import java.util.List;

public class RechargeAdapter extends RecyclerView.Adapter<RechargeAdapter.MyViewHolder> {
    private static final String TAG = "RechargeAdapter";

    private Context mContext;
    private List<GoodVo> mDatas = new ArrayList<>();
    /**
     * Goods id of the highlighted row; null means no row is highlighted.
     */
    private String mCheckedItemID;
    private OnItemClickListener listener;

    public RechargeAdapter(Context context){
        mContext = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(
                LayoutInflater.from(mContext).inflate(
                        R.layout.item_recharge,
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
        @BindView(R.id.tv_recharge_account) TextView tvRechargeAccount;
        @BindView(R.id.tv_giving_account) TextView tvGivingAccount;
        /**
         * Item from the latest bind, read by the click listener that is set once in the
         * constructor, so a recycled holder reports the item it now shows.
         */
        private GoodVo goodVoItem;

        MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Storing the id before notifyDataSetChanged lets every rebound row compare
                    // itself against the new choice.
                    mCheckedItemID = goodVoItem.getGoodsId();
                    notifyDataSetChanged();
                    if(listener != null){
                        listener.onItemClick(goodVoItem);
                    }
                }
            });
        }

        private void bind(GoodVo goodVo) {
            // A null item returns early and leaves the row's views as an earlier bind set them.
            if(goodVo == null){
                return;
            }

            this.goodVoItem = goodVo;
            // Amounts are in hundredths: price 1000 with give amount 200 gives 1200 / 100 = 12.0,
            // formatted by parseCommMoney and followed by the symbol; a missing attribute map adds
            // 0.
            tvRechargeAccount.setText(String.format("%s %s",
                    GoodsUtil.parseCommMoney(
                            (goodVo.getGoodsPrice()
                                    + (goodVo.getAttrMap() != null ? goodVo.getAttrMap().getGiveAmount() : 0)) / 100D
                    ),
                    CurrencyUtil.getSymbol(goodVo.getCurrencyType())
            ));

            if(goodVo.getAttrMap() != null){
                // With no give amount the second line shows the plain price; otherwise it shows
                // the price inside the need_pay string, so price 1000 puts 10.0 into that text.
                if(goodVo.getAttrMap().getGiveAmount() == 0){
                    tvGivingAccount.setVisibility(View.VISIBLE);
                    tvGivingAccount.setText(
                            GoodsUtil.parseCommMoney(goodVo.getGoodsPrice() / 100D)
                    );
                }else {
                    tvGivingAccount.setVisibility(View.VISIBLE);
                    tvGivingAccount.setText(mContext.getString(R.string.need_pay,
                            GoodsUtil.parseCommMoney((goodVo.getGoodsPrice() / 100D))));
                }
            }else {
                // No attribute map: the second line is hidden, as in a new row.
                tvGivingAccount.setVisibility(View.GONE);
            }

            // equals is called on the item's id, so a null mCheckedItemID just gives false; both
            // branches set the colors because a recycled row keeps its old ones.
            if(goodVo.getGoodsId().equals(mCheckedItemID)){
                itemView.setSelected(true);
                tvRechargeAccount.setTextColor(Color.parseColor("#F12773"));
                tvGivingAccount.setTextColor(Color.parseColor("#F12773"));
            }else {
                itemView.setSelected(false);
                tvRechargeAccount.setTextColor(Color.parseColor("#000000"));
                tvGivingAccount.setTextColor(Color.GRAY);
            }
        }
    }

    public void updateData(List<GoodVo> goodVoList){
        mDatas.clear();
        // Cleared before the new rows go in, so an id from the earlier list cannot highlight a
        // row.
        mCheckedItemID = null;
        // addAll copies the references into the adapter's own list, so later changes to the
        // caller's list do not reach the rows.
        mDatas.addAll(goodVoList);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener( OnItemClickListener listener ){
        this.listener = listener;
    }

    public interface OnItemClickListener{
        void onItemClick(GoodVo goodVo);
    }
}
