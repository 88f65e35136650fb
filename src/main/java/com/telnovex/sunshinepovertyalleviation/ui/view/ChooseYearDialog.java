/*
 * Shows a centered list dialog of GWBean entries with a caller-chosen title, and reports the code
 * and value of the tapped entry. The constructor stores the list and title. onCreate runs init,
 * which inflates the list layout, sets the title, binds mChooseGwxqAdapter through setData, and
 * sizes the window. This dialog is shorter than its siblings, at 25% of screen height, with 60% of
 * the width.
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

public class ChooseYearDialog extends Dialog {
    private ProgressBar pBar;
    private TextView tv_getdata;
    private Context context;
    /**
     * Static and overwritten by each new instance; the adapter and the tap handler read mItems,
     * not this field.
     */
    public static ArrayList<GWBean> mlist = new ArrayList<GWBean>();
    private ArrayList<GWBean> mItems;
    private ListView lv_result;
    private mChooseGwxqAdapter madapter;
    /**
     * Set from the constructor argument and written into tv_title by init; the empty default shows
     * only if null is never passed.
     */
    private String mtitle = "";

    public ChooseYearDialog(Context context, int theme,
                            ArrayList<GWBean> mlist,String mtitle) {
        super(context, theme);
        this.context = context;
        this.mlist = mlist;
        this.mItems = mlist;
        this.mtitle = mtitle;
        // 去掉title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Must run after lv_result is found in init; it wraps mItems without copying, so later changes
     * to the caller's list show up only once the adapter is told to refresh.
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

    private setonItemOnClickListenerInterface inface;

    public void setonClickListener(setonItemOnClickListenerInterface inface) {

        this.inface = inface;
    }

    // 初始化对话框
    private void init() {

        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_choosewtlx, null);
        lv_result =  (ListView) view.findViewById(R.id.lv_result);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText(mtitle);
        setData();
        setContentView(view);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        dialogWindow.setGravity(Gravity.CENTER);

        DisplayMetrics dm = context.getResources().getDisplayMetrics();   //取得屏幕尺寸
        lp.width = (int) (dm.widthPixels * 0.6);
        // Example: on a 1080x1920 screen the height is (int)(1920*0.25) = 480 px, against 672 px
        // for the 35% dialogs.
        lp.height = (int) (dm.heightPixels * 0.25);

        dialogWindow.setAttributes(lp);
        this.setCanceledOnTouchOutside(true); // 外部点击取消
        lv_result
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // Reads the item from this dialog's own list at tap time. setonClickListener
                        // must be called before any tap, and the dialog does not dismiss itself.
                        inface.dosn(mItems.get(position).getCode(), mItems.get(position).getValue());

                    }
                });

    }

    /**
     * nd gets the entry's code and value its value, both as strings.
     */
    public interface setonItemOnClickListenerInterface {
        void dosn(String nd,String value);
    }
}
