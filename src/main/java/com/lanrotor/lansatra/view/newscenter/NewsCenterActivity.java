/*
 * Lists the signed-in user's stored messages from DatabaseManager in a RecyclerView and reloads
 * them on every resume. A tap goes through openMessage, which writes the read flag, refreshes the
 * list and posts a NewsMessageEvent before opening any link.
 */
package com.lanrotor.lansatra.view.newscenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.commonadapter.BaseAdapterHelper;
import com.lanrotor.lansatra.base_view.commonadapter.CommonRecyclerAdapter;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity;
import com.lanrotor.lansatra.util.RxBus;
import com.lanrotor.lansatra.view.webview.BannerUrlViewActivity;

import java.util.List;

/**
 * The signed-in user's push messages, newest first, unread ones marked. Tapping one marks it read
 * and opens its link, if it has one, for the signed-in user as its notification does.
 */
public class NewsCenterActivity extends BaseButterKnifeActivity {
    private CommonRecyclerAdapter<NewsMessage> adapter;

    @Override
    public int tellMeLayout() {
        return R.layout.page_news_center;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setCustomTitle(R.string.my_messages);
        // Each bind sets the texts, shows the unread dot only while the item is unread, and sets a
        // listener that captures this row's item.
        adapter = new CommonRecyclerAdapter<NewsMessage>(this, R.layout.item_news_message) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, final NewsMessage item, int position) {
                helper.setText(R.id.tv_news_title, item.getTitle())
                        .setText(R.id.tv_news_content, item.getContent())
                        .setText(R.id.tv_news_time, item.getShowTime())
                        .setVisible(R.id.view_news_unread, !item.isRead());
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openMessage(item);
                    }
                });
            }
        };
        RecyclerView rvNews = findViewById(R.id.rv_news);
        rvNews.setLayoutManager(new LinearLayoutManager(this));
        rvNews.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Querying in onResume rather than initView picks up messages stored while another screen
        // was in front.
        List<NewsMessage> list = DatabaseManager.getInstance()
                .queryList(PushDataManager.getInstance().getCurrentPushAccount().getCustomerId());
        adapter.replaceAll(list);
        // The empty label shows only when the query returns no rows.
        findViewById(R.id.tv_news_empty).setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void openMessage(NewsMessage message) {
        // Only the first open of an unread message writes to the database and posts the event;
        // later taps only open the link.
        if (!message.isRead()) {
            // The item in the adapter is changed in place, so notifyDataSetChanged redraws it
            // without its dot and no new query is needed.
            message.setRead(true);
            DatabaseManager.getInstance().markRead(message.getCustomerId(), message.getMessageId());
            adapter.notifyDataSetChanged();
            RxBus.getInstance().post(new NewsMessageEvent(true));
        }
        if (!TextUtils.isEmpty(message.getUrl())) {
            Intent intent = new Intent(this, BannerUrlViewActivity.class);
            // The link carries the signed-in user's id and token, added by userUrl.
            intent.putExtra("KEY_URL", message.userUrl());
            intent.putExtra("KEY_WEB_TITLE", message.getTitle());
            startActivity(intent);
        }
    }
}
