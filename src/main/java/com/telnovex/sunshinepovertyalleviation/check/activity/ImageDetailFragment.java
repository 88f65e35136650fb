/*
 * newInstance stores the bean's url in the fragment's arguments Bundle, and onCreateView reads it
 * back after inflating the layout. Because the address lives in the arguments, it survives when
 * Android recreates the fragment from them.
 */
package com.telnovex.sunshinepovertyalleviation.check.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.UrlBean;
import com.telnovex.sunshinepovertyalleviation.photo.zoom.PhotoView;

/**
 * One page of the full-screen photo viewer: the image at the bean's address, loaded with Picasso
 * into a zoomable PhotoView, with a progress bar until it has loaded or failed.
 */
public class ImageDetailFragment extends Fragment {
    private static final String ARG_URL = "url";

    /**
     * The bean must be non-null because getUrl is called on it. A null url is stored as is and
     * handled in onCreateView.
     */
    public static ImageDetailFragment newInstance(UrlBean bean) {
        ImageDetailFragment fragment = new ImageDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_URL, bean.getUrl());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.image_detail_fragment, container, false);
        PhotoView image = (PhotoView) view.findViewById(R.id.image);
        final ProgressBar loading = (ProgressBar) view.findViewById(R.id.loading);
        // Missing arguments and a missing key both give null, so both follow the same path as an
        // empty url.
        String url = getArguments() == null ? null : getArguments().getString(ARG_URL);
        if (url == null || url.isEmpty()) {
            // No load is started on this path, so the bar is hidden at once rather than waiting
            // for a callback that would never come.
            loading.setVisibility(View.GONE);
        } else {
            // Both callbacks hide the bar, so it goes away whether Picasso loads the image or
            // fails. loading is declared final so these callbacks can use it.
            Picasso.with(getActivity()).load(url).into(image, new Callback() {
                @Override
                public void onSuccess() {
                    loading.setVisibility(View.GONE);
                }

                @Override
                public void onError() {
                    loading.setVisibility(View.GONE);
                }
            });
        }
        return view;
    }
}
