/*
 * Shows the three customer-service contacts (mail, phone and online service), each an icon and a
 * text, in a vertical RecyclerView on the shared list layout, with ContactUsAdapter drawing the
 * rows.
 */
package com.lanrotor.lansatra.view.settings;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.base_view.view.BaseButterKnifeActivity;
import com.lanrotor.lansatra.model.beans.ContactUsItem;
import com.lanrotor.lansatra.view.adapter.ContactUsAdapter;

import java.util.Arrays;

/**
 * The ways to reach customer service: e-mail, phone and online service.
 */
public class ContactUsActivity extends BaseButterKnifeActivity {

    @Override
    public int tellMeLayout() {
        // page_list is the plain layout with one RecyclerView (rv_list) that FaqActivity also
        // uses.
        return R.layout.page_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setCustomTitle(R.string.contact_us);
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(this));
        // The list order is the display order. Arrays.asList gives a fixed-size list, so any
        // attempt to add or remove rows through it throws UnsupportedOperationException.
        rvList.setAdapter(new ContactUsAdapter(this, Arrays.asList(
                new ContactUsItem(R.drawable.icon_contact_mail, getString(R.string.contact_us_email)),
                new ContactUsItem(R.drawable.icon_contact_phone, getString(R.string.contact_us_phone)),
                new ContactUsItem(R.mipmap.icon_service, getString(R.string.contact_us_online)))));
    }
}
