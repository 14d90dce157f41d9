/*
 * Builds the FAQ list from two string-array resources, titles and contents, paired by index into
 * FaqItems. The adapter is wrapped in RecyclerAdapterWithHF, which delivers the row clicks. A tap
 * shows the chosen item's title and answer in an AlertDialog with one acknowledge button.
 */
package com.lanrotor.lansatra.view.settings;

import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.commonadapter.RecyclerAdapterWithHF;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity;
import com.lanrotor.lansatra.model.beans.FaqItem;
import com.lanrotor.lansatra.view.adapter.FaqListAdapter;

/**
 * Frequently asked questions; a tap on one shows its answer.
 */
public class FaqActivity extends BaseButterKnifeActivity {

    @Override
    public int tellMeLayout() {
        return R.layout.page_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setCustomTitle(R.string.common_problem);
        final FaqListAdapter adapter = new FaqListAdapter(this, R.layout.item_faq);
        String[] titles = getResources().getStringArray(R.array.faq_titles);
        // Each answer is matched to its question by index, so faq_contents needs at least as many
        // entries as faq_titles; extra contents are never shown.
        String[] contents = getResources().getStringArray(R.array.faq_contents);
        for (int i = 0; i < titles.length; i++) {
            adapter.add(new FaqItem(titles[i], contents[i]));
        }
        // The click listener goes on the wrapper, and the wrapper, not the inner adapter, is what
        // the RecyclerView gets.
        RecyclerAdapterWithHF wrapper = new RecyclerAdapterWithHF(adapter);
        wrapper.setOnItemClickListener(new RecyclerAdapterWithHF.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerAdapterWithHF a, RecyclerView.ViewHolder vh, int position) {
                FaqItem item = adapter.getItem(position);
                // A null listener on the positive button only dismisses the dialog.
                new AlertDialog.Builder(mContext).setTitle(item.getTitle()).setMessage(item.getContent())
                        .setPositiveButton(R.string.know, null).show();
            }
        });
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(wrapper);
    }
}
