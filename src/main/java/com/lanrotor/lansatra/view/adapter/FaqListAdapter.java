/*
 * Fills each FAQ row's title view from a FaqItem through CommonRecyclerAdapter, using the layout
 * id given at construction. Only the title is set, and the position is not used.
 */
package com.lanrotor.lansatra.view.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.commonadapter.BaseAdapterHelper;
import com.lanrotor.lansatra.base_view.commonadapter.CommonRecyclerAdapter;
import com.lanrotor.lansatra.model.beans.FaqItem;

public class FaqListAdapter extends CommonRecyclerAdapter<FaqItem> {
    public FaqListAdapter(@NonNull Context context, int layoutID) {
        super(context, layoutID);
    }

    @Override
    public void onUpdate(BaseAdapterHelper helper, FaqItem item, int position) {
        helper.setText(R.id.tv_title,item.getTitle());
    }
}
