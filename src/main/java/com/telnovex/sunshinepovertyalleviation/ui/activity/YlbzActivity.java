/*
 * Shows a list of YlbzBean entries taken from another activity's static list, chosen by the ifxz
 * extra, and checks it before the screen may close. The list field is assigned that other list by
 * reference, so changes made through the adapter land in the same list object the source activity
 * holds. Leaving through the back button or the back key runs checkData unless mflag is "1". A
 * failed check shows a prompt and keeps the screen open.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.adapter.SbzAdapter;
import com.telnovex.sunshinepovertyalleviation.bean.YlbzBean;
import com.telnovex.sunshinepovertyalleviation.ui.view.LoadingDialog;
import com.telnovex.sunshinepovertyalleviation.ui.view.TishiJycyDialog;
import com.telnovex.sunshinepovertyalleviation.util.getValue;

import java.util.ArrayList;
import java.util.List;

public class YlbzActivity extends MyBaseActivity {
    private ImageView back;
    private TextView title, release;
    private InputMethodManager imm;
    private TishiJycyDialog tishiDialog;
    private LoadingDialog mDialog;
    private SharedPreferences prefs;
    SbzAdapter adapter;
    public static ListView lv_result;
    private LinearLayout ll_error;
    public static String mflag = "";//为1时只查看，返回时不做校验
    public static Handler mHadler;
    /**
     * Static and reassigned in initData; if ifxz is neither "1" nor "0" it keeps whatever list it
     * held before.
     */
    public static List<YlbzBean> list = new ArrayList<>();
    private String ifzx = "";

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                back();
                break;
        }
    }

    private void back() {
        if ("1".equals(mflag)) {
            finish();
        } else {
            // checkData returns true when it found a problem and has already shown a prompt, so
            // only a passing check finishes the screen.
            if (!checkData()) {
                finish();
            }
        }
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_zfjl_list);
        // The extra key is ifxz while the field is ifzx; initData compares this value against "1"
        // and "0".
        ifzx = getIntent().getStringExtra("ifxz");
        mflag = getIntent().getStringExtra("mflag");
        imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        title = (TextView) findViewById(R.id.title);
        back = (ImageView) findViewById(R.id.back);
        title.setText("基本医疗有保障");
        back.setOnClickListener(this);
        ll_error = (LinearLayout) findViewById(R.id.ll_error);
        ll_error.setVisibility(View.GONE);
        lv_result = (ListView) findViewById(R.id.lv_result);
    }

    @Override
    protected void initListener() {

    }


    @Override
    protected void initData() {
        if ("1".equals(ifzx)) {
            list = AddRegisterInfoDetailActivity.mYlbzList;
        } else if ("0".equals(ifzx)){
            list = RegisterInfoDetailActivity.mYlbzList;
        }

        // An empty list shows the error layout in place of the list view.
        if (list.size() > 0) {
            ll_error.setVisibility(View.GONE);
            lv_result.setVisibility(View.VISIBLE);
        } else {
            ll_error.setVisibility(View.VISIBLE);
            lv_result.setVisibility(View.GONE);
        }
        adapter = new SbzAdapter(this, list);
        lv_result.setAdapter(adapter);
        getValue.setListViewHeightBasedOnChildren(lv_result);
    }

    private void setJyData() {

    }

    /**
     * Stops at the first problem and reports it. Each person needs at least one health entry, and
     * any entry whose jkzk is "1", "2" or "3" needs a non-empty jbmc. For example, a person with
     * one entry of jkzk "2" and an empty jbmc gets the second prompt, and other jkzk values pass
     * unchecked.
     */
    private boolean checkData() {
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                List<YlbzBean.Data> mlist = list.get(i).getMlist();
                if (mlist.size() < 1) {
                    showTwo("请选择" + list.get(i).getXm() + "的健康状况", "医疗保障提醒");
                    return true;
                }
                for (int j = 0; j < mlist.size(); j++) {
                    if ("1".equals(mlist.get(j).getJkzk())) {
                        if (mlist.get(j).getJbmc().isEmpty()) {
                            showTwo("请填写" + list.get(i).getXm() + "的健康状况为慢性病的病种", "医疗保障提醒");
                            return true;
                        }
                    }
                    if ("2".equals(mlist.get(j).getJkzk())) {
                        if (mlist.get(j).getJbmc().isEmpty()) {
                            showTwo("请填写" + list.get(i).getXm() + "的健康状况为大病的病种", "医疗保障提醒");
                            return true;
                        }
                    }
                    if ("3".equals(mlist.get(j).getJkzk())) {
                        if (mlist.get(j).getJbmc().isEmpty()) {
                            showTwo("请选择" + list.get(i).getXm() + "的健康状况为残疾的病种", "医疗保障提醒");
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    private void showTwo(String content, String title) {
        tishiDialog = new TishiJycyDialog(this, R.style.DialogTheme, content, title);
        tishiDialog.show();
        tishiDialog.setOnClickListener(new TishiJycyDialog.settOnClickListenerInterface() {
            @Override
            public void dosn1() {
                tishiDialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // lv_result is static, so it is cleared only while it still points at this instance's
        // view; a newer instance that has already replaced it keeps its reference.
        if (lv_result == findViewById(R.id.lv_result)) {
            lv_result = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
