/*
 * Shows a caller-titled list of GetKeys entries in a centred dialog and returns the tapped entry's
 * key and value together. The constructor stores the list and title and requests a title-less
 * window. onCreate runs init, which inflates the shared layout, sets the title, binds
 * mChooseTusuAdapter to mList, sizes the window to 60% of the screen width and 25% of its height
 * and attaches the click handler. The caller must register its interface through
 * setonClickListener before a row is tapped.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.adapter.mChooseTusuAdapter;
import com.telnovex.sunshinepovertyalleviation.bean.GetKeys;
import com.telnovex.sunshinepovertyalleviation.util.getValue;

import java.util.ArrayList;
import java.util.List;

public class ChooseTusuDialog extends Dialog {
    private Context context;

    private ListView lv_result;
    private TextView tv_getdata;
    private ProgressBar pBar;
    /**
     * The entries both shown by the adapter and looked up on a tap; the constructor replaces the
     * initial empty list with its argument.
     */
    List<GetKeys> mList = new ArrayList<>();
    private String mtitle = "";

    private setonItemOnClickListenerInterface inface;
    private mChooseTusuAdapter madapter;

    public ChooseTusuDialog(Context context, int themeResId, List<GetKeys> mList, String title) {
        super(context, themeResId);
        this.context = context;
        this.mList = mList;
        this.mtitle = title;
        // Requested at construction because window features are rejected once content has been set
        // in init.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    // 设置数据
    private void setData() {
        madapter = new mChooseTusuAdapter(context, mList);
        lv_result.setAdapter(madapter);
        getValue.setListViewHeightBasedOnChildren(lv_result, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    // 设置列表项点击回调
    public void setonClickListener(setonItemOnClickListenerInterface update_position_interface) {
        this.inface = update_position_interface;
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_choosewtlx, null);
        lv_result = (ListView) view.findViewById(R.id.lv_result);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText(mtitle);


        // lv_result must already be found when setData binds the adapter, so this follows the view
        // lookups.
        setData();
        setContentView(view);

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        lp.width = (int) (d.widthPixels * 0.6); // 宽度设置为屏幕的0.6
        // On a 1920 px tall screen this is 480 px; on a 1080 px wide screen the width is 648 px.
        lp.height = (int) (d.heightPixels * 0.25); // 高度设置为屏幕的0.25
        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(true); // 点击Dialog外部消失

        lv_result.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Position i is valid in mList because the adapter was built from the same list.
                // The key is passed first and the value second.
                inface.dosn(mList.get(i).getKey(), mList.get(i).getValue());
            }
        });
    }

    /**
     * Callback for a selection; the first parameter receives the entry's key and the second its
     * value.
     */
    public interface setonItemOnClickListenerInterface {
        void dosn(String bjl, String tusu);
    }
}
