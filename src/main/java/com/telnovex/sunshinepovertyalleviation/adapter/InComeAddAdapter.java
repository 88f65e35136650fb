/*
 * Binds each XmInfoVo in a shared list to an editable income-source form row and writes the user's
 * edits straight back into that bean. getView fills a recycled row from the bean at its position.
 * It then re-creates one TextWatcher per edit field, and each watcher copies the field's trimmed
 * text into the bean. The two date fields open a picker dialog through mSearchDialog, which stores
 * the chosen date the same way. Watchers are detached before the fields are refilled and
 * reattached afterwards, so filling a row never counts as an edit. Deleting a row removes it from
 * the list and sends message 2 to the add-info activity's handler.
 */
package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.XmInfoVo;
import com.telnovex.sunshinepovertyalleviation.ui.activity.AddFloridablancaInfoActivity;
import com.telnovex.sunshinepovertyalleviation.ui.view.SearchSelectDialog4;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class InComeAddAdapter extends android.widget.BaseAdapter {

    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Static, so it is shared by every instance, and each constructor call replaces it with the
     * list passed in. The watchers and the date dialog change the beans in it in place.
     */
    public static ArrayList<XmInfoVo> mlist;

    /**
     * Scratch values, shared by all rows: each watcher writes its field's trimmed text here and
     * compares it with the bean at once. The bean is where the edit is actually kept.
     */
    private String xmmc = "";//项目名称
    private String xmdd = "";//项目地点
    private String xmsszt = "";//所属主体
    private String xmzynr = "";//主要内容
    private String xmkssj = "";//开始时间
    private String xmjssj = "";//结束时间
    private String xmjz = "";//项目进展
    private String mqsy = "";
    private String yqnsy = "";//年预期收益
    private String syfp = "";//收益分配
    private String jxpg = "";//绩效评估
    private String bz = "";//备注

    /**
     * Holds the last date dialog opened. mSearchDialog replaces it on each call, and the dialog
     * callbacks dismiss whatever this field holds.
     */
    private SearchSelectDialog4 mDialog;//选择日期
    /**
     * Same scratch role as the fields above, for the et_kjpj text.
     */
    private String lspj = "";

    /**
     * The list reference is stored as given, so edits land in the caller's beans and list.
     */
    public InComeAddAdapter(Context context, ArrayList<XmInfoVo> list) {
        mContext = context;
        mlist = list;
        mInflater = LayoutInflater.from(mContext);

    }

    @Override
    public int getCount() {
        // Reads the static list, so a list passed to a later-constructed adapter changes this
        // count too.
        return mlist.size();
    }

    @Override
    public Object getItem(int i) {
        return mlist.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift when a row above is deleted.
        return i;
    }


    /**
     * Caches the row's views plus the watcher currently attached to each edit field. A later
     * binding can then detach exactly that watcher before refilling the view.
     */
    class ViewHolder {
        TextView tv_xmmc;
        EditText tv_xmdd;
        EditText tv_sszt;
        EditText tv_zynr;
        TextView tv_qsj;
        TextView tv_zsj;
        EditText tv_xmjz;
        EditText tv_mqsy;
        EditText tv_yjnsy;
        EditText tv_syfp;
        EditText tv_jxpg;
        EditText tv_shxy;
        EditText tv_bz;
        TextView tv_title;
        EditText et_kjpj;
        ImageView iv_delete;
        TextWatcher w_kjpj, w_xmmc, w_xmdd, w_sszt, w_zynr, w_xmjz, w_mqsy, w_yjnsy, w_syfp, w_jxpg, w_bz;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        final ViewHolder holder;
        // A new row is inflated and its views are looked up once. A recycled convertView brings
        // its holder back through the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.list_srly_item1, null);
            holder.tv_bz = convertView.findViewById(R.id.tv_bz);
            holder.tv_xmmc = convertView.findViewById(R.id.tv_xmmc);
            holder.tv_xmdd = convertView.findViewById(R.id.tv_xmdd);
            holder.tv_sszt = convertView.findViewById(R.id.tv_sszt);
            holder.tv_zynr = convertView.findViewById(R.id.tv_zynr);
            holder.tv_qsj = convertView.findViewById(R.id.tv_qsj);
            holder.tv_zsj = convertView.findViewById(R.id.tv_zsj);
            holder.tv_xmjz = convertView.findViewById(R.id.tv_xmjz);
            holder.tv_mqsy = convertView.findViewById(R.id.tv_mqsy);
            holder.tv_yjnsy = convertView.findViewById(R.id.tv_yjnsy);
            holder.tv_syfp = convertView.findViewById(R.id.tv_syfp);
            holder.tv_jxpg = convertView.findViewById(R.id.tv_jxpg);
            holder.tv_shxy = convertView.findViewById(R.id.tv_shxy);
            holder.tv_title = convertView.findViewById(R.id.tv_title);
            holder.iv_delete = convertView.findViewById(R.id.iv_delete);
            holder.et_kjpj = convertView.findViewById(R.id.et_kjpj);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Detach the watchers left from the previous binding first. Otherwise the setText calls
        // below would fire them, and since they captured the old position, they would copy this
        // row's values into the bean shown there before.
        holder.et_kjpj.removeTextChangedListener(holder.w_kjpj);
        holder.tv_xmmc.removeTextChangedListener(holder.w_xmmc);
        holder.tv_xmdd.removeTextChangedListener(holder.w_xmdd);
        holder.tv_sszt.removeTextChangedListener(holder.w_sszt);
        holder.tv_zynr.removeTextChangedListener(holder.w_zynr);
        holder.tv_xmjz.removeTextChangedListener(holder.w_xmjz);
        holder.tv_mqsy.removeTextChangedListener(holder.w_mqsy);
        holder.tv_yjnsy.removeTextChangedListener(holder.w_yjnsy);
        holder.tv_syfp.removeTextChangedListener(holder.w_syfp);
        holder.tv_jxpg.removeTextChangedListener(holder.w_jxpg);
        holder.tv_bz.removeTextChangedListener(holder.w_bz);
        // Refill every field from the bean at this position. With the watchers detached, these
        // calls change only the screen.
        holder.tv_bz.setText(mlist.get(position).getBz());
        holder.tv_jxpg.setText(mlist.get(position).getJxpg());
        holder.tv_mqsy.setText(mlist.get(position).getMqsy());
        holder.tv_qsj.setText(mlist.get(position).getXmkssj());
        holder.tv_sszt.setText(mlist.get(position).getXmsszt());
        holder.tv_syfp.setText(mlist.get(position).getSyfp());
        holder.tv_xmdd.setText(mlist.get(position).getXmdd());
        holder.tv_xmjz.setText(mlist.get(position).getXmjz());
        holder.tv_xmmc.setText(mlist.get(position).getXmmc());
        holder.tv_yjnsy.setText(mlist.get(position).getYqnsy());
        holder.tv_zsj.setText(mlist.get(position).getXmjssj());
        holder.tv_zynr.setText(mlist.get(position).getXmzynr());
        holder.et_kjpj.setText(mlist.get(position).getLspj());

        // tv_shxy is cleared on every bind and has no watcher, so nothing typed into it reaches
        // the bean.
        holder.tv_shxy.setText("");
        // The title is 1-based, e.g. position 0 shows "收入来源1".
        holder.tv_title.setText("收入来源" + (position + 1));


        // Code 0 makes mSearchDialog store the picked date as the start date; the end-date field
        // below passes 1.
        holder.tv_qsj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSearchDialog(holder.tv_qsj, position, 0);
            }
        });
        holder.tv_zsj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSearchDialog(holder.tv_zsj, position, 1);
            }
        });
        // Each watcher is saved in the holder as it is attached, so the next bind of this view can
        // remove it. It captures this bind's position and holder.
        holder.et_kjpj.addTextChangedListener(holder.w_kjpj = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The trimmed text is written to the bean only if it differs from the stored
                // value. For example, "abc " is stored as "abc", and adding only a trailing space
                // later changes nothing.
                lspj = holder.et_kjpj.getText().toString().trim();
                if (!lspj.equals(mlist.get(position).getLspj())) {
                    mlist.remove(mlist.get(position).getLspj());
                    mlist.get(position).setLspj(lspj);
                }
            }


        });
        //项目名称
        holder.tv_xmmc.addTextChangedListener(holder.w_xmmc = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                xmmc = holder.tv_xmmc.getText().toString().trim();
                if (!xmmc.equals(mlist.get(position).getXmmc())) {
                    mlist.remove(mlist.get(position).getXmmc());
                    mlist.get(position).setXmmc(xmmc);
                }
            }


        });
        //地点
        holder.tv_xmdd.addTextChangedListener(holder.w_xmdd = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                xmdd = holder.tv_xmdd.getText().toString().trim();
                if (!xmdd.equals(mlist.get(position).getXmdd())) {
                    mlist.remove(mlist.get(position).getXmdd());
                    mlist.get(position).setXmdd(xmdd);
                }
            }


        });
        //所属主体
        holder.tv_sszt.addTextChangedListener(holder.w_sszt = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                xmsszt = holder.tv_sszt.getText().toString().trim();
                if (!xmsszt.equals(mlist.get(position).getXmsszt())) {
                    mlist.remove(mlist.get(position).getXmsszt());
                    mlist.get(position).setXmsszt(xmsszt);
                }
            }


        });
        //主要内容
        holder.tv_zynr.addTextChangedListener(holder.w_zynr = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                xmzynr = holder.tv_zynr.getText().toString().trim();
                if (!xmzynr.equals(mlist.get(position).getXmzynr())) {
                    mlist.remove(mlist.get(position).getXmzynr());
                    mlist.get(position).setXmzynr(xmzynr);
                }
            }


        });
        //项目进展
        holder.tv_xmjz.addTextChangedListener(holder.w_xmjz = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                xmjz = holder.tv_xmjz.getText().toString().trim();
                if (!xmjz.equals(mlist.get(position).getXmjz())) {
                    mlist.remove(mlist.get(position).getXmjz());
                    mlist.get(position).setXmjz(xmjz);
                }
            }


        });
        //数字输入：不能以小数点开头，只能有一个小数点
        holder.tv_mqsy.addTextChangedListener(holder.w_mqsy = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A leading dot clears the field. That setText fires this watcher again with empty
                // text, which skips both checks, so the bean ends up with an empty value.
                if (holder.tv_mqsy.getText().toString().length() > 0 && holder.tv_mqsy.getText().toString().substring(0, 1).equals(".")) {
                    if (!holder.tv_mqsy.getText().toString().equals("")) {

                        Toast.makeText(mContext, "输入非法字符，请重新输入", Toast.LENGTH_SHORT).show();
                        holder.tv_mqsy.setText("");
                    }

                } else if (holder.tv_mqsy.getText().toString().trim() != null && !holder.tv_mqsy.getText().toString().trim().equals("")) {

                    // A second dot found after the first means two dots. Only the dot just typed
                    // (or else the second dot) is dropped, so "12.5." becomes "12.5" and no digits
                    // are lost.
                    if (holder.tv_mqsy.getText().toString().indexOf(".") >= 0 && holder.tv_mqsy.getText().toString().indexOf(".", holder.tv_mqsy.getText().toString().indexOf(".") + 1) > 0) {
                        Toast.makeText(mContext, "输入非法字符，请重新输入", Toast.LENGTH_SHORT).show();
                        // Example of the cursor rule: typing a dot after the 1 in "12.3" gives
                        // "1.2.3" with the cursor at 2. The character before the cursor is the new
                        // dot, so delete(1, 2) restores "12.3". If no dot sits just before the
                        // cursor, the last dot is removed instead. The delete fires this watcher
                        // again on the one-dot text, and that pass stores it.
                        int cut = holder.tv_mqsy.getSelectionStart();
                        if (cut <= 0 || editable.charAt(cut - 1) != '.') cut = editable.toString().lastIndexOf(".") + 1;
                        editable.delete(cut - 1, cut);
                    }


                }

                // Any rejected character has already been removed by this point, so the value read
                // back is the cleaned text.
                mqsy = holder.tv_mqsy.getText().toString().trim();
                if (!mqsy.equals(mlist.get(position).getMqsy())) {
                    mlist.remove(mlist.get(position).getMqsy());
                    mlist.get(position).setMqsy(mqsy);
                }
            }


        });
        //预计年收益
        holder.tv_yjnsy.addTextChangedListener(holder.w_yjnsy = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same number rules as the current-income field: a leading dot clears the field,
                // and a second dot is cut by the cursor rule. For example, "3.5." with the cursor
                // at the end loses its last dot and becomes "3.5".
                if (holder.tv_yjnsy.getText().toString().length() > 0 && holder.tv_yjnsy.getText().toString().substring(0, 1).equals(".")) {
                    if (!holder.tv_yjnsy.getText().toString().equals("")) {

                        Toast.makeText(mContext, "输入非法字符，请重新输入", Toast.LENGTH_SHORT).show();
                        holder.tv_yjnsy.setText("");
                    }

                } else if (holder.tv_yjnsy.getText().toString().trim() != null && !holder.tv_yjnsy.getText().toString().trim().equals("")) {

                    if (holder.tv_yjnsy.getText().toString().indexOf(".") >= 0 && holder.tv_yjnsy.getText().toString().indexOf(".", holder.tv_yjnsy.getText().toString().indexOf(".") + 1) > 0) {
                        Toast.makeText(mContext, "输入非法字符，请重新输入", Toast.LENGTH_SHORT).show();
                        int cut = holder.tv_yjnsy.getSelectionStart();
                        if (cut <= 0 || editable.charAt(cut - 1) != '.') cut = editable.toString().lastIndexOf(".") + 1;
                        editable.delete(cut - 1, cut);
                    }


                }
                yqnsy = holder.tv_yjnsy.getText().toString().trim();
                if (!yqnsy.equals(mlist.get(position).getYqnsy())) {
                    mlist.remove(mlist.get(position).getYqnsy());
                    mlist.get(position).setYqnsy(yqnsy);

                }


            }


        });

        //收益分配
        holder.tv_syfp.addTextChangedListener(holder.w_syfp = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                syfp = holder.tv_syfp.getText().toString().trim();
                if (!syfp.equals(mlist.get(position).getSyfp())) {
                    mlist.remove(mlist.get(position).getSyfp());
                    mlist.get(position).setSyfp(syfp);
                }
            }


        });
        //绩效评估
        holder.tv_jxpg.addTextChangedListener(holder.w_jxpg = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                jxpg = holder.tv_jxpg.getText().toString().trim();
                if (!jxpg.equals(mlist.get(position).getJxpg())) {
                    mlist.remove(mlist.get(position).getJxpg());
                    mlist.get(position).setJxpg(jxpg);
                }
            }


        });
        //备注
        holder.tv_bz.addTextChangedListener(holder.w_bz = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                bz = holder.tv_bz.getText().toString().trim();
                if (!bz.equals(mlist.get(position).getBz())) {
                    mlist.remove(mlist.get(position).getBz());
                    mlist.get(position).setBz(bz);
                }
            }


        });

        // Removes the bean at the position captured in this bind, then sends message 2 to the
        // activity's static handler. This listener does not call notifyDataSetChanged itself, so
        // any redraw is left to whatever handles that message.
        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mlist.remove(position);
                AddFloridablancaInfoActivity.mhandler.sendEmptyMessage(2);
            }
        });
        return convertView;
    }

    /**
     * 更改时间
     *
     * @param tv
     * @param position
     */
    private void mSearchDialog(final TextView tv, final int position, final int code) {
        // Each tap opens a new dialog. dosn2 only closes it, and dosn1 receives the chosen date
        // text.
        mDialog = new SearchSelectDialog4(mContext);
        mDialog.show();
        mDialog.setOnClickListener(new SearchSelectDialog4.SetonClickListenerInterface() {
            @Override
            public void dosn2() {
                mDialog.dismiss();
            }

            @Override
            public void dosn1(String data) {
                // The text must parse as yyyy-MM-dd. Only then does the dialog close, the field
                // show the text and code choose the bean field: 0 sets the start date, and any
                // other value sets the end date. On a ParseException the stack trace is printed,
                // the dialog stays open and nothing is stored.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

                Date date1 = null;
                try {
                    date1 = sdf.parse(data);
                    mDialog.dismiss();
                    tv.setText(data);
                    if (code == 0) {
                        mlist.remove(mlist.get(position).getXmkssj());
                        mlist.get(position).setXmkssj(data);
                    } else {
                        mlist.remove(mlist.get(position).getXmjssj());
                        mlist.get(position).setXmjssj(data);
                    }
                    Log.i("zxddata", date1.toString());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
    }


}
