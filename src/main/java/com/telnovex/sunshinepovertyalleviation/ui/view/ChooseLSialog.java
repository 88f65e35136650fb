/*
 * Presents a fixed-title list of LsBean entries in a centred, title-less dialog and returns the
 * name of the chosen entry. Construction stores the list both in the shared static mlist and in
 * the per-instance list, then requests the title-less window. onCreate calls init, which inflates
 * the shared selection layout, binds the adapter, sizes the window to 60% by 35% of the screen and
 * attaches the click handler. setonClickListener has to be called before the first tap.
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
import com.telnovex.sunshinepovertyalleviation.adapter.mChooseLsAdapter;
import com.telnovex.sunshinepovertyalleviation.bean.LsBean;
import com.telnovex.sunshinepovertyalleviation.util.getValue;

import java.util.ArrayList;

public class ChooseLSialog extends Dialog {
    private Context context;

    private ListView lv_result;
    private TextView tv_getdata;
    private ProgressBar pBar;
    /**
     * Static and shared across instances. The constructor replaces it with the list passed to the
     * latest dialog; each instance keeps its own list in {@link #list}.
     */
    public static ArrayList<LsBean> mlist = new ArrayList<>();
    private ArrayList<LsBean> list;

    private OnItemOnClickListenerInterface inface;
    private mChooseLsAdapter madapter;

    public ChooseLSialog(Context context, int themeResId, ArrayList<LsBean> mlist) {
        super(context, themeResId);
        this.context = context;
        ChooseLSialog.mlist = mlist;
        this.list = mlist;
        // requestWindowFeature is only accepted before content is added, so it runs here, ahead of
        // the setContentView in init.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    // 设置数据
    private void setData() {
        // The adapter reads the per-instance list, not the static mlist, so its rows stay tied to
        // this dialog's constructor argument.
        madapter = new mChooseLsAdapter(context, list);
        lv_result.setAdapter(madapter);
        getValue.setListViewHeightBasedOnChildren(lv_result, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    // 设置列表项点击回调
    public void setonClickListener(OnItemOnClickListenerInterface update_position_interface) {
        this.inface = update_position_interface;
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_choosewtlx, null);
        lv_result = (ListView) view.findViewById(R.id.lv_result);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        // The title is fixed here instead of being taken from the caller.
        tv_title.setText("选择隶属");


        // lv_result must already be found when setData binds the adapter, so this follows the view
        // lookups.
        setData();
        setContentView(view);

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        // For example, a 720 x 1280 screen gives a 432 by 448 pixel window, because the int cast
        // drops any fraction.
        lp.width = (int) (d.widthPixels * 0.6); // 宽度设置为屏幕的0.6
        lp.height = (int) (d.heightPixels * 0.35); // 高度设置为屏幕的0.35
        dialogWindow.setAttributes(lp);
        // A tap outside cancels the dialog without calling the listener, so the caller hears only
        // about real selections.
        setCanceledOnTouchOutside(true); // 点击Dialog外部消失

        lv_result.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Position i indexes list directly because the adapter is built from the same
                // list. The listener must be set before any tap.
                inface.dosn(list.get(i).getName());
            }
        });
    }

    /**
     * Callback for a selection; dosn receives the name of the tapped LsBean, not its position.
     */
    public interface OnItemOnClickListenerInterface {
        void dosn(String name);
    }
}
