/*
 * Shows per-county fund rows, each with the county name and twelve amount columns from a ZjXqBean.
 * Tapping the county name stores that row's fund type and county code in public static fields,
 * then starts GrzjxxActivity. The Intent carries no extras, so the selection travels only through
 * these static fields, along with the month and year the constructor saved.
 */
package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.ZjXqBean;
import com.telnovex.sunshinepovertyalleviation.ui.activity.GrzjxxActivity;

import java.util.ArrayList;

public class ZJxqlistAdapter extends android.widget.BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<ZjXqBean> list = new ArrayList<ZjXqBean>();
    /**
     * Static, so every construction overwrites the values for all readers; the most recently built
     * adapter's month and year win.
     */
    public static String mmonth = "";
    public static String myear = "";
    public static String mtype = "";  //资金类别
    public static String mxqcode = "";      //县区编码

    /**
     * Besides binding the list, saves month and year into the shared static fields as a side
     * effect.
     */
    public ZJxqlistAdapter(Context context, ArrayList<ZjXqBean> list, String month, String year) {
        mContext = context;
        this.list = list;
        mmonth = month;
        myear = year;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {

        ViewHolder holder = null;

        // The thirteen TextViews are looked up only when a row is first inflated; recycled rows
        // reuse the holder from the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_list_zjxq, null);
            holder = new ViewHolder();
            holder.tv_hj = (TextView) convertView
                    .findViewById(R.id.tv_hj);
            holder.tv_shengjje = (TextView) convertView
                    .findViewById(R.id.tv_shengjje);
            holder.tv_shijjine = (TextView) convertView
                    .findViewById(R.id.tv_shijjine);
            holder.xqyptje = (TextView) convertView
                    .findViewById(R.id.xqyptje);
            holder.tv_xqsjptje = (TextView) convertView
                    .findViewById(R.id.tv_xqsjptje);
            holder.tv_qt = (TextView) convertView
                    .findViewById(R.id.tv_qt);
            holder.tv_snjyjz = (TextView) convertView
                    .findViewById(R.id.tv_snjyjz);
            holder.tv_dnsr = (TextView) convertView
                    .findViewById(R.id.tv_dnsr);
            holder.tv_zgbmsbqrje = (TextView) convertView
                    .findViewById(R.id.tv_zgbmsbqrje);
            holder.tv_czsjzfje = (TextView) convertView
                    .findViewById(R.id.tv_czsjzfje);
            holder.tv_jys = (TextView) convertView
                    .findViewById(R.id.tv_jys);
            holder.tv_czdzfje = (TextView) convertView
                    .findViewById(R.id.tv_czdzfje);
            holder.tv_zjmc = (TextView) convertView
                    .findViewById(R.id.tv_zjmc);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The name column shows the county (getXianqu), not the fund type stored on click.
        holder.tv_zjmc.setText(list.get(position).getXianqu());
        holder.tv_hj.setText(list.get(position).getTotalPrice());
        holder.tv_shengjje.setText(list.get(position).getShengjiPrice());
        holder.tv_shijjine.setText(list.get(position).getShijiPrice());
        holder.xqyptje.setText(list.get(position).getXianquPrice());
        holder.tv_xqsjptje.setText(list.get(position).getXianquShijiPrice());
        holder.tv_qt.setText(list.get(position).getQitaPrice());
        holder.tv_snjyjz.setText(list.get(position).getJiezhuanPrice());
        holder.tv_dnsr.setText(list.get(position).getShouruPrice());
        holder.tv_zgbmsbqrje.setText(list.get(position).getShangbaoPrice());
        holder.tv_czdzfje.setText(list.get(position).getDaizhifuPrice());
        holder.tv_czsjzfje.setText(list.get(position).getShijizhifuPrice());
        holder.tv_jys.setText(list.get(position).getYushuPrice());


        // Re-registered on every bind so that the captured position matches the row now shown.
        holder.tv_zjmc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The static fields are filled before startActivity, so they already hold this
                // row's values when the new activity starts.
                mtype = list.get(position).getZijin();
                mxqcode = list.get(position).getXqcode();
                Intent mIntent = new Intent(mContext, GrzjxxActivity.class);
                mContext.startActivity(mIntent);
            }
        });
        return convertView;
    }

    /**
     * One holder per inflated row, attached with setTag and read back on recycling.
     */
    class ViewHolder {
        TextView tv_hj, tv_shengjje, tv_shijjine, xqyptje, tv_xqsjptje, tv_qt, tv_snjyjz, tv_dnsr, tv_zgbmsbqrje, tv_czdzfje, tv_czsjzfje, tv_jys, tv_zjmc;
        ImageView iv_down_sex;
        LinearLayout ll_zjxq;

    }
}
