/*
 * A click listener that opens MyTrafficActivity with the context given at construction; it ignores
 * the clicked view.
 */
package com.lanrotor.lansatra.view.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lanrotor.lansatra.view.traffic.MyTrafficActivity;

/**
 * Home's "my packages" entry: opens the user's packages.
 */
public class MyPackageClickListener implements View.OnClickListener {
    private final Context context;

    public MyPackageClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // A new activity starts on every click, and no extras are passed with it.
        context.startActivity(new Intent(context, MyTrafficActivity.class));
    }
}
