/*
 * Fills one purchasable goods row for the region list and opens its detail screen on tap. bind
 * picks the title from packageType and the goods type, then sets the validity label, the unlimited
 * label, a current and a struck-through previous price, and a language-specific sale badge. bind
 * stores the GoodVo in item, which onClick later reads to start GoodsDetailActivity and record an
 * analytics event.
 */
package com.lanrotor.lansatra.view.viewholder;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvonia.glocalmesdk.business_app.appmodol.GoodVo;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.util.CurrencyUtil;
import com.lanrotor.lansatra.util.GoodsUtil;
import com.lanrotor.lansatra.util.LanguageUtil;
import com.lanrotor.lansatra.util.UIUtils;
import com.lanrotor.lansatra.util.UmengUtil;
import com.lanrotor.lansatra.view.goods.GoodsDetailActivity;

public class RegionItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private static final String TAG = RegionItemViewHolder.class.getSimpleName();

    @BindView(R.id.tv_package_name)
    TextView tvPackageName;
    @BindView(R.id.tv_package_label_one)
    TextView tvPackageLabelOne;
    @BindView(R.id.tv_package_label_two)
    TextView tvPackageLabelTwo;
    @BindView(R.id.tv_package_current_price)
    TextView tvPackageCurrentPrice;
    @BindView(R.id.tv_package_previous_price)
    TextView tvPackagePreviousPrice;
    @BindView(R.id.img_sale)
    ImageView imgSale;

    /**
     * Last bound goods; stays null until bind gets a non-null good.
     */
    private GoodVo item;

    public RegionItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        itemView.setOnClickListener(this);
    }

    public void bind(GoodVo good, String packageType) {
        // A null good returns before touching any view, so the row keeps whatever the previous
        // bind showed.
        if (good == null) {
            return;
        }

        item = good;

        // packageType must be non-null, since equals is called on it. "PKG" rows of type PKAG show
        // the flow size from GoodsUtil instead of the name, and "CX" rows of type DISC map a
        // priority to a fixed label. Any other combination shows the goods name.
        if (packageType.equals("PKG")) {
            if ("PKAG".equalsIgnoreCase(good.getGoodsType())) {
                String flowSize = GoodsUtil.getGoodVoFlowByte(good);
                flowSize = GoodsUtil.mb2HurmanUnit(flowSize);
                tvPackageName.setText(String.format("%1s", flowSize));
            } else {
                tvPackageName.setText(good.getGoodsName());
            }
        } else if (packageType.equals("CX")) {
            if ("DISC".equalsIgnoreCase(good.getGoodsType())) {
                // 流量卡包优先级设置
                int disPriority = GoodsUtil.getCxPackagePriority(good);
                // Priorities 1, 11, 12 and 19 pick a string resource, with 11 and 12 sharing one;
                // any other value, such as 5, falls back to the goods name.
                switch (disPriority) {
                    case 1:
                        tvPackageName.setText(String.format("%1s", UIUtils.getString(R.string.package_type_bt)));
                        break;
                    case 11:
                    case 12:
                        tvPackageName.setText(String.format("%1s", UIUtils.getString(R.string.package_type_by)));
                        break;
                    case 19:
                        tvPackageName.setText(String.format("%1s", UIUtils.getString(R.string.package_type_bn)));
                        break;
                    default:
                        tvPackageName.setText(good.getGoodsName());
                        break;
                }
            } else {
                tvPackageName.setText(good.getGoodsName());
            }
        }
        else {
            tvPackageName.setText(good.getGoodsName());
        }


        // 设置有效期
        String validityString = GoodsUtil.getValidityString(good);
        if (!TextUtils.isEmpty(validityString)) {
            tvPackageLabelOne.setText(validityString);
            tvPackageLabelOne.setVisibility(View.VISIBLE);
        } else {
            tvPackageLabelOne.setVisibility(View.GONE);
        }

        // 是否不限量
        String infiniFlag = good.getAttrMap() == null ? null : good.getAttrMap().getInfiniFlag();
        // A missing attr map is not unlimited. Both "1" and "true" in any case count as unlimited.
        if ("1".equals(infiniFlag)||"true".equalsIgnoreCase(infiniFlag)) {
            tvPackageLabelTwo.setText(R.string.traffic_not_limit);
            tvPackageLabelTwo.setVisibility(View.VISIBLE);
        } else {
            tvPackageLabelTwo.setVisibility(View.GONE);
        }

        // For example, 1999 becomes 19.99 before GoodsUtil.parseCommMoney formats it, followed by
        // the symbol for the currency type.
        tvPackageCurrentPrice.setText(String.format("%s %s",
                GoodsUtil.parseCommMoney(good.getGoodsPrice() / 100.0), //价格由分换算
                CurrencyUtil.getSymbol(good.getCurrencyType())));

        // Strike-through is added to the paint's flags, which keep anti-aliasing and the rest.
        tvPackagePreviousPrice.getPaint().setFlags(tvPackagePreviousPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // 删除线

        // The previous price is always 1.2 times the current one: 1999 gives 1999 * 1.2 / 100 =
        // 23.988 before formatting.
        tvPackagePreviousPrice.setText(String.format("%s %s",
                GoodsUtil.parseCommMoney(good.getGoodsPrice() * 1.2 / 100), //价格由分换算
                CurrencyUtil.getSymbol(good.getCurrencyType())));

        // getLangType must not return null here. Only the exact tag zh-CN gets the cn icon; other
        // tags such as zh-TW get the default one.
        if (LanguageUtil.getLangType().equals("zh-CN")) {
            imgSale.setImageResource(R.mipmap.icon_sale_cn);
        } else {
            imgSale.setImageResource(R.mipmap.icon_sale);
        }
        // The icon is set even when hidden; only the visibility follows the promotion flag.
        imgSale.setVisibility(good.isPromotionFlag() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // item is set only by a bind with a non-null good; before that a tap does nothing.
        if (item == null) {
            return;
        }
        GoodsDetailActivity.startActivity(itemView.getContext(), item);
        // The analytics event is recorded after the detail screen is requested and is tagged with
        // the goods name.
        UmengUtil.event(itemView.getContext(), "package_detail_purchase", item.getGoodsName());
    }
}
