package com.telnovex.sunshinepovertyalleviation.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * Loads pictures from their URLs into ImageViews, off the main thread, with Picasso's memory and
 * disk caches.
 */
public class ImageLoader2 {

    private final Context context;

    public ImageLoader2(Context context) {
        this.context = context;
    }

    /**
     * Shows the picture at url in imageView. An empty or null url leaves the view without a picture.
     */
    public void DisplayImage(String url, ImageView imageView) {
        Picasso.with(context).load(TextUtils.isEmpty(url) ? null : url).into(imageView);
    }
}
