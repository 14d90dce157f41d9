/*
 * Footer row of the traffic list whose button text shows which action a tap will take. The tap
 * only posts TRAFFIC_OVER_DUE_LIST_EXPAND on RxBus, leaving the expand or collapse to subscribers
 * of that event.
 */
package com.lanrotor.lansatra.view.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.event.EventMsg;
import com.lanrotor.lansatra.util.RxBus;

public class MyTrafficFootViewHolder extends RecyclerView.ViewHolder {

    private static final String TAG = MyTrafficFootViewHolder.class.getSimpleName();

    private TextView btnSectionFooter;

    public MyTrafficFootViewHolder(View itemView) {
        super(itemView);

        btnSectionFooter = itemView.findViewById(R.id.btn_close);
    }

    public void bind(boolean isExpandableList) {
        if (isExpandableList) {
            // 点击后关闭列表设置文案
            btnSectionFooter.setText(R.string.traffic_close_the_list);
        } else {
            // 点击后展开列表设置文案
            btnSectionFooter.setText(R.string.traffic_view_recent_expired_package);
        }

        // 设置监听
        btnSectionFooter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event carries no state, so one message serves both close and expand. Every
                // bind sets a fresh listener, replacing the last one.
                RxBus.getInstance().post(new EventMsg<>("TRAFFIC_OVER_DUE_LIST_EXPAND"));
            }
        });
    }
}
