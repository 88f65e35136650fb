/*
 * Shows a list of education-support entries and will not let the user leave while any entry lacks
 * a required explanation. The list comes from a static list on one of two detail activities,
 * picked by the "ifxz" extra. Both the on-screen back button and the hardware back key go through
 * back(), which skips the check when the "mflag" extra is "1". The list view and mflag live in
 * static fields, so they outlive this instance; onDestroy clears the list view only if it still
 * belongs to this activity.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.adapter.JybzAdapter;
import com.telnovex.sunshinepovertyalleviation.bean.JybzBean;
import com.telnovex.sunshinepovertyalleviation.ui.view.TishiJycyDialog;
import com.telnovex.sunshinepovertyalleviation.util.getValue;

import java.util.ArrayList;
import java.util.List;

public class JybzActivity extends MyBaseActivity {
    private TextView title;
    private ImageView back;
    private LinearLayout ll_error;
    public static ListView lv_result;
    JybzAdapter jybzAdapter;
    private TextView release;
    private String ifzx="";
    public static String mflag ="";
    private List<JybzBean> mList = new ArrayList<>();
    private TishiJycyDialog tishiDialog;
    public static Handler mHadler;

    /**
     * Returns true at the first sub-entry whose sfyj is "0" and whose yjbz is empty, after showing
     * a dialog that names the person and item. Returns false when every such sub-entry has text or
     * the list is empty. For example, one person with two items, the second marked "0" with yjbz
     * "", stops at j = 1 and keeps the screen open.
     */
    private boolean checkData() {
        if (mList.size() > 0) {
            for (int i = 0; i < mList.size(); i++) {
                List<JybzBean.Data> mlist = mList.get(i).getMlist();
                for (int j = 0; j < mlist.size(); j++) {
                    if ("0".equals(mlist.get(j).getSfyj())) {
                      if(mlist.get(j).getYjbz().isEmpty()){
                          showTwo("请填写" + mList.get(i).getXm() + mlist.get(j).getXxmc() + "资金补助与实际情况不相符的说明", "教育保障提醒");
                          return true;
                      }

                    }
                }
            }
        }
        return false;
    }

    /**
     * Creates a new dialog on each call and overwrites tishiDialog; its single button callback
     * dismisses it.
     */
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

    /**
     * Leaving without validation is allowed only when mflag is "1"; otherwise finish() runs only
     * if checkData found nothing missing.
     */
    private void back(){
        if ("1".equals(mflag)) {
            finish();
        } else {
            if (!checkData()) {
                finish();
            }
        }


    }
    @Override
    protected void initView() {
        setContentView(R.layout.activity_zfjl_list);
        // The extra key "ifxz" is stored in ifzx. When the extra is absent, getStringExtra yields
        // null, neither branch in initData matches, and mList stays the empty list from its
        // initializer, so the error panel is shown.
        ifzx = getIntent().getStringExtra("ifxz");
        mflag = getIntent().getStringExtra("mflag");

        title = (TextView) findViewById(R.id.title);
        back = (ImageView) findViewById(R.id.back);

        title.setText("义务教育有保障");
        back.setOnClickListener(this);


        ll_error = (LinearLayout) findViewById(R.id.ll_error);
        ll_error.setVisibility(View.GONE);
        lv_result = (ListView) findViewById(R.id.lv_result);
    }

    @Override
    protected void initData() {
        if ("1".equals(ifzx)) {
            // mList points at the same list object the detail activity holds, not a copy, so
            // checkData sees the same entries that were handed to the adapter.
            mList = AddRegisterInfoDetailActivity.mJybzList;
        } else if ("0".equals(ifzx)) {
            mList = RegisterInfoDetailActivity.mJybzList;
        }
        if(mList.size()>0){
            ll_error.setVisibility(View.GONE);
            lv_result.setVisibility(View.VISIBLE);
        }else {
            ll_error.setVisibility(View.VISIBLE);
            lv_result.setVisibility(View.GONE);
        }
        JybzAdapter mAdapter=new JybzAdapter(this,mList,lv_result);
        lv_result.setAdapter(mAdapter);
        getValue.setListViewHeightBasedOnChildren(lv_result);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
               back();
                break;
            default:
                break;
        }
    }
    /**
     * Alternative loader that builds the adapter from the mJylist lists instead of mList and
     * toggles only the error panel.
     */
    private void setJybzData() {
        if(ifzx.equals("1")){
            if(AddRegisterInfoDetailActivity.mJylist.size()>0){
                ll_error.setVisibility(View.GONE);
            }else{
                ll_error.setVisibility(View.VISIBLE);
            }
           jybzAdapter = new JybzAdapter(this, AddRegisterInfoDetailActivity.mJylist,lv_result);
        }else{
            if(RegisterInfoDetailActivity.mJylist.size()>0){
                ll_error.setVisibility(View.GONE);
            }else{
                ll_error.setVisibility(View.VISIBLE);
            }
            jybzAdapter = new JybzAdapter(this, RegisterInfoDetailActivity.mJylist,lv_result);
        }

        lv_result.setAdapter(jybzAdapter);
        getValue.setListViewHeightBasedOnChildren(lv_result);
    }

    @Override
    protected void onDestroy() {
        // If a newer instance has already replaced the static list view, it is left alone; only
        // this activity's own view is released.
        if (lv_result == findViewById(R.id.lv_result)) {
            lv_result = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the system does not finish the activity itself;
        // back() decides whether to close.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
