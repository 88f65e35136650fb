/*
 * Shows a centered list dialog titled "选择职位" over a caller-supplied list of GetKeys, and hands the
 * key and value of the tapped entry to a callback. The constructor keeps the list in an instance
 * field and in the shared static field. onCreate runs init, which inflates the list layout, binds
 * mChooseWtlxAdapter2 through setData, and sizes the window to 60% by 35% of the screen. The
 * dialog stays open after a pick; closing it is up to the caller.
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
import com.telnovex.sunshinepovertyalleviation.adapter.mChooseWtlxAdapter2;
import com.telnovex.sunshinepovertyalleviation.bean.GetKeys;
import com.telnovex.sunshinepovertyalleviation.util.getValue;

import java.util.ArrayList;

public class ChooseXZZWDialog extends Dialog {
    private ProgressBar pBar;
    private TextView tv_getdata;
    private Context context;
    /**
     * Static and shared by all instances. Every constructor call replaces it; taps read the
     * instance's own list instead.
     */
    public static ArrayList<GetKeys> mlist = new ArrayList<GetKeys>();
    /**
     * The list behind both the adapter and the tap lookup, so rows and indexes always refer to the
     * same entries.
     */
    private ArrayList<GetKeys> list;
    private ListView lv_result;
    private mChooseWtlxAdapter2 madapter;

    public ChooseXZZWDialog(Context context, int theme,
                            ArrayList<GetKeys> mlist) {
        super(context, theme);
        this.context = context;
        this.mlist = mlist;
        this.list = mlist;
        // 去掉title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Called only from init, once lv_result has been looked up; calling it earlier would
     * dereference a null list view.
     */
    private void setData() {
        madapter = new mChooseWtlxAdapter2(context, list);
        lv_result.setAdapter(madapter);
        getValue.setListViewHeightBasedOnChildren(lv_result, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private onItemOnClickListenerInterface inface;

    public void setonClickListener(onItemOnClickListenerInterface inface) {

        this.inface = inface;
    }

    // 初始化对话框
    private void init() {

        // The same layout as the type dialog is reused; only the title text differs.
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_choosewtlx, null);
        lv_result
                =  (ListView) view.findViewById(R.id.lv_result);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText("选择职位");
        setData();
        setContentView(view);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        dialogWindow.setGravity(Gravity.CENTER);

        DisplayMetrics dm = context.getResources().getDisplayMetrics();   //取得屏幕尺寸
        // Example: a 720x1280 screen gives a dialog of (int)(720*0.6) = 432 by (int)(1280*0.35) =
        // 448 pixels.
        lp.width = (int) (dm.widthPixels * 0.6);
        lp.height = (int) (dm.heightPixels * 0.35);

        dialogWindow.setAttributes(lp);
        this.setCanceledOnTouchOutside(true); // 外部点击取消
        lv_result
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // The position indexes this instance's own list, which matches the rows
                        // shown. inface must be set before any tap.
                        inface.dosn(list.get(position).getKey(), list.get(position).getValue());

                    }
                });

    }

    /**
     * Receives the key and value of the tapped GetKeys entry instead of its position.
     */
    public interface onItemOnClickListenerInterface {
        void dosn(String key,String value);
    }
}
