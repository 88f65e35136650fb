/*
 * Shows a centred, untitled list dialog of GetKeys entries under a caller-supplied title and
 * reports the position of the tapped row. The constructor stores the list and requests a
 * title-less window. onCreate then runs init, which inflates the layout, fills the list through
 * setData, sizes the window and wires the row-click handler. The caller must register a callback
 * with setonClickListener before any row is tapped, because the handler uses it without a null
 * check.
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
import com.telnovex.sunshinepovertyalleviation.adapter.mChooseWtlxAdapter3;
import com.telnovex.sunshinepovertyalleviation.bean.GetKeys;
import com.telnovex.sunshinepovertyalleviation.util.getValue;

import java.util.ArrayList;

public class ChooseJycyDialog extends Dialog {
    private Context context;

    private ListView lv_result;
    private TextView tv_getdata;
    private ProgressBar pBar;
    /**
     * Static, so every instance shares it. Each new dialog replaces the list for all instances;
     * the adapter reads the instance's own copy in itemList.
     */
    public static ArrayList<GetKeys> mlist = new ArrayList<>();
    private ArrayList<GetKeys> itemList;

    private onItemOnClickListenerInterface inface;
    private mChooseWtlxAdapter3 madapter;
    private String title;

    public ChooseJycyDialog(Context context, int themeResId, ArrayList<GetKeys> mlist, String Title) {
        super(context, themeResId);
        this.context = context;
        this.mlist = mlist;
        this.itemList = mlist;
        this.title = Title;
        // The window feature has to be requested before any content is added to the window, which
        // is why this runs in the constructor, ahead of the setContentView call in init.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    // 设置数据
    private void setData() {
        // Built from itemList rather than the static mlist, so another dialog that later replaces
        // mlist does not change the rows this one shows.
        madapter = new mChooseWtlxAdapter3(context, itemList);
        lv_result.setAdapter(madapter);
        getValue.setListViewHeightBasedOnChildren(lv_result, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    // 设置列表项点击回调
    public void setonClickListener(onItemOnClickListenerInterface update_position_interface) {
        this.inface = update_position_interface;
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_choosewtlx, null);
        lv_result = (ListView) view.findViewById(R.id.lv_result);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText(title);


        // setData needs lv_result, so it runs after the findViewById lookups and before the view
        // becomes the dialog content.
        setData();
        setContentView(view);

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        // The int cast drops fractions: on a 1080 x 1920 screen the window is 648 px wide and 672
        // px high.
        lp.width = (int) (d.widthPixels * 0.6); // 宽度设置为屏幕的0.6
        lp.height = (int) (d.heightPixels * 0.35); // 高度设置为屏幕的0.35
        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(true); // 点击Dialog外部消失

        lv_result.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Only the zero-based position is passed back. It indexes the list given to the
                // constructor, because the adapter was built from that same list.
                inface.dosn(i);
            }
        });
    }

    /**
     * Callback for a row tap; dosn receives the tapped row's position rather than the entry
     * itself.
     */
    public interface onItemOnClickListenerInterface {
        void dosn(int position);
    }
}
