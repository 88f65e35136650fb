/*
 * Shows a sign-in history list. initView inflates a title-less layout, sets the heading and makes
 * the back icon close the screen. initData then fills mlist with three QdBean entries and binds it
 * to lv_result through a QdAdapter, so initData needs initView to have run first.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.adapter.QdAdapter;
import com.telnovex.sunshinepovertyalleviation.bean.QdBean;

import java.util.ArrayList;

public class QdActivity extends MyBaseActivity {
    private ImageView back;
    private TextView title;
    private ListView lv_result;

    /**
     * Backing list for the adapter; initData appends to it, so each further call adds three more
     * rows.
     */
    private ArrayList<QdBean> mlist=new ArrayList<>();

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    protected void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_qd);
        back = (ImageView) findViewById(R.id.back);
        title= (TextView) findViewById(R.id.title);
        lv_result= (ListView) findViewById(R.id.lv_result);

        title.setText("签到历史记录");

        back.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // All three entries carry the same address and date, so the list shows three identical
        // rows.
        QdBean bean=new QdBean();
        bean.setAddress("示例市示例路1号");
        bean.setTime("2017-07-10");
        QdBean bean1=new QdBean();
        bean1.setAddress("示例市示例路1号");
        bean1.setTime("2017-07-10");
        QdBean bean2=new QdBean();
        bean2.setAddress("示例市示例路1号");
        bean2.setTime("2017-07-10");

        mlist.add(bean);
        mlist.add(bean1);
        mlist.add(bean2);

        QdAdapter adapter=new QdAdapter(this,mlist);
        lv_result.setAdapter(adapter);
    }

    @Override
    protected void initListener() {

    }
}
