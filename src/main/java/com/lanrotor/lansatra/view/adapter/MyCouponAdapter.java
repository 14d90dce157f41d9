/*
 * Shows the user's coupons in a RecyclerView, one item_my_coupon row per PromotionVo. setData
 * swaps in a new list and rebinds all rows. The inner holder picks the background image and the
 * amount text from the promotion mode. The status then decides between the use button and a status
 * label. Localized name, title and remark come from a small key:value string parsed by
 * getPromotionString. Each item's expand flag lives on the PromotionVo itself, and the holder's
 * click handler toggles it and refreshes the whole list.
 */
package com.lanrotor.lansatra.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.lanrotor.lansatra.util.UIUtils;
import com.lanrotor.lansatra.view.util.JodaTimeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Promotion mode codes compared against PromotionVo.getPromotionMode(). P01 and P03 show a
     * percentage with "OFF"; P02 and P04 show an amount with the user's currency type.
     */
    public static final String MODE_P01 = "P01";
    public static final String MODE_P02 = "P02";
    public static final String MODE_P03 = "P03";
    public static final String MODE_P04 = "P04";
    private Context mContext;
    /**
     * Starts empty, but setData may replace it with null; getItemCount treats null as zero rows.
     */
    private List<PromotionVo> mList = new ArrayList<>();

    public MyCouponAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<PromotionVo> list) {
        // The caller's list is stored by reference, so later changes to it show up on the next
        // refresh.
        this.mList = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_my_coupon, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((MyViewHolder) holder).setData(mList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Non-static so the expand click handler can call the adapter's notifyDataSetChanged.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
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
        int pos;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }

        /**
         * Order matters here: the mode branch sets the type image first, and a non-AVAILABLE
         * status then overwrites it with the invalid image.
         */
        private void setData(final PromotionVo item, int position) {
            pos = position;

            if (item.getPromotionMode().equals(MODE_P01)) {
                imgCouponType.setImageResource(R.mipmap.bg_coupon_sub);
                // The quota is truncated by the int cast, so 12.7 shows as "12%".
                tvCouponNumber.setText((int) item.getQuota() + "%");
                tvCouponUnit.setText("OFF");
            } else if (item.getPromotionMode().equals(MODE_P02)) {
                imgCouponType.setImageResource(R.mipmap.bg_coupon_full_sub);
                tvCouponNumber.setText(String.valueOf((int) item.getQuota()));
                tvCouponUnit.setText(UserDataManager.getLoginIdVo().getCurrencyType());
            } else if (item.getPromotionMode().equals(MODE_P03)) {
                imgCouponType.setImageResource(R.mipmap.bg_coupon_discount);
                tvCouponNumber.setText((int) item.getQuota() + "%");
                tvCouponUnit.setText("OFF");
            } else if (item.getPromotionMode().equals(MODE_P04)) {
                imgCouponType.setImageResource(R.mipmap.bg_coupon_sub_discount);
                tvCouponNumber.setText(String.valueOf((int) item.getQuota()));
                tvCouponUnit.setText(UserDataManager.getLoginIdVo().getCurrencyType());

            }

            // The label defaults to the expire text. "INVAILD", "EXPIRE" and "USED" pick their own
            // strings, and any other non-AVAILABLE status keeps the default.
            if (!item.getStatus().equals("AVAILABLE")) {
                imgCouponType.setImageResource(R.mipmap.bg_coupon_invalid);
                tvUseCoupon.setVisibility(View.GONE);
                tvCouponStatus.setVisibility(View.VISIBLE);
                String text = UIUtils.getString(R.string.traffic_package_status_expire);
                if (item.getStatus().equals("INVAILD")) {
                    text = UIUtils.getString(R.string.traffic_package_status_invalid);
                } else if (item.getStatus().equals("EXPIRE")) {
                    text = UIUtils.getString(R.string.traffic_package_status_expire);
                } else if (item.getStatus().equals("USED")) {
                    text = UIUtils.getString(R.string.traffic_package_status_use_end);
                }
                tvCouponStatus.setText(text);
            } else {
                tvUseCoupon.setVisibility(View.VISIBLE);
                tvCouponStatus.setVisibility(View.GONE);
            }
            tvPromotionName.setText(getPromotionString(item.getPromotionName()));
            tvPromotionUseGoods.setText(getPromotionString(item.getPromotionTitle()));
            tvCouponTips.setText(getPromotionString(item.getPromotionRemark()));
            // Shows the range as "<effective>-<expiry>", each date formatted by JodaTimeUtil.
            String text = JodaTimeUtil.getFormateDate(item.getEffectiveDate()) + "-" + JodaTimeUtil.getFormateDate(item.getExpiryDate());
            tvPromotionDate.setText(text);

            // The expand flag only shows or hides the remark and swaps the arrow icon.
            if(item.isExpand()){
                tvCouponTips.setVisibility(View.VISIBLE);
                imgExpand.setImageResource(R.mipmap.icon_coupon_expand_on);
            }else{
                tvCouponTips.setVisibility(View.GONE);
                imgExpand.setImageResource(R.mipmap.icon_coupon_expand_off);
            }

            imgExpand.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is toggled on the data item, not on the holder, so the state
                    // survives row recycling. Refreshing the whole list then rebinds this row with
                    // the new flag.
                    item.setExpand(!item.isExpand());
                    notifyDataSetChanged();
                }
            });

        }

        /**
         * Parses text like {"en-US":"Sale","fr":"Solde"}. It strips the first and last characters
         * and all double quotes, which gives en-US:Sale,fr:Solde. If LanguageUtil reports "fr",
         * the result is "Solde"; for any other language it is "Sale". The result is null when
         * neither key exists. Empty or null input returns "".
         */
        private String getPromotionString(String text) {

            if (TextUtils.isEmpty(text)) {
                return "";
            }

            String strs = text.substring(1, text.length() - 1).replaceAll("\"", "");
            // A comma inside a value starts a new pair. Each piece must contain a colon, or the
            // [1] index below throws.
            String[] resStr = strs.split(",");

            Map<String, Object> map = new HashMap<>();
            for (int i = 0; i < resStr.length; i++) {
                // Splitting with limit -1 keeps an empty value, so "en-US:" maps to "" instead of
                // throwing. Text after a second colon is dropped, and a repeated key keeps its
                // last value.
                map.put(resStr[i].split(":")[0], resStr[i].split(":", -1)[1]);
            }

            String name = (String) map.get("en-US");
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                if (LanguageUtil.getLangType().equals(entry.getKey())) {
                    name = (String) entry.getValue();
                }
            }
            return name;

        }

    }
}
