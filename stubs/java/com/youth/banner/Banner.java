// Stand-in for the banner library's Banner view: a ViewPager that pages through the images given to
// setImages. start() makes one ImageView per image through the ImageLoader and shows the first;
// auto-play moves to the next page (wrapping round) every DELAY_TIME ms while there are two or more.
package com.youth.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends ViewPager {

	public static final int DELAY_TIME = 2000;

	private final List<Object> images = new ArrayList<Object>();
	private final List<ImageView> imageViews = new ArrayList<ImageView>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private ImageLoader imageLoader;

	private final Runnable nextPage = new Runnable() {
		@Override
		public void run() {
			if (imageViews.size() > 1) {
				setCurrentItem((getCurrentItem() + 1) % imageViews.size());
				handler.postDelayed(this, DELAY_TIME);
			}
		}
	};

	private final PagerAdapter adapter = new PagerAdapter() {
		@Override
		public int getCount() {
			return imageViews.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView view = imageViews.get(position);
			container.addView(view);
			return view;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public int getItemPosition(Object object) {
			int position = imageViews.indexOf(object);
			return position < 0 ? POSITION_NONE : position;
		}
	};

	public Banner(Context context) {
		this(context, null);
	}

	public Banner(Context context, AttributeSet attrs) {
		super(context, attrs);
		setAdapter(adapter);
	}

	/** Keeps a copy of the list: the caller may refill its own list later. */
	public Banner setImages(List<?> imageUrls) {
		images.clear();
		images.addAll(imageUrls);
		return this;
	}

	public Banner setImageLoader(ImageLoader loader) {
		this.imageLoader = loader;
		return this;
	}

	public Banner start() {
		imageViews.clear();
		for (Object path : images) {
			ImageView view = imageLoader.createImageView(getContext());
			imageLoader.displayImage(getContext(), path, view);
			imageViews.add(view);
		}
		adapter.notifyDataSetChanged();
		setCurrentItem(0, false);
		startAutoPlay();
		return this;
	}

	public void startAutoPlay() {
		handler.removeCallbacks(nextPage);
		if (imageViews.size() > 1) {
			handler.postDelayed(nextPage, DELAY_TIME);
		}
	}

	public void stopAutoPlay() {
		handler.removeCallbacks(nextPage);
	}
}
