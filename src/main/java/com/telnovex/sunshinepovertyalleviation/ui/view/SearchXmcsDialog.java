/*
 * Shows a list of GetKeys handed in by the caller, with no request of its own, in a centred
 * window, and reports a tapped entry to the listener. The same list feeds mChooseWtlxAdapter3 for
 * display and is indexed by the tap handler, so the entry reported matches the position tapped.
 */
package com.telnovex.sunshinepovertyalleviation.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.adapter.mChooseWtlxAdapter3;
import com.telnovex.sunshinepovertyalleviation.bean.GetKeys;

import java.util.ArrayList;

/**
 * 县区选择弹窗：列出 GetKeys，点击回传其编码和名称
 */
public class SearchXmcsDialog extends Dialog {
    private Context context;
    /**
     * The constructor stores this reference as given; it backs both the adapter and the tap
     * lookup.
     */
    private ArrayList<GetKeys> mlist;
    private String mtitle;
    private onItemOnClickListenerInterface inface;

    public SearchXmcsDialog(Context context, int theme, ArrayList<GetKeys> mlist, String mtitle) {
        super(context, theme);
        this.context = context;
        this.mlist = mlist;
        this.mtitle = mtitle;
        // This must be requested before setContentView, which init calls later from onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public interface onItemOnClickListenerInterface {
        void dosn(String Code, String name);
    }

    /**
     * Must be set before any tap, because onItemClick calls it directly.
     */
    public void setonClickListener(onItemOnClickListenerInterface inface) {
        this.inface = inface;
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_choosewtlx, null);
        ListView lv_result = (ListView) view.findViewById(R.id.lv_result);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvTitle.setText(mtitle);
        lv_result.setAdapter(new mChooseWtlxAdapter3(context, mlist));
        setContentView(view);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        // The window is 60% as wide and 35% as high as the screen, for example 648 by 672 pixels
        // on a 1080 by 1920 screen.
        p.width = (int) (d.widthPixels * 0.6);
        p.height = (int) (d.heightPixels * 0.35);
        dialogWindow.setAttributes(p);
        setCanceledOnTouchOutside(true);

        // Reports the tapped entry's code and name; closing is left to the callback.
        lv_result.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // getKey fills the Code argument and getValue fills the name argument.
                inface.dosn(mlist.get(position).getKey(), mlist.get(position).getValue());
            }
        });
    }
}
