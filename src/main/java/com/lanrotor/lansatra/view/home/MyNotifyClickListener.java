/*
 * A click listener that opens NewsCenterActivity with the context given at construction; it
 * ignores the clicked view.
 */
package com.lanrotor.lansatra.view.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lanrotor.lansatra.view.newscenter.NewsCenterActivity;

/**
 * Home's messages entry: opens the message center.
 */
public class MyNotifyClickListener implements View.OnClickListener {
    private final Context context;

    public MyNotifyClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // A new activity starts on every click; no extras are passed.
        context.startActivity(new Intent(context, NewsCenterActivity.class));
    }
}
