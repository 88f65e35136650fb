/*
 * Binds a list of family-member records to list rows, one FamilyInfoBean per row, using the
 * list_jtcy_item layout. Each row shows the name, ID number and contact text as stored, while
 * gender, relation, marital status, education and health pass through getValue's static formatters
 * first. The record list and the last bound position are held in static fields, so they are shared
 * by every instance and by any code that reads FamilyInfoAdapter.mlist or mPosition. The
 * constructor also fills six option lists of Spinnerbean labels through getData, in a fixed order.
 */
package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.FamilyInfoBean;
import com.telnovex.sunshinepovertyalleviation.bean.Spinnerbean;
import com.telnovex.sunshinepovertyalleviation.util.getValue;

import java.util.ArrayList;

public class FamilyInfoAdapter extends BaseAdapter {

    private String str;
    /**
     * Overwritten at the start of every getView call, so it holds the position of the row the list
     * most recently bound, which can differ from any row the user picked.
     */
    public static int mPosition;

    /**
     * Static, so each new adapter replaces it: after two adapters are built, getCount and getView
     * on both read the second one's list.
     */
    public static ArrayList<FamilyInfoBean> mlist;
    private Context mContext;
    private LayoutInflater mInflater;

    private String xm = "";
    private String xb = "";
    private String gx = "";
    private String hyzk = "";
    private String sfzh = "";
    private String jy = "";
    private String jk = "";
    private String lxfs = "";

    /**
     * Each list is rebuilt once per constructor call by getData; an entry's index is the order it
     * was added.
     */
    private ArrayList<Spinnerbean> mSpinnerlist;
    private ArrayList<Spinnerbean> mSpgxlist;
    private ArrayList<Spinnerbean> mSpHylist;
    private ArrayList<Spinnerbean> mSpJklist;
    private ArrayList<Spinnerbean> mSpJxlist;
    private ArrayList<Spinnerbean> mSpJylist;


    /**
     * The list is stored by reference, so later additions or removals on the caller's list show up
     * in getCount once the list view is refreshed.
     */
    public FamilyInfoAdapter(Context context, ArrayList<FamilyInfoBean> list) {
        mContext = context;
        mlist = list;
        mInflater = LayoutInflater.from(context);
        // Runs before the log line, so the option lists exist even if the log call throws.
        getData();
        // Calls toString on the list, so a null list throws NullPointerException here and the
        // constructor fails.
        Log.i("nlist1",mlist.toString());
    }

    /**
     * Builds the label lists by hand; moving an add call shifts every later index, e.g.
     * mSpinnerlist is 男 at 0, 女 at 1 and 未知 at 2.
     */
    private void getData() {
        //性别列表
        mSpinnerlist = new ArrayList<Spinnerbean>();
        Spinnerbean spinnerbean1 = new Spinnerbean();
        spinnerbean1.setUserString("男");
        Spinnerbean spinnerbean2 = new Spinnerbean();
        spinnerbean2.setUserString("女");
        Spinnerbean spinnerbean3 = new Spinnerbean();
        spinnerbean3.setUserString("未知");
        mSpinnerlist.add(spinnerbean1);
        mSpinnerlist.add(spinnerbean2);
        mSpinnerlist.add(spinnerbean3);

        //关系列表
        mSpgxlist = new ArrayList<Spinnerbean>();
        Spinnerbean spinnergx1 = new Spinnerbean();
        spinnergx1.setUserString("本人");
        Spinnerbean spinnergx2 = new Spinnerbean();
        spinnergx2.setUserString("配偶");
        Spinnerbean spinnergx3 = new Spinnerbean();
        spinnergx3.setUserString("之子");
        Spinnerbean spinnergx4 = new Spinnerbean();
        spinnergx4.setUserString("之女");
        Spinnerbean spinnergx5 = new Spinnerbean();
        spinnergx5.setUserString("之儿媳");
        Spinnerbean spinnergx6 = new Spinnerbean();
        spinnergx6.setUserString("之女婿");
        Spinnerbean spinnergx7 = new Spinnerbean();
        spinnergx7.setUserString("之孙子");
        Spinnerbean spinnergx8 = new Spinnerbean();
        spinnergx8.setUserString("之孙女");
        Spinnerbean spinnergx9 = new Spinnerbean();
        spinnergx9.setUserString("之外孙子");
        Spinnerbean spinnergx10 = new Spinnerbean();
        spinnergx10.setUserString("之外孙女");
        Spinnerbean spinnergx11 = new Spinnerbean();
        spinnergx11.setUserString("之父");
        Spinnerbean spinnergx12 = new Spinnerbean();
        spinnergx12.setUserString("之母");
        Spinnerbean spinnergx13 = new Spinnerbean();
        spinnergx13.setUserString("之岳父");
        Spinnerbean spinnergx14 = new Spinnerbean();
        spinnergx14.setUserString("之岳母");
        Spinnerbean spinnergx15 = new Spinnerbean();
        spinnergx15.setUserString("之公公");
        Spinnerbean spinnergx16 = new Spinnerbean();
        spinnergx16.setUserString("之婆婆");
        Spinnerbean spinnergx17 = new Spinnerbean();
        spinnergx17.setUserString("之祖父");
        Spinnerbean spinnergx18 = new Spinnerbean();
        spinnergx18.setUserString("之祖母");
        Spinnerbean spinnergx19 = new Spinnerbean();
        spinnergx19.setUserString("之外祖父");
        Spinnerbean spinnergx20 = new Spinnerbean();
        spinnergx20.setUserString("之外祖母");
        Spinnerbean spinnergx21 = new Spinnerbean();
        spinnergx21.setUserString("其他");

        mSpgxlist.add(spinnergx1);
        mSpgxlist.add(spinnergx2);
        mSpgxlist.add(spinnergx3);
        mSpgxlist.add(spinnergx4);
        mSpgxlist.add(spinnergx5);
        mSpgxlist.add(spinnergx6);
        mSpgxlist.add(spinnergx7);
        mSpgxlist.add(spinnergx8);
        mSpgxlist.add(spinnergx9);
        mSpgxlist.add(spinnergx10);
        mSpgxlist.add(spinnergx11);
        mSpgxlist.add(spinnergx12);
        mSpgxlist.add(spinnergx13);
        mSpgxlist.add(spinnergx14);
        mSpgxlist.add(spinnergx15);
        mSpgxlist.add(spinnergx16);
        mSpgxlist.add(spinnergx17);
        mSpgxlist.add(spinnergx18);
        mSpgxlist.add(spinnergx19);
        mSpgxlist.add(spinnergx20);
        mSpgxlist.add(spinnergx21);


        //婚姻状况列表
        mSpHylist = new ArrayList<Spinnerbean>();
        Spinnerbean spinnerhy1 = new Spinnerbean();
        spinnerhy1.setUserString("已婚");
        Spinnerbean spinnerhy2 = new Spinnerbean();
        spinnerhy2.setUserString("未婚");
        Spinnerbean spinnerhy3 = new Spinnerbean();
        spinnerhy3.setUserString("未知");

        mSpHylist.add(spinnerhy1);
        mSpHylist.add(spinnerhy2);
        mSpHylist.add(spinnerhy3);


        //健康状况列表
        mSpJklist = new ArrayList<Spinnerbean>();
        Spinnerbean spinnerjk1 = new Spinnerbean();
        spinnerjk1.setUserString("健康");
        Spinnerbean spinnerjk2 = new Spinnerbean();
        spinnerjk2.setUserString("长期慢性病");
        Spinnerbean spinnerjk3 = new Spinnerbean();
        spinnerjk3.setUserString("患有大病");
        Spinnerbean spinnerjk4 = new Spinnerbean();
        spinnerjk4.setUserString("残疾");

        mSpJklist.add(spinnerjk1);
        mSpJklist.add(spinnerjk2);
        mSpJklist.add(spinnerjk3);
        mSpJklist.add(spinnerjk4);


        //教育情况列表
        mSpJxlist = new ArrayList<Spinnerbean>();
        Spinnerbean spinnerjx1 = new Spinnerbean();
        spinnerjx1.setUserString("非在校生");
        Spinnerbean spinnerjx2 = new Spinnerbean();
        spinnerjx2.setUserString("学前教育");
        Spinnerbean spinnerjx3 = new Spinnerbean();
        spinnerjx3.setUserString("小学");
        Spinnerbean spinnerjx4 = new Spinnerbean();
        spinnerjx4.setUserString("七年级");
        Spinnerbean spinnerjx5 = new Spinnerbean();
        spinnerjx5.setUserString("八年级");
        Spinnerbean spinnerjx6 = new Spinnerbean();
        spinnerjx6.setUserString("九年级");
        Spinnerbean spinnerjx7 = new Spinnerbean();
        spinnerjx7.setUserString("高中一年级");
        Spinnerbean spinnerjx8 = new Spinnerbean();
        spinnerjx8.setUserString("高中二年级");
        Spinnerbean spinnerjx9 = new Spinnerbean();
        spinnerjx9.setUserString("高中三年级");
        Spinnerbean spinnerjx10 = new Spinnerbean();
        spinnerjx10.setUserString("中职一年级");
        Spinnerbean spinnerjx11 = new Spinnerbean();
        spinnerjx11.setUserString("中职二年级");
        Spinnerbean spinnerjx12 = new Spinnerbean();
        spinnerjx12.setUserString("中职三年级");
        Spinnerbean spinnerjx13 = new Spinnerbean();
        spinnerjx13.setUserString("高职一年级");
        Spinnerbean spinnerjx14 = new Spinnerbean();
        spinnerjx14.setUserString("高职二年级");
        Spinnerbean spinnerjx15 = new Spinnerbean();
        spinnerjx15.setUserString("高职三年级");
        Spinnerbean spinnerjx16 = new Spinnerbean();
        spinnerjx16.setUserString("大专及以上");

        mSpJxlist.add(spinnerjx1);
        mSpJxlist.add(spinnerjx2);
        mSpJxlist.add(spinnerjx3);
        mSpJxlist.add(spinnerjx4);
        mSpJxlist.add(spinnerjx5);
        mSpJxlist.add(spinnerjx6);
        mSpJxlist.add(spinnerjx7);
        mSpJxlist.add(spinnerjx8);
        mSpJxlist.add(spinnerjx9);
        mSpJxlist.add(spinnerjx10);
        mSpJxlist.add(spinnerjx11);
        mSpJxlist.add(spinnerjx12);
        mSpJxlist.add(spinnerjx13);
        mSpJxlist.add(spinnerjx14);
        mSpJxlist.add(spinnerjx15);
        mSpJxlist.add(spinnerjx16);


        //劳动力情况列表
        mSpJylist = new ArrayList<Spinnerbean>();
        Spinnerbean spinnerjy1 = new Spinnerbean();
        spinnerjy1.setUserString("普通劳动力");
        Spinnerbean spinnerjy2 = new Spinnerbean();
        spinnerjy2.setUserString("技能劳动力");
        Spinnerbean spinnerjy3 = new Spinnerbean();
        spinnerjy3.setUserString("丧失劳动力");
        Spinnerbean spinnerjy4 = new Spinnerbean();
        spinnerjy4.setUserString("无劳动力");

        mSpJylist.add(spinnerjy1);
        mSpJylist.add(spinnerjy2);
        mSpJylist.add(spinnerjy3);
        mSpJylist.add(spinnerjy4);


    }

    @Override
    public int getCount() {
        // Reads the shared static list, so the row count follows whichever list the newest adapter
        // stored.
        return mlist.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the bean itself; an index outside 0 to size minus 1 makes ArrayList throw
        // IndexOutOfBoundsException.
        return mlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so after a row is inserted or removed the same bean gets a
        // different id.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Set before any view work, so it changes even for rows that are only being re-bound while
        // scrolling.
        mPosition = position;
        // A recycled row is reused as is; only a missing one is inflated, with no parent, so the
        // layout root's own layout parameters are not applied.
        if (convertView == null) {
            // 使用inflate来生成convertView
            convertView = mInflater.inflate(R.layout.list_jtcy_item, null);
        }

        // 填充控件
        TextView et_xm = (TextView) convertView.findViewById(R.id.et_xm);
        TextView sp_xb = (TextView) convertView.findViewById(R.id.sp_xb);
        TextView sp_gx = (TextView) convertView.findViewById(R.id.sp_gx);
        TextView sp_hyzk = (TextView) convertView.findViewById(R.id.sp_hyzk);
        TextView et_sfzh = (TextView) convertView.findViewById(R.id.et_sfzh);
        TextView sp_jx = (TextView) convertView.findViewById(R.id.sp_jx);
        TextView sp_jkzk = (TextView) convertView.findViewById(R.id.sp_jkzk);
        TextView et_lxfs = (TextView) convertView.findViewById(R.id.et_lxfs);
        ImageView iv_delete = (ImageView) convertView.findViewById(R.id.iv_delete);
        TextView tv_size = (TextView) convertView.findViewById(R.id.tv_id);


        // The label is 1-based: position 0 shows 家庭成员1, position 2 shows 家庭成员3.
        tv_size.setText("家庭成员" + (position + 1));
        // Every text field is set on every call, so a recycled row never keeps text from the
        // record it showed before.
        et_xm.setText(mlist.get(position).getXm());
        et_sfzh.setText(mlist.get(position).getSfzh());
        et_lxfs.setText(mlist.get(position).getLxfs());
        // Stored codes are not shown raw; each goes through the getValue formatter that matches
        // its field.
        sp_xb.setText(getValue.toFormartXb(mlist.get(position).getXb()));
        sp_gx.setText(getValue.toFormartGx(mlist.get(position).getGx()));
        sp_hyzk.setText(getValue.toFormartHy(mlist.get(position).getHyzk()));
        // The education field reads getJyjxqk from the bean and shows it in the sp_jx view.
        sp_jx.setText(getValue.toFormartJx(mlist.get(position).getJyjxqk()));
        sp_jkzk.setText(getValue.toFormartJk(mlist.get(position).getJk()));

        // Returns the same view object that was passed in whenever one was recycled.
        return convertView;
    }

}
