/*
 * Lets the user pick one NdInfoVo from a small centred list and passes back that entry's nd
 * string. The constructor records the list both in the static mlist and in the instance field
 * items, then requests a title-less window. onCreate runs init, which inflates the shared
 * selection layout, hides its search row, binds an mChooseQzdwAdapter2 to items and sizes the
 * window to half the screen width and 30% of its height. The selection reaches the caller through
 * the interface registered with setonClickListener, which must be set before a row is tapped.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.adapter.mChooseQzdwAdapter2;
import com.telnovex.sunshinepovertyalleviation.bean.NdInfoVo;
import com.telnovex.sunshinepovertyalleviation.bean.QZDWBean;
import com.telnovex.sunshinepovertyalleviation.util.getValue;

import java.util.ArrayList;

public class ChooseNddialog extends Dialog {
    private Context context;

    private ListView lv_result;
    private TextView tv_getdata;
    private EditText search_content;
    private ProgressBar pBar;
    private ImageView iv_search;
    public static ArrayList<QZDWBean> mSearchlist = new ArrayList<>();
    /**
     * Static and shared by all instances. The constructor overwrites it; the adapter and click
     * handler read the instance's own items instead.
     */
    public static ArrayList<NdInfoVo> mlist = new ArrayList<>();
    private ArrayList<NdInfoVo> items;

    private OnsetItemOnClickListenerInterface inface;
    private mChooseQzdwAdapter2 madapter;

    public ChooseNddialog(Context context, int themeResId, ArrayList<NdInfoVo> mlist) {
        super(context, themeResId);
        this.context = context;
        this.mlist = mlist;
        this.items = mlist;
        // Window features can only be requested before content is set, so this is done at
        // construction, before init calls setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    // 设置数据
    private void setData() {
        // Binding to items keeps the rows tied to this instance's list even if another dialog
        // later overwrites the static mlist.
        madapter = new mChooseQzdwAdapter2(context, items);
        lv_result.setAdapter(madapter);
        getValue.setListViewHeightBasedOnChildren(lv_result, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    // 设置列表项点击回调
    public void setonClickListener(OnsetItemOnClickListenerInterface update_position_interface) {
        this.inface = update_position_interface;
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_choosewtlx, null);
        lv_result = (ListView) view.findViewById(R.id.lv_result);

        search_content = (EditText) view.findViewById(R.id.search_content);
        RelativeLayout rl_search = (RelativeLayout) view.findViewById(R.id.rl_search);
        // GONE both hides the search row and removes its space from the layout; this dialog offers
        // no filtering, so the search box is never used.
        rl_search.setVisibility(View.GONE);

        // Runs after lv_result is found, because setData binds the adapter to it.
        setData();
        setContentView(view);

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        // The int cast truncates: a 1080 x 1920 screen yields a window of 540 by 576 pixels.
        lp.width = (int) (d.widthPixels * 0.5); // 宽度设置为屏幕的0.5
        lp.height = (int) (d.heightPixels * 0.3); // 高度设置为屏幕的0.3
        dialogWindow.setAttributes(lp);
        // Cancelling by an outside tap fires no callback, so the listener only ever receives a
        // real choice.
        setCanceledOnTouchOutside(true); // 点击Dialog外部消失


        lv_result.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Position i maps straight into items because the adapter was built from it. The
                // listener must be set before any tap, since it is used without a null check.
                inface.dosn(items.get(i).getNd());
            }
        });
    }


    /**
     * Callback for a row tap; dosn receives the nd string of the tapped entry.
     */
    public interface OnsetItemOnClickListenerInterface {
        void dosn(String nd);
    }
}
