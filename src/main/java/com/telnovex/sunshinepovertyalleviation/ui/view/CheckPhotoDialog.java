/*
 * Shows one image, loaded from a URI through ImageLoader2, in a title-less dialog that fills the
 * screen width and 80% of its height. The URI is fixed at construction and read when onCreate
 * builds the view, and a tap on the image calls the registered listener. A helper fetches a bitmap
 * over HTTP and decodes it. An inner pager adapter maps page positions onto a list of views by
 * wrapping the index modulo the list size.
 */
package com.telnovex.sunshinepovertyalleviation.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.photo.zoom.ViewPagerFixed;
import com.telnovex.sunshinepovertyalleviation.util.ImageLoader2;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

/**
 * Description: app查看图片弹窗
 */

public class CheckPhotoDialog extends Dialog {
    private Context context;
    private OnClickListenerInterface inface;
    private ImageLoader2 mImageloader;
    /**
     * Image address given to the constructor and handed to ImageLoader2 in init.
     */
    private String uri = "";

    private ViewPagerFixed gallery01;
    private MyPageAdapter adapter;
    private ArrayList<View> listViews = null;

    public CheckPhotoDialog(Context context, String uri) {
        super(context);
        this.context = context;
        this.uri = uri;
        requestWindowFeature(Window.FEATURE_NO_TITLE);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    public interface OnClickListenerInterface {
        void dosn();
    }

    public void setOnClickListener(
            OnClickListenerInterface inface) {
        this.inface = inface;
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(
                R.layout.dialog_userinfo_choose, null);
        mImageloader = new ImageLoader2(context);
        ImageView iv_image = (ImageView) view.findViewById(R.id.iv_image);
        // Loading is delegated to ImageLoader2, which fills iv_image from the stored URI.
        mImageloader.DisplayImage(uri, iv_image);
        setContentView(view);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();  //获取对话框当前的参数值
        DisplayMetrics d = context.getResources().getDisplayMetrics();

        p.width = d.widthPixels;    //宽度设置为屏幕
        // For example, a 1080x1920 screen gives a 1080x1536 pixel window.
        p.height = (int) (d.heightPixels * 0.8);

        dialogWindow.setAttributes(p);

        setCanceledOnTouchOutside(true);

        iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                inface.dosn();
            }
        });
    }

    /**
     * Opens a connection to the URL, decodes the response body into a bitmap and returns it, or
     * null when decoding fails or an IOException is caught; the network call runs on the caller's
     * thread.
     */
    private Bitmap returnBitmap(String url) {
        URL fileUrl;
        Bitmap bitmap = null;

        try {
            fileUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            fileUrl = null;
        }

        try {
            HttpURLConnection conn = (HttpURLConnection) fileUrl.openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Page count is cached in size whenever the list is set, and positions wrap with position %
     * size, so with 3 views position 4 shows view 1.
     */
    class MyPageAdapter extends PagerAdapter {
        private ArrayList<View> listViews;// content

        private int size;// 页数

        public MyPageAdapter(ArrayList<View> listViews) {// 构造函数
            this.listViews = listViews;
            // A null list gives a count of zero.
            size = listViews == null ? 0 : listViews.size();
        }

        public void setListViews(ArrayList<View> listViews) {// 每次更换数据的时候
            this.listViews = listViews;
            size = listViews == null ? 0 : listViews.size();
        }

        @Override
        public int getCount() {// 返回数量
            return size;
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes the pager treat every page as gone on a data change,
            // so all pages are rebuilt.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {// 销毁view对象
            ((ViewPagerFixed) container).removeView(listViews.get(position % size));
        }

        @Override
        public Object instantiateItem(View container, int position) {// 返回view对象
            // The view is added at index 0; any exception, such as adding a view that already has
            // a parent, is swallowed and the same view is still returned.
            try {
                ((ViewPagerFixed) container).addView(listViews.get(position % size), 0);
            } catch (Exception e) {
            }
            return listViews.get(position % size);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {// 返回判断是否由对象生成这一页
            // Pages are the views themselves, so an identity comparison is enough.
            return view == object;
        }

    }

}
