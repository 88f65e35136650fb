/*
 * Shows a titled list of strings in a centered, title-less dialog and reports the tapped string
 * through a callback. The constructor stores the list in a static field shared by every instance,
 * so creating a second dialog replaces the list the first one reads on item clicks. onCreate
 * inflates the layout, builds the adapter and sizes the list with getValue. It then sets the
 * window to 60% by 35% of the screen.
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
import com.telnovex.sunshinepovertyalleviation.adapter.mChooseCjbzAdapter;
import com.telnovex.sunshinepovertyalleviation.util.getValue;

import java.util.ArrayList;
import java.util.List;

public class ChooseCjbzDialog extends Dialog{
    private Context context;
    private TextView tv_getdata;
    private ProgressBar pBar;
    private ListView lv_result;
    private String title;// 标题
    /**
     * Static, so the most recently constructed dialog's list is the one any open instance reads.
     */
    public static List<String> mlist = new ArrayList<String>();
    private mChooseCjbzAdapter madapter;
    private setItemOnClickListenerInterface inface;

    public ChooseCjbzDialog(Context context, int theme, List<String> mlist, String title) {
        super(context, theme);
        this.context = context;
        ChooseCjbzDialog.mlist = mlist;
        this.title = title;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    private void setData(){
        madapter = new mChooseCjbzAdapter(context, mlist);
        lv_result.setAdapter(madapter);
        getValue.setListViewHeightBasedOnChildren(lv_result, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public interface setItemOnClickListenerInterface {
        /**
         * Receives the tapped string itself rather than its position.
         */
        void dosn(String key);
    }
    public void setonClickListener(
            setItemOnClickListenerInterface setItemOnClickListenerInterface) {
        this.inface = setItemOnClickListenerInterface;
    }

    private void init(){
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_choosewtlx, null);

        lv_result = (ListView) view.findViewById(R.id.lv_result);

        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvTitle.setText(title);

        // setData uses lv_result, so it has to follow the findViewById above.
        setData();
        setContentView(view);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();  //获取对话框当前的参数值
        dialogWindow.setGravity(Gravity.CENTER);
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        // For example, a 1080x1920 screen gives a 648x672 pixel window.
        p.width = (int) (d.widthPixels * 0.6); // 宽度设置为屏幕的0.6
        p.height = (int) (d.heightPixels * 0.35);    // 高度设置为屏幕的0.35
        dialogWindow.setAttributes(p);
        setCanceledOnTouchOutside(true);

        lv_result.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // position indexes the static list, the same list the adapter was built from in
                // setData.
                inface.dosn(mlist.get(position));
            }
        });
    }
}
