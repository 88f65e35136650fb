/*
 * Shows a centered list dialog titled "选择类型" over a caller-supplied list of WTLXBean and reports
 * which row was tapped. The constructor stores the list. onCreate runs init, which inflates the
 * list layout, binds the adapter through setData, and sizes the window to 60% of screen width and
 * 35% of height. The callback given to setonClickListener must be set before the first tap, and a
 * tap does not close the dialog.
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
import com.telnovex.sunshinepovertyalleviation.adapter.mChooseWtlxAdapter;
import com.telnovex.sunshinepovertyalleviation.bean.WTLXBean;
import com.telnovex.sunshinepovertyalleviation.util.getValue;

import java.util.ArrayList;

public class ChooseWTLXDialog extends Dialog {
    private ProgressBar pBar;
    private TextView tv_getdata;
    private Context context;
    /**
     * Static, so every constructor call overwrites it through this.mlist and it holds the list of
     * the most recently built instance; the adapter reads items instead.
     */
    public static ArrayList<WTLXBean> mlist = new ArrayList<WTLXBean>();
    private ListView lv_result;
    private mChooseWtlxAdapter madapter;
    private ArrayList<WTLXBean> items;

    public ChooseWTLXDialog(Context context, int theme,
                            ArrayList<WTLXBean> mlist) {
        super(context, theme);
        this.context = context;
        this.mlist = mlist;
        this.items = mlist;
        // 去掉title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Needs lv_result to be found already, so it is called only from init, after findViewById and
     * before setContentView.
     */
    private void setData() {
        madapter = new mChooseWtlxAdapter(context, items);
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

        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_choosewtlx, null);
        lv_result
                =  (ListView) view.findViewById(R.id.lv_result);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText("选择类型");
        setData();
        setContentView(view);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        dialogWindow.setGravity(Gravity.CENTER);

        DisplayMetrics dm = context.getResources().getDisplayMetrics();   //取得屏幕尺寸
        // Example: on a 1080x1920 screen, width is (int)(1080*0.6) = 648 px and height is
        // (int)(1920*0.35) = 672 px; the cast truncates any fraction.
        lp.width = (int) (dm.widthPixels * 0.6);
        lp.height = (int) (dm.heightPixels * 0.35);

        dialogWindow.setAttributes(lp);
        this.setCanceledOnTouchOutside(true); // 外部点击取消
        lv_result
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // Only the row index is passed, so the caller has to look it up in the
                        // same list it gave the constructor to get the chosen WTLXBean.
                        inface.dosn(position);

                    }
                });

    }

    /**
     * Row-tap callback; position is the zero-based index of the tapped row in the list shown.
     */
    public interface onItemOnClickListenerInterface {
        void dosn(int position);
    }
}
