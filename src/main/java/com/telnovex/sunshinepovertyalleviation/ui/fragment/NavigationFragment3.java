/*
 * Last guide page: shows guide_bg3 in the shared fragment_mynavigation layout and makes iv_go
 * visible as the way out of the guide into the login screen.
 */
package com.telnovex.sunshinepovertyalleviation.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.ui.activity.LoginActivity;

public class NavigationFragment3 extends Fragment {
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
        // Set as the background, so the image stretches to fill the view.
        iv.setBackground(getResources().getDrawable(R.drawable.guide_bg3));
        // Unlike the first two pages, this page shows the button and gives it a click handler.
        iv_go.setVisibility(View.VISIBLE);
        iv_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
                // Finishing the host activity after starting login removes the guide, so pressing
                // Back from the login screen does not return to it.
                getActivity().finish();
            }
        });
    }
}
