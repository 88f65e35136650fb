/*
 * Lets the user pick a year from 2016 up to the current year on a WheelView, with confirm and
 * cancel buttons that report to a callback. Opening preselects the year taken from the first four
 * characters of ZfdaListActivity.getStringDate, mapped to a position by getNd. Scrolling records
 * the chosen item and sets ishd. On confirm, the scrolled item is sent if there was a scroll;
 * otherwise the preselected year is recomputed and sent. Neither button closes the dialog.
 */
package com.telnovex.sunshinepovertyalleviation.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.adapter.mChooseGwxqAdapter;
import com.telnovex.sunshinepovertyalleviation.bean.GWBean;
import com.telnovex.sunshinepovertyalleviation.ui.activity.ZfdaListActivity;
import com.telnovex.sunshinepovertyalleviation.util.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 选择年份对话框
 */

public class ChooseZfdaYearDialog extends Dialog {
    private ProgressBar pBar;
    private TextView tv_getdata;
    private Context context;
    public  static ArrayList<GWBean> mlist = new ArrayList<GWBean>();
    private ListView lv_result;
    private mChooseGwxqAdapter madapter;
    private View view;

    private String mtitle ="";

    /**
     * Holds the last item reported by the wheel; read on confirm only when ishd is true.
     */
    private String indexStr = "";

    /**
     * True once the wheel has reported a selection since init; it decides whether confirm sends
     * indexStr or the date-derived year.
     */
    private boolean ishd ;
    /**
     * Year choices from 2016 to the current year. Their positions must match the indexes returned
     * by getNd.
     */
    private final static List<String> YEARS = new ArrayList<String>();

    static {
        // Built once, when the class loads. A process that stays alive into a new year keeps the
        // old list until it restarts.
        for (int year = 2016; year <= Calendar.getInstance().get(Calendar.YEAR); year++) {
            YEARS.add(String.valueOf(year));
        }
    }

    public ChooseZfdaYearDialog(Context context, int theme, String title) {
        super(context, theme);
        this.context = context;
        this.mtitle = title;
        // 去掉title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private SetOnClickListenerInterface inface;

    public void setonClickListener(SetOnClickListenerInterface inface) {

        this.inface = inface;
    }

   // 初始化对话框
    private void init() {
        // Reset on every onCreate so a rebuilt view does not reuse a selection from an earlier
        // build.
        ishd = false;

        View view = LayoutInflater.from(context).inflate(
                R.layout.wheel_view, null);


        WheelView wv = (WheelView) view.findViewById(R.id.wheel_view_wv);

        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_qx = (TextView) view.findViewById(R.id.tv_qx);
        TextView tv_qd = (TextView) view.findViewById(R.id.tv_qd);


        tv_title.setText(mtitle);
        //添加年份选项
        wv.setItems(YEARS);

        // Preselects the current date's year. The string must have at least four characters, or
        // substring throws.
        wv.setSeletion(getNd(ZfdaListActivity.getStringDate().substring(0,4)));
        //添加回调，获取选取的结果
        wv.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // Any reported selection, including a scroll back to the first item, counts as a
                // scroll and makes confirm send item.
                ishd = true;

                indexStr = item;
            }
        });

        setContentView(view);


        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();  //获取对话框当前的参数值
        window.setGravity(Gravity.CENTER);

        DisplayMetrics dm = context.getResources().getDisplayMetrics();   //取得屏幕尺寸
        lp.width = (int) (dm.widthPixels * 0.6);
        // Example: on a 1080x1920 screen the height is (int)(1920*0.38) = 729 px, taller than the
        // 35% list dialogs to fit the wheel and buttons.
        lp.height = (int) (dm.heightPixels * 0.38);

        window.setAttributes(lp);
        this.setCanceledOnTouchOutside(true); // 外部点击取消

        tv_qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only forwards the cancel to the callback. The dialog stays open unless the
                // callback dismisses it, and inface must be set first.
                inface.qxdosn();
            }
        });

        tv_qd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 未滑动时使用当前年份
                if (!ishd){
                    // Without a scroll, this confirms the year derived from today's date, the same
                    // year as the preselection.
                    inface.qddosn(YEARS.get(getNd(ZfdaListActivity.getStringDate().substring(0,4))));
                }else {
                    inface.qddosn(indexStr);
                }


            }
        });

    }

    /**
     * Maps a year string to its position in YEARS. Any year not listed falls back to 3, which is
     * "2019", so "2015" selects 2019.
     */
    private int getNd(String nd){
        // Years 2016 to 2022 hit the explicit branches. Later listed years are found through
        // indexOf. Example: "2024" with the list running through 2024 returns 8.
        int index = 3;
        if (nd.equals("2016")){
            index = 0;
        }
        else   if (nd.equals("2017")){
            index = 1;
        }
        else   if (nd.equals("2018")){
            index = 2;
        }
        else   if (nd.equals("2019")){
            index = 3;
        }
        else   if (nd.equals("2020")){
            index = 4;
        }
        else   if (nd.equals("2021")){
            index = 5;
        }
        else   if (nd.equals("2022")){
            index = 6;
        }
        else   if (YEARS.contains(nd)){
            index = YEARS.indexOf(nd);
        }
        return index;
    }

    /**
     * qxdosn is the cancel tap, and qddosn is the confirm tap with the chosen year as a four-digit
     * string.
     */
    public interface SetOnClickListenerInterface {

        void qxdosn();

        void qddosn(String nd);

    }
}
