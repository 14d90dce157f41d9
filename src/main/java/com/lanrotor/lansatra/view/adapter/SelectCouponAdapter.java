/*
 * Shows a list of promotion coupons and lets the user pick one. setData replaces the backing list
 * and redraws. Each row's holder fills its views from one PromotionVo, choosing the artwork and
 * amount format from the promotion mode and resolving names from a language-keyed string. The
 * expand and check flags live on the PromotionVo objects themselves, so a tap changes the item and
 * then redraws the whole list rather than editing views in place. A tapped row becomes the only
 * checked item, and the registered OnItemClick, if any, is told its position.
 */
package com.lanrotor.lansatra.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvonia.glocalmesdk.business_app.appmodol.PromotionVo;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.model.util.UserDataManager;
import com.lanrotor.lansatra.util.LanguageUtil;
import com.lanrotor.lansatra.view.coupon.SelectCouponActivity;
import com.lanrotor.lansatra.view.util.JodaTimeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectCouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Starts empty so getItemCount works before setData. setData may still replace it with null,
     * which getItemCount treats as zero rows.
     */
    private List<PromotionVo> mList = new ArrayList<>();
    /**
     * Optional; a row tap still changes the selection when this is null.
     */
    private OnItemClick onitemClick;

    public interface OnItemClick{
        void onClick(int position);
    }


    /**
     * P01 and P03 show the quota as a percentage off; P02 and P04 show it as an amount in the
     * user's currency.
     */
    private static final String MODE_P01 = "P01";
    private static final String MODE_P02 = "P02";
    private static final String MODE_P03 = "P03";
    private static final String MODE_P04 = "P04";

    /**
     * Coupon list status; STATUS_INVALID shows every coupon as invalid.
     */
    private  int status;

    /**
     * The status is fixed for the adapter's life, so the invalid look applies to every row alike.
     */
    public SelectCouponAdapter(Context context,int status) {
        this.mContext = context;
        this.status = status;
    }

    /**
     * Keeps the given list itself rather than a copy, so taps mutate the caller's items.
     */
    public void setData(List<PromotionVo> list) {
        this.mList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_my_coupon, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates MyViewHolder.
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        myViewHolder.setData(mList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.img_coupon_type)
        ImageView imgCouponType;
        @BindView(R.id.tv_coupon_number)
        TextView tvCouponNumber;
        @BindView(R.id.tv_coupon_unit)
        TextView tvCouponUnit;
        @BindView(R.id.tv_promotion_name)
        TextView tvPromotionName;
        @BindView(R.id.tv_promotion_use_goods)
        TextView tvPromotionUseGoods;
        @BindView(R.id.tv_promotion_date)
        TextView tvPromotionDate;
        @BindView(R.id.tv_use_coupon)
        TextView tvUseCoupon;
        @BindView(R.id.layout_coupon_status)
        RelativeLayout layoutCouponStatus;
        @BindView(R.id.img_expand)
        ImageView imgExpand;
        @BindView(R.id.tv_coupon_tips)
        TextView tvCouponTips;
        @BindView(R.id.tv_coupon_status)
        TextView tvCouponStatus;
        @BindView(R.id.layout_coupon)
        LinearLayout layoutCoupon;
        @BindView(R.id.img_selected)
        ImageView imgSelected;

        int pos;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void setData(final PromotionVo item, final int position){
            pos = position;
            // The promotion mode must be non-null. A mode outside the four leaves the type image,
            // number and unit as they were.
            if (item.getPromotionMode().equals(MODE_P01)) {
                imgCouponType.setImageResource(R.mipmap.bg_coupon_sub);
                // The quota is cast to int, dropping any fraction: a quota of 12.5 shows as 12%.
                tvCouponNumber.setText( (int)item.getQuota() + "%");
                tvCouponUnit.setText("OFF");
            }else if(item.getPromotionMode().equals(MODE_P02)){
                imgCouponType.setImageResource(R.mipmap.bg_coupon_full_sub);
                tvCouponNumber.setText(String.valueOf(((int)item.getQuota())));
                // The unit is the currency type of the logged-in account, so a login must be
                // present when rows bind.
                tvCouponUnit.setText(UserDataManager.getLoginIdVo().getCurrencyType());
            }else if(item.getPromotionMode().equals(MODE_P03)){
                imgCouponType.setImageResource(R.mipmap.bg_coupon_discount);
                tvCouponNumber.setText((int)item.getQuota() + "%");
                tvCouponUnit.setText("OFF");
            }else if(item.getPromotionMode().equals(MODE_P04)){
                imgCouponType.setImageResource(R.mipmap.bg_coupon_sub_discount);
                tvCouponNumber.setText(String.valueOf(((int)item.getQuota())));
                tvCouponUnit.setText(UserDataManager.getLoginIdVo().getCurrencyType());
            }

            // Runs after the mode branch so the invalid artwork replaces the mode artwork. The
            // coupon area is also disabled, so taps on it do not reach its selection listener.
            if(status == SelectCouponActivity.STATUS_INVALID){
                imgCouponType.setImageResource(R.mipmap.bg_coupon_invalid);
                layoutCoupon.setEnabled(false);
            }
            tvUseCoupon.setVisibility(View.GONE);
            tvCouponStatus.setVisibility(View.GONE);
            tvPromotionName.setText(getPromotionString(item.getPromotionName()));
            tvPromotionUseGoods.setText(getPromotionString(item.getPromotionTitle()));
            tvCouponTips.setText(getPromotionString(item.getPromotionRemark()));
            // Effective and expiry dates are each formatted by JodaTimeUtil and joined by a
            // hyphen.
            String date = JodaTimeUtil.getFormateDate(item.getEffectiveDate())
                    + "-" + JodaTimeUtil.getFormateDate(item.getExpiryDate());
            tvPromotionDate.setText(date);

            if(item.isExpand()){
                tvCouponTips.setVisibility(View.VISIBLE);
                imgExpand.setImageResource(R.mipmap.icon_coupon_expand_on);
            }else{
                tvCouponTips.setVisibility(View.GONE);
                imgExpand.setImageResource(R.mipmap.icon_coupon_expand_off);
            }

            if(item.isChecked()){
                imgSelected.setVisibility(View.VISIBLE);
            }else{
                imgSelected.setVisibility(View.GONE);
            }

            imgExpand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the item's own flag and redraws every row; the next bind shows or
                    // hides the tips from that flag.
                    item.setExpand(!item.isExpand());
                    notifyDataSetChanged();
                }
            });

            layoutCoupon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Single selection: every item is unchecked before the tapped one is checked,
                    // so after a tap exactly one row shows the selected mark.
                    for(PromotionVo promotionVo : mList){
                        promotionVo.setChecked(false);
                    }
                    item.setChecked(true);
                    notifyDataSetChanged();
                    if(onitemClick != null){
                        // The position is the one captured when this row was last bound. The full
                        // redraw after each change rebinds the rows and refreshes it.
                        onitemClick.onClick(position);
                    }
                }
            });

        }

        /**
         * Parses a {"lang":"text",...} string and returns the text for the current language,
         * falling back to en-US.
         */
        private String getPromotionString(String promotionName){
            // Null or empty input yields an empty string.
            if(TextUtils.isEmpty(promotionName)){
                return "";
            }
            // Drops the first and last characters (the braces), removes every double quote and
            // splits into pairs on commas. Example: {"en-US":"Save","fr-FR":"Gagnez"} becomes the
            // pairs en-US:Save and fr-FR:Gagnez.
            String[] display_name_str = promotionName.substring(1,promotionName.length() - 1).replaceAll("\"","").split(",");
            HashMap<String,String> hashMap = new HashMap<>();
            for(int i=0;i<display_name_str.length;i++){
                // The key is the text before the first colon, and the value is the text between
                // the first and second colons. Each pair must contain a colon or the [1] index
                // throws. A comma inside a text splits it into a separate pair, and a colon inside
                // a text cuts the value there.
                hashMap.put(display_name_str[i].split(":")[0],display_name_str[i].split(":", -1)[1]);
            }
            // Starts from the en-US text, which is replaced by the entry whose key equals the
            // current language. If neither exists, the result is null.
            String display_name = hashMap.get("en-US");
            for(Map.Entry<String,String> item : hashMap.entrySet()){
                if(LanguageUtil.getLangType().equals(item.getKey())){
                    display_name = item.getValue();
                }
            }
            return display_name;
        }

    }


    public void setOnItemClick(OnItemClick onitemClick){
        this.onitemClick = onitemClick;
    }

}
