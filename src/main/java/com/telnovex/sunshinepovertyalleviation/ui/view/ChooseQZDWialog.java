/*
 * Shows a searchable list of QZDWBean units and returns the chosen unit's value and code. The
 * static mlist holds the full list set by the latest constructor, and the static mSearchlist holds
 * the current filter result. setData and the empty-query branch clear mSearchlist, filterUnits
 * refills it, and the click handler reads from mSearchlist when it is non-empty and from mlist
 * otherwise. Typing two or more characters filters the list and clearing the box restores it. The
 * caller must register its interface before any row is tapped.
 */
package com.telnovex.sunshinepovertyalleviation.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.telnovex.sunshinepovertyalleviation.adapter.mChooseQzdwAdapter;
import com.telnovex.sunshinepovertyalleviation.bean.QZDWBean;
import com.telnovex.sunshinepovertyalleviation.util.getValue;

import java.util.ArrayList;

public class ChooseQZDWialog extends Dialog {
    private Context context;
    private ListView lv_result;
    private TextView tv_getdata;
    private EditText search_content;
    private ProgressBar pBar;
    private ImageView iv_search;
    /**
     * Filter result, shared by every instance. When it is non-empty, the list on screen was built
     * from it, and the click handler relies on this to map positions to units.
     */
    public static ArrayList<QZDWBean> mSearchlist = new ArrayList<>();
    /**
     * The full unit list. Because it is static, it holds whatever the most recent constructor
     * passed in, and the adapter, filter and click handler all read it.
     */
    public static ArrayList<QZDWBean> mlist = new ArrayList<>();

    private OnItemOnClickListenerInterface inface;
    private mChooseQzdwAdapter madapter;

    public ChooseQZDWialog(Context context, int themeResId, ArrayList<QZDWBean> mlist) {
        super(context, themeResId);
        this.context = context;
        this.mlist = mlist;
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    // 设置数据
    private void setData() {
        // Cleared so that leftover matches from an earlier dialog or search do not make the click
        // handler read from mSearchlist while the full list is shown.
        mSearchlist.clear();
        madapter = new mChooseQzdwAdapter(context, mlist);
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
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText("选择单位");
        // Unlike the other selection dialogs built on this layout, this one keeps the search row
        // visible.
        rl_search.setVisibility(View.VISIBLE);

        setData();
        setContentView(view);

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        // On a 1080 x 1920 screen the window is 864 by 960 pixels; the int cast drops fractions.
        lp.width = (int) (d.widthPixels * 0.8); // 宽度设置为屏幕的0.8
        lp.height = (int) (d.heightPixels * 0.5); // 高度设置为屏幕的0.5
        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(true); // 点击Dialog外部消失

        search_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A single character changes nothing. Typing "ab" filters the list, deleting back
                // to "a" keeps the "ab" matches on screen, and only an empty box brings back all
                // units.
                if (editable.toString().length() > 1) {
                    filterUnits(editable.toString());
                } else if (editable.toString().length() == 0) {
                    // mSearchlist is cleared before rebinding to mlist so that the click handler
                    // switches back to reading the full list.
                    mSearchlist.clear();
                    madapter = new mChooseQzdwAdapter(context, mlist);
                    lv_result.setAdapter(madapter);
                    getValue.setListViewHeightBasedOnChildren(lv_result, 0);
                }
            }
        });

        lv_result.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // If a filter matched nothing, mSearchlist is empty and the adapter shows no rows,
                // so no tap can reach the mlist branch with stale positions.
                if (mSearchlist.size() > 0) {
                    inface.dosn(mSearchlist.get(i).getValue(), mSearchlist.get(i).getCode());
                } else {
                    inface.dosn(mlist.get(i).getValue(), mlist.get(i).getCode());
                }
            }
        });
    }

    // 按名称过滤单位列表
    private void filterUnits(String key) {
        // If mlist is empty, nothing happens, and both the displayed list and mSearchlist stay as
        // they were.
        if (mlist.size() > 0) {
            mSearchlist.clear();
            for (int i = 0; i < mlist.size(); i++) {

                // A case-sensitive substring match on getValue. Matches keep mlist order, so their
                // positions line up with the rows of the new adapter.
                if (mlist.get(i).getValue().contains(key)) {
                    mSearchlist.add(mlist.get(i));
                }
            }
            madapter = new mChooseQzdwAdapter(context, mSearchlist);
            lv_result.setAdapter(madapter);
            getValue.setListViewHeightBasedOnChildren(lv_result, 0);
        }
    }

    /**
     * Callback for a selection; dosn receives the unit's value first and its code second.
     */
    public interface OnItemOnClickListenerInterface {
        void dosn(String name, String code);
    }
}
