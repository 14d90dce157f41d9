/*
 * Fills each coupon row with the activity name in the app's current language. The name comes from
 * the item's language list: the entry whose language type matches the current language, otherwise
 * the en-US entry, otherwise an empty string.
 */
package com.lanrotor.lansatra.view.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ixvonia.glocalmesdk.business_app.appmodol.ActBean;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.commonadapter.BaseAdapterHelper;
import com.lanrotor.lansatra.base_view.commonadapter.CommonRecyclerAdapter;
import com.lanrotor.lansatra.util.LanguageUtil;

import java.util.List;

public class SupportCouponAdapter extends CommonRecyclerAdapter<ActBean> {

    public SupportCouponAdapter(@NonNull Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, ActBean item, int position) {
        if(item == null){
            return;
        }
        // The language list must be non-null. An empty list clears the name view and returns early.
        List<ActBean.ActLanguageList> actLanguageLists = item.getActLanguageList();
        if(actLanguageLists.isEmpty()){
            helper.setText(R.id.tv_coupon_name, "");
            return;
        }
        String actName = "";
        // When several entries share the current language, the last one wins; the same holds for
        // en-US below.
        for(ActBean.ActLanguageList actLanguageList : actLanguageLists){
            if(LanguageUtil.getLangType().equals(actLanguageList.getLanguageType())){
                actName = actLanguageList.getName();
            }
        }
        // fall back to the English name
        if(TextUtils.isEmpty(actName)){
            for(ActBean.ActLanguageList actLanguageList : actLanguageLists){
                if("en-US".equals(actLanguageList.getLanguageType())){
                    actName = actLanguageList.getName();
                }
            }
        }
        // An item whose entries hold neither language, or only empty names, shows an empty name.
        helper.setText(R.id.tv_coupon_name,actName);
    }
}
