/*
 * Note-detail form with a title, a back icon and a submit label. Pressing submit shows a success
 * toast and closes the screen without reading or sending any input.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.telnovex.sunshinepovertyalleviation.R;

public class ResolvedNoteDetailActivity extends MyBaseActivity {
    private ImageView back;
    private TextView title, tv_tj;
    private Spinner tv_wtlx,tv_qzdw;
  @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
          case R.id.tv_tj:
            //提交操作
              Toast.makeText(this, "提交成功", Toast.LENGTH_SHORT).show();
              finish();

              break;
        }
    }

    @Override
    protected void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_notedetatil);
        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        tv_tj= (TextView) findViewById(R.id.tv_tj);


        title.setText("帮扶笔记");

        tv_tj.setOnClickListener(this);
    }

    @Override
    protected void initData() {

        getData();
    }

    @Override
    protected void initListener() {
        // The back listener is attached here rather than in initView, so back works only once
        // initListener has run.
        back.setOnClickListener(this);

    }


    private void getData(){

    }

}
