// Stand-in for the banner library's ImageLoader: the app's subclass puts one image (a path or URL, as
// given to Banner.setImages) into the ImageView that Banner gets from createImageView.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

	public abstract void displayImage(Context context, Object path, ImageView imageView);

	public ImageView createImageView(Context context) {
		return new ImageView(context);
	}
}
