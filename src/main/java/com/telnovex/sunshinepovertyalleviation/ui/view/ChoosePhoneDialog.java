/*
 * Turns a list of SqlxrBean contacts into display rows and lets the user pick one, returning its
 * phone number, or reports a separate tap on tv_qx. init first builds mlist with one NdInfoVo per
 * contact. It then inflates the phone layout, binds mChooseSqlxrAdapter to mlist, sizes the window
 * and wires two handlers. The caller must register its interface with setonClickListener before
 * the user taps anything.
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
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.adapter.mChooseSqlxrAdapter;
import com.telnovex.sunshinepovertyalleviation.bean.NdInfoVo;
import com.telnovex.sunshinepovertyalleviation.bean.SqlxrBean;
import com.telnovex.sunshinepovertyalleviation.util.getValue;

import java.util.ArrayList;
import java.util.List;

public class ChoosePhoneDialog extends Dialog {
    private Context context;

    private ListView lv_result;
    /**
     * Display rows derived in init from mList; row i always comes from mList entry i.
     */
    private ArrayList<NdInfoVo> mlist = new ArrayList<>();

    private ItemOnClickListenerInterface inface;
    private mChooseSqlxrAdapter madapter;
    /**
     * The contacts exactly as passed in; the row-click handler reads phone numbers from here, not
     * from the display rows.
     */
    private List<SqlxrBean> mList;

    public ChoosePhoneDialog(Context context, int themeResId, List<SqlxrBean> mList) {
        super(context, themeResId);
        this.context = context;
        this.mList = mList;
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    // 设置数据
    private void setData() {
        madapter = new mChooseSqlxrAdapter(context, mlist);
        lv_result.setAdapter(madapter);
        getValue.setListViewHeightBasedOnChildren(lv_result, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    // 设置列表项点击回调
    public void setonClickListener(ItemOnClickListenerInterface update_position_interface) {
        this.inface = update_position_interface;
    }

    private void init() {
        // Each row's nd joins the contact name and phone with a full-width colon, so an entry with
        // getSqlxr "A" and getSqlxrdh "100" becomes "A：100". The loop must finish before setData,
        // because the adapter is handed mlist.
        for (int i = 0; i < mList.size(); i++) {
            NdInfoVo n = new NdInfoVo();
            n.setNd(mList.get(i).getSqlxr() + "：" + mList.get(i).getSqlxrdh());
            mlist.add(n);
        }
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_choosephone, null);
        lv_result = (ListView) view.findViewById(R.id.lv_result);
        TextView tv_qx = (TextView) view.findViewById(R.id.tv_qx);
        setData();
        setContentView(view);

        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        lp.width = (int) (d.widthPixels * 0.6); // 宽度设置为屏幕的0.6
        // On a 1080 x 1920 screen this gives a 648 by 576 pixel window; the int cast drops
        // fractions.
        lp.height = (int) (d.heightPixels * 0.3); // 高度设置为屏幕的0.3
        dialogWindow.setAttributes(lp);
        setCanceledOnTouchOutside(true); // 点击Dialog外部消失

        tv_qx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // dosn1 reports the tv_qx tap. The dialog does not dismiss itself here, so whether
                // it closes is up to the callback.
                inface.dosn1();
            }
        });


        lv_result.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Index i is valid in mList because mlist was built from it in the same order,
                // with one row per contact.
                inface.dosn(mList.get(i).getSqlxrdh());
            }
        });
    }

    /**
     * dosn receives the phone number of the tapped contact; dosn1 signals the tv_qx tap.
     */
    public interface ItemOnClickListenerInterface {
        void dosn(String phone);

        void dosn1();
    }
}
