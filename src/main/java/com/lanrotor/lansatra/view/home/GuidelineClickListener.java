/*
 * A click listener that opens the guide web page through GuidelinesWebActivity, using the context
 * given at construction.
 */
package com.lanrotor.lansatra.view.home;

import android.content.Context;
import android.view.View;

import com.lanrotor.lansatra.view.new_guidelines.GuidelinesWebActivity;

/**
 * Home's new-user guide banner: opens the guide web page.
 */
public class GuidelineClickListener implements View.OnClickListener {
    private final Context context;

    public GuidelineClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // Starts the page through the Kotlin companion object's startActivity, with the stored
        // context.
        GuidelinesWebActivity.Companion.startActivity(context);
    }
}
