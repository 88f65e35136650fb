/*
 * Shows one project record received as the Serializable "detail" extra, filling eight text fields
 * from its getters. initView must run before initData, because initData reads the bean and views
 * that initView assigns. The progress value is stored as a decimal fraction and shown as a whole
 * percent.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.math.BigDecimal;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.PBrcZsxm;

public class XjxmDetailActivity extends MyBaseActivity {
    ImageView back;
    TextView title;
    TextView tv_xmmc;
    TextView tv_xmzd;
    TextView tv_kgsj;
    TextView tv_jgsj;
    TextView tv_shxy;
    TextView tv_xmtze;
    TextView tv_yjnsy;
    TextView tv_nd;
    PBrcZsxm mBean = new PBrcZsxm();
    @Override
    protected void initView() {
        setContentView(R.layout.activity_xjxm);
        // Replaces the default bean with the object from the launching intent.
        mBean = (PBrcZsxm) getIntent().getSerializableExtra("detail");
        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        back.setOnClickListener(this);
        title.setText("详情");

        tv_xmmc = (TextView) findViewById(R.id.tv_xmmc);
        tv_xmzd = (TextView) findViewById(R.id.tv_xmzd);
        tv_kgsj = (TextView) findViewById(R.id.tv_kgsj);
        tv_jgsj = (TextView) findViewById(R.id.tv_jgsj);
        tv_shxy = (TextView) findViewById(R.id.tv_shxy);
        tv_xmtze = (TextView) findViewById(R.id.tv_xmtze);
        tv_yjnsy = (TextView) findViewById(R.id.tv_yjnsy);
        tv_nd = (TextView) findViewById(R.id.tv_nd);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        tv_xmmc.setText(mBean.getXmmc());
        // The decimal point is moved two places and the result truncated by the int cast, so
        // "0.756" becomes 75. BigDecimal avoids a double-multiply error: 0.29 * 100 gives
        // 28.999999999999996, which would truncate to 28, whereas this gives 29.
        double mdouble = BigDecimal.valueOf(Double.parseDouble(mBean.getXmjd())).movePointRight(2).doubleValue();
        int xmzd = (int)mdouble;
        tv_xmzd.setText(xmzd+"");
        tv_kgsj.setText(mBean.getKssjForShow());
        tv_jgsj.setText(mBean.getZzsjForShow());
        tv_shxy.setText(mBean.getShxy());
        tv_xmtze.setText(mBean.getXmtr());
        tv_yjnsy.setText(mBean.getJjxy());
        tv_nd.setText(mBean.getNd());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
        }

    }

}
