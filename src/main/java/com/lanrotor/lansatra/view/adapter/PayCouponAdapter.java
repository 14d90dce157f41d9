/*
 * Shows one discount row per PreCalcOrderVo.GoodsList entry in a CommonRecyclerAdapter, using the
 * layout id given by the caller. Each row gets a fixed label and the negated discount amount
 * followed by the logged-in user's currency symbol.
 */
package com.lanrotor.lansatra.view.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ixvonia.glocalmesdk.business_app.appmodol.PreCalcOrderVo;
import com.ixvonia.glocalmesdk.common.mina.msg.StringUtils;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.commonadapter.BaseAdapterHelper;
import com.lanrotor.lansatra.base_view.commonadapter.CommonRecyclerAdapter;
import com.lanrotor.lansatra.model.util.UserDataManager;
import com.lanrotor.lansatra.util.CurrencyUtil;

public class PayCouponAdapter extends CommonRecyclerAdapter<PreCalcOrderVo.GoodsList> {

    public PayCouponAdapter(@NonNull Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, PreCalcOrderVo.GoodsList data, int position) {

        // Entries with no data or no marketing info return early, and no text is set on them.
        if (data==null||data.getMktInfo()==null){
            return;
        }

        helper.setText(R.id.tv_act_name, "优惠");
        // The discount is divided by 100.0 before formatting. For example, 1250 becomes 12.5 and
        // shows as "-<formatted 12.5> <symbol>".
        helper.setText(R.id.tv_act_discount, String.format("-%s %s", StringUtils.processAmountFormat(data.getMktInfo().getDiscount()/100.0),
                CurrencyUtil.getSymbol(UserDataManager.getLoginIdVo().getCurrencyType())));
    }

}
