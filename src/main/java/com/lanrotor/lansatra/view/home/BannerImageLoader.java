/*
 * An XBanner callback that loads each page's picture: it treats the page's model as a
 * BannerUrlBean and its view as an ImageView, then has Glide load the bean's Android URL into it,
 * center-cropped.
 */
package com.lanrotor.lansatra.view.home;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lanrotor.lansatra.model.beans.BannerUrlBean;
import com.stx.xhb.xbanner.XBanner;

/**
 * Loads a banner's picture (BannerUrlBean.androidUrl) into its page.
 */
public class BannerImageLoader implements XBanner.XBannerAdapter {

    @Override
    public void loadBanner(XBanner banner, Object model, View view, int position) {
        ((ImageView) view).setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Glide.with(view) ties the load to the view's lifecycle.
        Glide.with(view).load(((BannerUrlBean) model).getAndroidUrl()).into((ImageView) view);
    }
}
