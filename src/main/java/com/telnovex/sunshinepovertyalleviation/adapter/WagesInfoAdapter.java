/*
 * Binds a list of work-income entries to editable rows, one per entry, and writes each edit back
 * into the entry as the user types. Every row gets four text watchers that copy the trimmed field
 * text into the bean at that row's position; the name and income watchers also send message 4 to
 * RegisterInfoDetailActivity's handler. The delete icon removes the entry and sends message 2. The
 * list is held in a static field that each constructor call replaces, so all instances and any
 * other class reading it share the last list passed in.
 */
package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.WagesInfoBean;
import com.telnovex.sunshinepovertyalleviation.ui.activity.RegisterInfoDetailActivity;

import java.util.ArrayList;

/**
 * @描述: 务工收入
 */
public class WagesInfoAdapter extends android.widget.BaseAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Static and replaced by the constructor, so it is the caller's list itself, not a copy; edits
     * and deletions made here are visible to whoever passed it in.
     */
    public static ArrayList<WagesInfoBean> mlist = new ArrayList<WagesInfoBean>();
   
    /**
     * Scratch values holding the last trimmed text read by the matching watcher, compared against
     * the bean before it is written.
     */
    private String xm = "";
    private String gz = "";
    private String gzdd = "";
    private String sr = "";

    public WagesInfoAdapter(Context context, ArrayList<WagesInfoBean> list) {
        mContext = context;
        mlist = list;
        mInflater = LayoutInflater.from(context);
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A new row on every bind: the watchers added below serve this position alone.
        convertView = mInflater.inflate(R.layout.list_gwsr_item, null);
        final EditText et_gz = (EditText) convertView.findViewById(R.id.et_gz);
        final EditText et_xm = (EditText) convertView.findViewById(R.id.et_xm);
        final EditText et_gzdw = (EditText) convertView.findViewById(R.id.et_gzdw);
        final EditText et_sr = (EditText) convertView.findViewById(R.id.et_sr);
        final TextView tv_id = (TextView) convertView.findViewById(R.id.tv_id);
        final ImageView iv_delete = (ImageView) convertView.findViewById(R.id.iv_delete);


        // A flag of "1" makes the row read-only: clearing the key listener stops typing, and the
        // delete icon is hidden. The bean values below are still shown.
        if(RegisterInfoDetailActivity.mflag.equals("1")){
            et_gz.setKeyListener(null);
            et_xm.setKeyListener(null);
            et_gzdw.setKeyListener(null);
            et_sr.setKeyListener(null);
            iv_delete.setVisibility(View.GONE);
        }
        // Text is set before the watchers are attached, so filling the fields does not fire them
        // and write the same values back.
        et_xm.setText(mlist.get(position).getXm());
        et_gz.setText(mlist.get(position).getGz());
        et_gzdw.setText(mlist.get(position).getGzdd());
        et_sr.setText(mlist.get(position).getSr());
        // The label is 1-based, so position 0 shows "务工收入人员1".
        tv_id.setText("务工收入人员" + (position+1));
        et_xm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Sent on every change to the name field, before the new text is compared with the
                // bean.
                RegisterInfoDetailActivity.mHandler.sendEmptyMessage(4);
                xm = et_xm.getText().toString().trim();
                // The bean is written only when the trimmed text differs. For example, typing "abc
                // " over a stored "abc" trims to an equal value, so nothing changes.
                if(!xm.equals(mlist.get(position).getXm())){
                    mlist.remove(mlist.get(position).getXm());
                    mlist.get(position).setXm(xm);
                }

            }
        });
        et_gz.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
            	 // Unlike the name and income watchers, this one sends no handler message; it only
            	 // syncs the bean.
            	 gz = et_gz.getText().toString().trim();
                if(!gz.equals(mlist.get(position).getGz())){
                    mlist.remove(mlist.get(position).getGz());
                    mlist.get(position).setGz(gz);
                }
            }
        });
        et_gzdw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
            	// The work-unit field's text is stored through setGzdd.
            	gzdd = et_gzdw.getText().toString().trim();
                if(!gzdd.equals(mlist.get(position).getGzdd())){
                    mlist.remove(mlist.get(position).getGzdd());
                    mlist.get(position).setGzdd(gzdd);
                }
            }
        });
        et_sr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                 //第一个字符如果是小数点，则不让输入小数点   
                 if ((et_sr.getText().toString().length()>0&& !et_sr.getText().toString().substring(0, 1).equals("."))||et_sr.getText().toString().length()==0){  
                   
                 }else{
                	 // A text whose first character is "." is cleared after a toast. The setText
                	 // call re-enters this watcher with empty text, which passes both checks.
                	 if(!et_sr.getText().toString().equals("")){
                         Toast.makeText(mContext, "输入非法字符，请重新输入",
                                 Toast.LENGTH_SHORT).show();
                         et_sr.setText("");
                	 }
                 }   
                //判断是否有小数点
                 if(et_sr.getText().toString().trim()!=null&&!et_sr.getText().toString().trim().equals("")&&et_sr.getText().toString().indexOf(".")>=0){
                     //第一个小数点的位置
                     int index_point_1=et_sr.getText().toString().indexOf(".");
                     //第二个小数点的位置
                     int index_point_2=et_sr.getText().toString().indexOf(".", et_sr.getText().toString().indexOf(".")+1);
                     // A second point exists only when indexOf finds one after the first; it
                     // returns -1 otherwise.
                     if(index_point_2>0)
                     {
                          //去掉最后输入的字符
                         Toast.makeText(mContext, "输入非法字符，请重新输入",
                                 Toast.LENGTH_SHORT).show();
                          // Only the point just typed (left of the cursor, else the second point)
                          // is dropped, so "1.2." becomes "1.2". Calling
                          // setText inside afterTextChanged runs this watcher again. That second
                          // pass finds a single point and passes through.
                          String text_sr = et_sr.getText().toString();
                          // The character left of the cursor is normally the one just typed. For
                          // "1.2." with the cursor at 4, index 3 holds ".", so it is cut and the
                          // cursor moves to 3. If that character is not a point, as after a paste,
                          // the second point's index is used instead.
                          int index_cut = et_sr.getSelectionStart() - 1;
                          if (index_cut < 0 || index_cut >= text_sr.length() || text_sr.charAt(index_cut) != '.') {
                              index_cut = index_point_2;
                          }
                          et_sr.setText(text_sr.substring(0, index_cut) + text_sr.substring(index_cut + 1));
                          et_sr.setSelection(index_cut);
                             
                     }
                 }
                // Runs after cleaning, so the value stored below is the text left once any invalid
                // point has been removed.
                RegisterInfoDetailActivity.mHandler.sendEmptyMessage(4);
                sr = et_sr.getText().toString().trim();
                if(!sr.equals(mlist.get(position).getSr())){
                    mlist.remove(mlist.get(position).getSr());
                    mlist.get(position).setSr(sr);
                }
            }
        });

        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The entry is removed by the position captured at bind time. The adapter does not
                // call notifyDataSetChanged itself; it only sends message 2 to the activity's
                // handler.
                mlist.remove(position);
                RegisterInfoDetailActivity.mHandler.sendEmptyMessage(2);
            }
        });
        
        return convertView;
    }

}
