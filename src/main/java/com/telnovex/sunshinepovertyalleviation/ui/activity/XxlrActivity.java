/*
 * Shows a menu screen whose three rows each open a separate entry activity, plus a back button
 * that closes it. Every click is routed through the single onClick override, and initView wires
 * each view to it.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnovex.sunshinepovertyalleviation.R;

public class XxlrActivity extends MyBaseActivity {

    private ImageView back;
    private TextView title;
    private LinearLayout ll_gzjs,ll_gzzj,ll_xmsb;

    @Override
    public void onClick(View v) {
     // Dispatches on the clicked view's id. Each row id starts its activity on top of this one, so
     // returning from it lands back here. Ids not listed are ignored.
     switch (v.getId()){
         case R.id.back:
             finish();
             break;
         case R.id.ll_gzjs:
             startActivity(new Intent(this, GzjsActivity.class));
             break;
         case R.id.ll_xmsb:
            startActivity(new Intent(this, XmsbActivity.class));
             break;
         case R.id.ll_gzzj:
             startActivity(new Intent(this,GzzjActivity.class));
             break;
     }
    }

    @Override
    protected void initView() {
        // Requesting the no-title feature has to come before setContentView, or the platform
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_xxlr);
        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        back.setOnClickListener(this);
        title.setText("信息录入");
        ll_gzjs= (LinearLayout) findViewById(R.id.ll_gzjs);
        ll_xmsb= (LinearLayout) findViewById(R.id.ll_xmsb);
        ll_gzzj= (LinearLayout) findViewById(R.id.ll_gzzj);
        ll_gzjs.setOnClickListener(this);
        ll_xmsb.setOnClickListener(this);
        ll_gzzj.setOnClickListener(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }
}
