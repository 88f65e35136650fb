/*
 * Binds each XmInfoVo in a list to an editable income-source row built from list_srly_item1 and
 * writes what the user types back into the bean. getView fills twelve text views and a title from
 * the bean at the row's position, then puts one text watcher on each of the ten free-text views
 * and click listeners on the start and end time views. Each watcher copies the trimmed view text
 * into the bean when it differs. Each time view opens a SearchSelectDialog2 through mSearchDialog,
 * and a picked string that parses as yyyy-MM-dd goes to both the view and the bean's start or end
 * time. Every instance reads and writes the static mlist.
 */
package com.telnovex.sunshinepovertyalleviation.adapter;

import static com.telnovex.sunshinepovertyalleviation.adapter.ToTheHomeAdapter.addWatcher;
import static com.telnovex.sunshinepovertyalleviation.adapter.ToTheHomeAdapter.clearWatcher;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.XmInfoVo;
import com.telnovex.sunshinepovertyalleviation.ui.activity.AddFloridablancaInfoActivity;
import com.telnovex.sunshinepovertyalleviation.ui.view.SearchSelectDialog2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 收入来源adapter
 *
 */
public class InComeAdapter4 extends BaseAdapter {
    private Context mContext;
    /**
     * Static, so every InComeAdapter4 instance and any outside code reading it see the same list.
     * The constructor replaces it with the list passed in, so the most recently built instance
     * decides which list all instances show.
     */
    public static ArrayList<XmInfoVo> mlist = new ArrayList<>();
    private LayoutInflater mInflater;
    /**
     * Scratch holders: each watcher writes its view's trimmed text here before comparing it with
     * the bean. They are shared by all rows, so each holds only the value from the last edit in
     * any row.
     */
    private  String xmmc = "";
    private  String xmdd = "";
    private  String xmsszt="";
    private String xmzynr = "";
    private String xmkssj = "";
    private String xmjssj = "";
    private String xmjz = "";
    private String mqsy = "";
    private String yqnsy = "";
    private String syfp = "";
    private String jxpg = "";
    private String bz = "";
    /**
     * Holds the dialog most recently opened by mSearchDialog; its callbacks dismiss whatever this
     * field points to when they run.
     */
    private SearchSelectDialog2 mDialog;

    /**
     * Keeps the context for the dialogs and builds the inflater once for all rows. The list goes
     * into the static field, not a per-instance one.
     */
    public InComeAdapter4(Context mContext, ArrayList<XmInfoVo> mlist) {
        this.mContext = mContext;
        this.mlist = mlist;
        mInflater = LayoutInflater.from(mContext);
    }
    @Override
    public int getCount() {
        return mlist.size();
    }

    @Override
    public Object getItem(int position) {
        return mlist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it shifts when an earlier row is removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            // Inflated with a null parent, so layout parameters on the item layout's root are not
            // applied. A recycled convertView skips this step and is rebound below.
            v = mInflater.inflate(R.layout.list_srly_item1, null);
        }
        final TextView tv_bz = (TextView)v.findViewById(R.id.tv_bz);
        final TextView tv_xmmc = (TextView)v.findViewById(R.id.tv_xmmc);
        final TextView tv_xmdd = (TextView)v.findViewById(R.id.tv_xmdd);
        final TextView tv_sszt = (TextView)v.findViewById(R.id.tv_sszt);
        final TextView tv_zynr = (TextView)v.findViewById(R.id.tv_zynr);
        final TextView tv_qsj = (TextView)v.findViewById(R.id.tv_qsj);
        final TextView tv_zsj = (TextView)v.findViewById(R.id.tv_zsj);
        final TextView tv_xmjz = (TextView)v.findViewById(R.id.tv_xmjz);
        final TextView tv_mqsy = (TextView)v.findViewById(R.id.tv_mqsy);
        final TextView tv_yjnsy = (TextView)v.findViewById(R.id.tv_yjnsy);
        final TextView tv_syfp = (TextView)v.findViewById(R.id.tv_syfp);
        final TextView tv_jxpg = (TextView)v.findViewById(R.id.tv_jxpg);
        TextView tv_title = (TextView)v.findViewById(R.id.tv_title);
        ImageView iv_delete = (ImageView)v.findViewById(R.id.iv_delete);
        // The delete icon is hidden on every row, so the listener set on it further down runs only
        // if this line changes.
        iv_delete.setVisibility(View.GONE);
        // clearWatcher runs on each edited view before the row's values are written, and
        // addWatcher only afterwards. That way the setText calls below happen while none of this
        // position's watchers are on the view.
        clearWatcher(tv_xmmc);
        clearWatcher(tv_xmdd);
        clearWatcher(tv_sszt);
        clearWatcher(tv_zynr);
        clearWatcher(tv_xmjz);
        clearWatcher(tv_mqsy);
        clearWatcher(tv_yjnsy);
        clearWatcher(tv_syfp);
        clearWatcher(tv_jxpg);
        clearWatcher(tv_bz);
        // Every field is overwritten from the bean at this position, so a recycled view keeps
        // nothing from the row it showed before.
        tv_bz.setText(mlist.get(position).getBz());
        tv_jxpg.setText(mlist.get(position).getJxpg());
        tv_mqsy.setText(mlist.get(position).getMqsy());
        tv_qsj.setText(mlist.get(position).getXmkssj());
        tv_sszt.setText(mlist.get(position).getXmsszt());
        tv_syfp.setText(mlist.get(position).getSyfp());
        tv_xmdd.setText(mlist.get(position).getXmdd());
        tv_xmjz.setText(mlist.get(position).getXmjz());
        tv_xmmc.setText(mlist.get(position).getXmmc());
        tv_yjnsy.setText(mlist.get(position).getYqnsy());
        tv_zsj.setText(mlist.get(position).getXmjssj());
        tv_zynr.setText(mlist.get(position).getXmzynr());
        // Titles are 1-based: position 0 shows 收入来源1 and position 2 shows 收入来源3.
        tv_title.setText("收入来源"+(position+1));

        // The two time views get no watcher; they change only through the dialog, with code 0 for
        // the start time and 1 for the end time.
        tv_qsj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSearchDialog(tv_qsj,position,0);

            }
        });
        tv_zsj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSearchDialog(tv_zsj,position,1);
            }
        });
        // position is captured as final, so each watcher writes to the bean it was created for.
        // Rebinding a recycled view creates new watchers with the new position.
        addWatcher(tv_xmmc, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The value is read from the view, not from s, and is trimmed. Typing ' abc ' into
                // a row whose bean holds 'abc' compares equal and leaves the bean untouched, while
                // the view keeps the spaces. A null bean value never equals the text, so the first
                // edit of such a field always writes.
                xmmc = tv_xmmc.getText().toString().trim();
                if(!xmmc.equals(mlist.get(position).getXmmc())){
                    mlist.remove(mlist.get(position).getXmmc());
                    // The bean is changed in place, so anyone holding the same list sees the edit
                    // without a callback.
                    mlist.get(position).setXmmc(xmmc);
                }
            }
        });
        // The watchers below repeat the same compare-then-set steps, each bound to its own
        // getter/setter pair. View id and field name do not always match: for example, tv_yjnsy is
        // tied to getYqnsy/setYqnsy and tv_sszt to getXmsszt/setXmsszt.
        addWatcher(tv_xmdd, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                xmdd = tv_xmdd.getText().toString().trim();
                if(!xmdd.equals(mlist.get(position).getXmdd())){
                    mlist.remove(mlist.get(position).getXmdd());
                    mlist.get(position).setXmdd(xmdd);
                }
            }
        });
        addWatcher(tv_sszt, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                xmsszt = tv_sszt.getText().toString().trim();
                if(!xmsszt.equals(mlist.get(position).getXmsszt())){
                    mlist.remove(mlist.get(position).getXmsszt());
                    mlist.get(position).setXmsszt(xmsszt);
                }
            }
        });
        addWatcher(tv_zynr, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                xmzynr = tv_zynr.getText().toString().trim();
                if(!xmzynr.equals(mlist.get(position).getXmzynr())){
                    mlist.remove(mlist.get(position).getXmzynr());
                    mlist.get(position).setXmzynr(xmzynr);
                }
            }
        });
        addWatcher(tv_xmjz, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                xmjz = tv_xmjz.getText().toString().trim();
                if(!xmjz.equals(mlist.get(position).getXmjz())){
                    mlist.remove(mlist.get(position).getXmjz());
                    mlist.get(position).setXmjz(xmjz);
                }
            }
        });
        addWatcher(tv_mqsy, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mqsy = tv_mqsy.getText().toString().trim();
                if(!mqsy.equals(mlist.get(position).getMqsy())){
                    mlist.remove(mlist.get(position).getMqsy());
                    mlist.get(position).setMqsy(mqsy);
                }
            }
        });
        addWatcher(tv_yjnsy, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                yqnsy = tv_yjnsy.getText().toString().trim();
                if(!yqnsy.equals(mlist.get(position).getYqnsy())){
                    mlist.remove(mlist.get(position).getYqnsy());
                    mlist.get(position).setYqnsy(yqnsy);
                }
            }
        });
        addWatcher(tv_syfp, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                syfp = tv_syfp.getText().toString().trim();
                if(!syfp.equals(mlist.get(position).getSyfp())){
                    mlist.remove(mlist.get(position).getSyfp());
                    mlist.get(position).setSyfp(syfp);
                }
            }
        });
        addWatcher(tv_jxpg, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                jxpg = tv_jxpg.getText().toString().trim();
                if(!jxpg.equals(mlist.get(position).getJxpg())){
                    mlist.remove(mlist.get(position).getJxpg());
                    mlist.get(position).setJxpg(jxpg);
                }
            }
        });
        addWatcher(tv_bz, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                bz = tv_bz.getText().toString().trim();
                if(!bz.equals(mlist.get(position).getBz())){
                    mlist.remove(mlist.get(position).getBz());
                    mlist.get(position).setBz(bz);
                }
            }
        });
        // Removes the row by index and sends message 2 to the activity's static handler. The rows
        // after it shift down by one, so their titles renumber once the list is drawn again.
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 mlist.remove(position);
                 AddFloridablancaInfoActivity.mhandler.sendEmptyMessage(2);
            }
        });
        return v;
    }

    /**
     * Opens a fresh SearchSelectDialog2 for one time view. code picks the bean field: 0 writes the
     * start time, and any other value writes the end time.
     */
    private void mSearchDialog(TextView tv, int position, int code) {
        mDialog = new SearchSelectDialog2(mContext);
        mDialog.show();
        mDialog.setOnClickListener(new SearchSelectDialog2.SetClickListenerInterface() {
            @Override
            public void dosn2() {
                // Cancel path: the dialog closes and neither the view nor the bean changes.
                mDialog.dismiss();

            }

            @Override
            public void dosn1(String string) {
                // The parse serves only as a format check, since the picked string, not d2, is
                // what gets stored.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date d2;
                try {
                    // If parsing throws, the steps below are skipped: the dialog stays open, the
                    // view and bean keep their old value, and only a stack trace is printed.
                    d2 = sdf.parse(string);
                    mDialog.dismiss();
                    tv.setText(string);
                    if(code==0){
                        mlist.remove(mlist.get(position).getXmkssj());
                        mlist.get(position).setXmkssj(string);
                    }else{
                        mlist.remove(mlist.get(position).getXmjssj());
                        mlist.get(position).setXmjssj(string);
                    }
                    // d2 is used only for this log line.
                    Log.i("zxddata",d2.toString());
                } catch (ParseException e1) {
                    e1.printStackTrace();
                }
            }
        });
    }
}
