/*
 * Shows the first guide image, guide_bg1, in the shared fragment_mynavigation layout and hides the
 * iv_go button, so this page offers no action.
 */
package com.telnovex.sunshinepovertyalleviation.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.telnovex.sunshinepovertyalleviation.R;

public class NavigationFragment extends Fragment {
    public static Handler setHandler;
    private View view;
    public ImageView iv;
    public ImageView iv_go;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_mynavigation, null);
        initView();
        return view;
    }

    private void initView() {
        iv = (ImageView)view.findViewById(R.id.iv_my);
        iv_go = (ImageView) view.findViewById(R.id.iv_go);
        // Set as the view's background rather than its source, so the image stretches to the
        // view's bounds.
        iv.setBackground(getResources().getDrawable(R.drawable.guide_bg1));
        // Hidden here; only the third guide page shows this button.
        iv_go.setVisibility(View.GONE);
    }
}
