/*
 * Shows a form with two spinners filled from fixed local lists and a submit text button. initView
 * binds the views and wires submit, initData builds both lists and their adapters, and
 * initListener wires the back icon. Submitting shows a success toast and closes the screen without
 * reading the spinner selections.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.adapter.MyCustomerDwAdapter;
import com.telnovex.sunshinepovertyalleviation.adapter.MyCustomerSaleAdapter;
import com.telnovex.sunshinepovertyalleviation.bean.GetKeys;

import java.util.ArrayList;

public class UnsolvedNoteDetailActivity extends MyBaseActivity {

    private TextView title,tv_tj;
    private Spinner sp_useType,sp_useDw;

    private ImageView back;
    /**
     * Each of these two lists holds six key/value pairs with keys "0" to "5". Entry 0 in each is
     * the "可选" placeholder.
     */
    private ArrayList<GetKeys> mTypelist;
    private ArrayList<GetKeys> mDwlist;

    @Override
    protected void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_notedetatil);

        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        tv_tj = (TextView) findViewById(R.id.tv_tj);
        sp_useType = (Spinner) findViewById(R.id.sp_useType);
        sp_useDw = (Spinner) findViewById(R.id.sp_useDw);
        title.setText("帮扶笔记");

        tv_tj.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        getData();
    }

    //拿数据
    private void getData() {
        // Insertion order fixes the spinner position, so a position matches its key as text. For
        // example, position 2 is key "2" (养殖类).
        mTypelist = new ArrayList<GetKeys>();
        GetKeys g1 = new GetKeys();
        g1.setKey("0");
        g1.setValue("可选");
        GetKeys g2 = new GetKeys();
        g2.setKey("1");
        g2.setValue("种植类");
        GetKeys g3 = new GetKeys();
        g3.setKey("2");
        g3.setValue("养殖类");
        GetKeys g4 = new GetKeys();
        g4.setKey("3");
        g4.setValue("教育类");
        GetKeys g5 = new GetKeys();
        g5.setKey("4");
        g5.setValue("就业类");
        GetKeys g6 = new GetKeys();
        g6.setKey("5");
        g6.setValue("其他");

        mTypelist.add(g1);
        mTypelist.add(g2);
        mTypelist.add(g3);
        mTypelist.add(g4);
        mTypelist.add(g5);
        mTypelist.add(g6);

        mDwlist = new ArrayList<GetKeys>();
        GetKeys g7 = new GetKeys();
        g7.setKey("0");
        g7.setValue("可选");
        GetKeys g8 = new GetKeys();
        g8.setKey("1");
        g8.setValue("扶贫办");
        GetKeys g9 = new GetKeys();
        g9.setKey("2");
        g9.setValue("水利局");
        GetKeys g10 = new GetKeys();
        g10.setKey("3");
        g10.setValue("农委");
        GetKeys g11 = new GetKeys();
        g11.setKey("4");
        g11.setValue("卫计委");
        GetKeys g12 = new GetKeys();
        g12.setKey("5");
        g12.setValue("人社局");

        mDwlist.add(g7);
        mDwlist.add(g8);
        mDwlist.add(g9);
        mDwlist.add(g10);
        mDwlist.add(g11);
        mDwlist.add(g12);

        // Each spinner gets its own adapter class over its list.
        MyCustomerSaleAdapter saleadapter = new MyCustomerSaleAdapter(UnsolvedNoteDetailActivity.this,mTypelist);
        sp_useType.setAdapter(saleadapter);
        // Selecting position 0 starts both spinners on the placeholder entry.
        sp_useType.setSelection(0);

        MyCustomerDwAdapter dwadapter = new MyCustomerDwAdapter(UnsolvedNoteDetailActivity.this,mDwlist);
        sp_useDw.setAdapter(dwadapter);
        sp_useDw.setSelection(0);

    }

    @Override
    protected void initListener() {
        // The back icon is wired here, while the submit view was wired in initView.
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back://返回
                finish();
                break;

            // Only a toast is shown and the screen is closed; the two selections are not used.
            case R.id.tv_tj://提交
                Toast.makeText(UnsolvedNoteDetailActivity.this,"提交成功",Toast.LENGTH_SHORT).show();
                finish();
                break;
        }
    }

}
