/*
 * Shows a centered list dialog of GWBean entries under a caller-given title and passes the code
 * and value of the tapped entry to a callback. The constructor stores the list and the title.
 * onCreate runs init, which inflates the list layout, binds mChooseGwxqAdapter through setData,
 * and sizes the window to 60% of screen width and 35% of height. Tapping outside cancels the
 * dialog, and no callback is made in that case.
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

public class ChooseYearDialog2 extends Dialog {
    private ProgressBar pBar;
    private TextView tv_getdata;
    private Context context;
    /**
     * Static and replaced by each constructor call, so it reflects the last instance created
     * rather than this one.
     */
    public  static ArrayList<GWBean> mlist = new ArrayList<GWBean>();
    private ListView lv_result;
    private mChooseGwxqAdapter madapter;
    private ArrayList<GWBean> mItems;

    /**
     * Shown as the dialog title; set once in the constructor.
     */
    private String mtitle ="";

    public ChooseYearDialog2(Context context, int theme,
                             ArrayList<GWBean> mlist, String title) {
        super(context, theme);
        this.context = context;
        this.mlist = mlist;
        this.mItems = mlist;
        this.mtitle = title;
        // 去掉title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Runs from init after lv_result is bound to the inflated layout; the ListView needs that
     * reference.
     */
    private void setData() {
        madapter = new mChooseGwxqAdapter(context, mItems);
        lv_result.setAdapter(madapter);
        getValue.setListViewHeightBasedOnChildren(lv_result, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private setOnClickListenerInterface inface;

    public void setonClickListener(setOnClickListenerInterface inface) {

        this.inface = inface;
    }

    // 初始化对话框
    private void init() {

        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_choosewtlx, null);
        lv_result
                =  (ListView) view.findViewById(R.id.lv_result);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText(mtitle);
        setData();
        setContentView(view);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        dialogWindow.setGravity(Gravity.CENTER);

        DisplayMetrics dm = context.getResources().getDisplayMetrics();   //取得屏幕尺寸
        lp.width = (int) (dm.widthPixels * 0.6);
        // Example: 1080x1920 pixels gives a 648 by 672 pixel dialog.
        lp.height = (int) (dm.heightPixels * 0.35);

        dialogWindow.setAttributes(lp);
        this.setCanceledOnTouchOutside(true); // 外部点击取消
        lv_result
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // Position lookup uses this dialog's own list. inface must
                        // be set first, and closing the dialog is left to the caller.
                        inface.dosn(mItems.get(position).getCode(), mItems.get(position).getValue());

                    }
                });

    }

    /**
     * Row-tap callback that receives the entry's code first and its value second.
     */
    public interface setOnClickListenerInterface {
        void dosn(String nd,String value);
    }
}
