/*
 * Shows a titled list of GWBean items in a centered, title-less dialog and reports the tapped
 * item's code and value. The constructor stores the list in a static field, so a newer instance
 * replaces what older ones read. onCreate inflates the same layout ChooseCjbzDialog uses and fills
 * the list through mChooseGwxqAdapter. It then sizes the window to 60% by 35% of the screen. Item
 * clicks go to the listener set with setonClickListener.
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
import com.telnovex.sunshinepovertyalleviation.adapter.mChooseGwxqAdapter;
import com.telnovex.sunshinepovertyalleviation.bean.GWBean;
import com.telnovex.sunshinepovertyalleviation.util.getValue;

import java.util.ArrayList;

public class ChooseGwxqDialog extends Dialog{
    private Context context;
    private TextView tv_getdata;
    private ProgressBar pBar;
    private ListView lv_result;
    private String mtitle = "";// 标题
    /**
     * Static and shared by every instance; each constructor call overwrites it.
     */
    public static ArrayList<GWBean> mlist = new ArrayList<GWBean>();
    private mChooseGwxqAdapter madapter;
    private setonItemOnClickListenerInterface inface;

    public ChooseGwxqDialog(Context context, int theme, ArrayList<GWBean> mlist, String mtitle) {
        super(context, theme);
        this.context = context;
        ChooseGwxqDialog.mlist = mlist;
        this.mtitle = mtitle;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    private void setData(){
        madapter = new mChooseGwxqAdapter(context, mlist);
        lv_result.setAdapter(madapter);
        getValue.setListViewHeightBasedOnChildren(lv_result, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public interface setonItemOnClickListenerInterface {
        /**
         * Gets the item's code and value as two strings, both read from the same list entry.
         */
        void dosn(String code,String value);
    }
    public void setonClickListener(
            setonItemOnClickListenerInterface setonItemOnClickListenerInterface) {
        this.inface = setonItemOnClickListenerInterface;
    }

    private void init(){
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_choosewtlx, null);

        lv_result = (ListView) view.findViewById(R.id.lv_result);

        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvTitle.setText(mtitle);

        // setData needs lv_result, so it must run after the findViewById above.
        setData();
        setContentView(view);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();  //获取对话框当前的参数值
        dialogWindow.setGravity(Gravity.CENTER);
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        p.width = (int) (d.widthPixels * 0.6); // 宽度设置为屏幕的0.6
        // For example, a 1080x1920 screen gives a 648x672 pixel window.
        p.height = (int) (d.heightPixels * 0.35);    // 高度设置为屏幕的0.35
        dialogWindow.setAttributes(p);
        setCanceledOnTouchOutside(true);

        lv_result.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // position indexes the static list, which backs the adapter built in setData.
                inface.dosn(mlist.get(position).getCode(),mlist.get(position).getValue());
            }
        });
    }
}
