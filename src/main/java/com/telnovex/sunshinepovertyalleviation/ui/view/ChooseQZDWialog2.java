/*
 * Presents a list of NdInfoVo entries in a small centred dialog without search and returns the
 * tapped entry's nd string. The constructor stores the list in the static mlist and requests a
 * title-less window. onCreate runs init, which inflates the shared selection layout, hides its
 * search row, binds mChooseQzdwAdapter2 to mlist, sizes the window and attaches the row-click
 * handler. setonClickListener must be called before the first tap, because the handler uses the
 * listener unchecked.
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

public class ChooseQZDWialog2 extends Dialog {
    private Context context;
    private ListView lv_result;
    private TextView tv_getdata;
    private EditText search_content;
    private ProgressBar pBar;
    private ImageView iv_search;
    public static ArrayList<QZDWBean> mSearchlist = new ArrayList<>();
    /**
     * Static, so it holds the list from the most recent constructor call across all instances.
     * setData reads it when binding, and the click handler reads it at tap time.
     */
    public static ArrayList<NdInfoVo> mlist = new ArrayList<>();

    private OnItemOnClickListenerInterface inface;
    private mChooseQzdwAdapter2 madapter;

    public ChooseQZDWialog2(Context context, int themeResId, ArrayList<NdInfoVo> mlist) {
        super(context, themeResId);
        this.context = context;
        this.mlist = mlist;
        // A window feature can only be requested before content exists, so this is done here
        // rather than after setContentView in init.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    // 设置数据
    private void setData() {
        madapter = new mChooseQzdwAdapter2(context, mlist);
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

        search_content = (EditText) view.findViewById(R.id.search_content);
        RelativeLayout rl_search = (RelativeLayout) view.findViewById(R.id.rl_search);
        // GONE hides the search row and removes its space, so only the list is shown.
        rl_search.setVisibility(View.GONE);

        // setData must run after lv_result has been found, since it binds the adapter to that
        // view.
        setData();
        setContentView(view);

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        // With the int cast truncating, a 1080 x 1920 screen gives a 540 by 576 pixel window.
        lp.width = (int) (d.widthPixels * 0.5); // 宽度设置为屏幕的0.5
        lp.height = (int) (d.heightPixels * 0.3); // 高度设置为屏幕的0.3
        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(true); // 点击Dialog外部消失

        lv_result.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position i indexes mlist because the adapter was built from mlist in setData.
                inface.dosn(mlist.get(i).getNd());
            }
        });
    }

    /**
     * Callback for a row tap; dosn receives the nd string of the tapped entry.
     */
    public interface OnItemOnClickListenerInterface {
        void dosn(String name);
    }
}
