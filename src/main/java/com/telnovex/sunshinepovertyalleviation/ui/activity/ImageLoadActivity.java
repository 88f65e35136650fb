/*
 * Shows the bitmap held in the static field RegisterInfoDetailActivity.newbitmap, full size, as
 * the background of iv_image. The field is read when initView runs, so it must be set before this
 * screen starts. The back arrow is the only click onClick acts on.
 */
package com.telnovex.sunshinepovertyalleviation.ui.activity;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnovex.sunshinepovertyalleviation.R;

/**
 * 图片浏览
 */
public class ImageLoadActivity extends MyBaseActivity {
    private ImageView back;
    private TextView title;
    private TextView release;
    private ImageView iv_image;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_imageload);
        // "src" defaults to 0 when absent. The values 1 and 2 and any other value each display the
        // same bitmap.
        int isFrom = getIntent().getIntExtra("src",0);
        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        release = (TextView) findViewById(R.id.release);
        release.setText("删除");
        back.setOnClickListener(this);
        title.setText("图片浏览");
        iv_image = (ImageView) findViewById(R.id.iv_image);
        if (isFrom == 1) {
            iv_image.setBackground(new BitmapDrawable(RegisterInfoDetailActivity.newbitmap));
        }else if (isFrom == 2){
            iv_image.setBackground(new BitmapDrawable(RegisterInfoDetailActivity.newbitmap));
        }else {
            iv_image.setBackground(new BitmapDrawable(RegisterInfoDetailActivity.newbitmap));
        }
    }

    /**
     * initData and initListener do nothing, because all setup happens in initView.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }


}
