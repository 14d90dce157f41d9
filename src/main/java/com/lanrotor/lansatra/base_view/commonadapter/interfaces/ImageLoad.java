/*
 * Pluggable hook that loads an image from a URL string into a given ImageView, using the caller's
 * Context.
 */
package com.lanrotor.lansatra.base_view.commonadapter.interfaces;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.NonNull;

public interface ImageLoad {
    /**
     * Load image
     */
    void load(@NonNull Context context, @NonNull ImageView imageView, @NonNull String url);
}
