/*
 * Supplies images for the banner widget: each slide is a RoundImageView stretched to fill its
 * bounds, and Glide loads the given path into it.
 */
package com.zenvanor.ssy.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zenvanor.ssy.IApplication;
import com.zenvanor.ssy.ui.widgets.RoundImageView;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Glide is bound to the application context rather than the passed one, so loads are not
        // tied to an activity lifecycle.
        Glide.with(IApplication.APP_CONTEXT).load(path).into(imageView);
    }

    @Override
    public ImageView createImageView(Context context) {
        RoundImageView imageView = new RoundImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }
}
