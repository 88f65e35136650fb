/*
 * Binds each JybzBean.Data entry to an item_jybz2 row that shows xxmc, zjbz and yjms, a pair of
 * yes/no image toggles and a remark text. Tapping a toggle writes sfyj ("1" for iv_true, "0" for
 * iv_false) straight into the list the caller passed in. Tapping the remark opens TishiBzDialog,
 * whose confirm callback writes yjbz into the same entry. Every edit is refused while the static
 * JybzActivity.mflag equals "1" or the row's yjzt equals "3". The list therefore holds the form
 * state as the user changes it.
 */
package com.telnovex.sunshinepovertyalleviation.adapter;

import android.content.Context;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.telnovex.sunshinepovertyalleviation.R;
import com.telnovex.sunshinepovertyalleviation.bean.JybzBean;
import com.telnovex.sunshinepovertyalleviation.ui.activity.JybzActivity;
import com.telnovex.sunshinepovertyalleviation.ui.view.TishiBzDialog;
import com.telnovex.sunshinepovertyalleviation.util.getValue;

import java.util.ArrayList;
import java.util.List;

public class JybzAdapter2 extends BaseAdapter {
    /**
     * The empty list is replaced by the constructor argument, so the adapter keeps the caller's
     * reference and the setters called in the click handlers change the caller's objects.
     */
    private List<JybzBean.Data> mlist = new ArrayList<JybzBean.Data>();
    private Context mContext;
    private LayoutInflater mInflater;
    ListView lv_jybz;

    public JybzAdapter2(Context pContext, List<JybzBean.Data> lDatas, ListView lv_jybz) {
        mContext = pContext;
        mlist = lDatas;
        this.lv_jybz = lv_jybz;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return mlist.size();
    }

    @Override
    public Object getItem(int arg0) {
        return mlist.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup arg2) {
        // Final so the click listeners below can capture the holder of this row.
        final ViewHolder holderRef;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_jybz2, null);
            holderRef = new ViewHolder();
            holderRef.et_xxmc = (TextView) convertView.findViewById(R.id.et_xxmc);
            holderRef.et_jybz_je = (TextView) convertView.findViewById(R.id.et_jybz_je);
            holderRef.et_jybz_bkzt = (TextView) convertView.findViewById(R.id.et_jybz_bkzt);
            holderRef.iv_true = (ImageView) convertView.findViewById(R.id.iv_true);
            holderRef.iv_false = (ImageView) convertView.findViewById(R.id.iv_false);
            holderRef.et_sssm = (TextView) convertView.findViewById(R.id.et_sssm);
            convertView.setTag(holderRef);
        } else {
            holderRef = (ViewHolder) convertView.getTag();
        }
        holderRef.et_xxmc.setText(mlist.get(position).getXxmc());
        holderRef.et_jybz_je.setText(mlist.get(position).getZjbz());
        holderRef.et_jybz_bkzt.setText(mlist.get(position).getYjms());
        // Only the exact string "0" selects the no image and shows the stored remark; any other
        // sfyj, null included, selects yes and blanks the remark text without touching the data.
        if ("0".equals(mlist.get(position).getSfyj())) {
            holderRef.iv_false.setSelected(true);
            holderRef.iv_true.setSelected(false);
            holderRef.et_sssm.setText(mlist.get(position).getYjbz());
        } else {
            holderRef.iv_true.setSelected(true);
            holderRef.iv_false.setSelected(false);
            holderRef.et_sssm.setText("");
        }
        // Listeners are reattached on every bind so a recycled row captures the current position;
        // otherwise a click would write to the entry the view showed before.
        holderRef.iv_true.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!"1".equals(JybzActivity.mflag)) {
                    if (!"3".equals(mlist.get(position).getYjzt())) {
                        holderRef.iv_true.setSelected(true);
                        holderRef.iv_false.setSelected(false);
                        // Choosing yes also clears yjbz, so a remark written under "no" is dropped
                        // from the data, not just hidden.
                        mlist.get(position).setSfyj("1");
                        mlist.get(position).setYjbz("");
                        holderRef.et_sssm.setText("");
                    }
                }
            }
        });
        holderRef.iv_false.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!"1".equals(JybzActivity.mflag)) {
                    if (!"3".equals(mlist.get(position).getYjzt())) {
                        holderRef.iv_false.setSelected(true);
                        holderRef.iv_true.setSelected(false);
                        // Choosing no leaves the remark text as it is; yjbz is only set through
                        // the dialog opened from et_sssm.
                        mlist.get(position).setSfyj("0");
                    }
                }
            }
        });
        // The remark can only be edited while editing is allowed and "no" is selected
        holderRef.et_sssm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!"1".equals(JybzActivity.mflag)
                        && !"3".equals(mlist.get(position).getYjzt()) && !holderRef.iv_true.isSelected()) {
                    // The trimmed current text seeds the dialog, so reopening it shows the remark
                    // already entered.
                    String yjbz = holderRef.et_sssm.getText().toString().trim();
                    getBz(holderRef.et_sssm, position, yjbz);
                } else {
                    Toast.makeText(mContext,"不允许操作",Toast.LENGTH_SHORT).show();
                }
            }
        });
        return convertView;

    }

    /**
     * Shows the dialog and returns null at once. The edited text arrives later in dosn1, which
     * sets both the row's TextView and yjbz on the entry at pos before dismissing the dialog.
     */
    private String getBz(final TextView et_sssm, final int pos, String yjbz) {
        final TishiBzDialog dialog = new TishiBzDialog(mContext, R.style.DialogTheme, yjbz);
        dialog.show();
        dialog.setOnClickListener(new TishiBzDialog.onClickListenerInterface() {
            @Override
            public void dosn1(String str) {
                et_sssm.setText(str);
                mlist.get(pos).setYjbz(str);
                dialog.dismiss();
            }
        });
        return null;
    }

    private void setNotify() {
        getValue.setListViewHeightBasedOnChildren(lv_jybz);
    }


    /**
     * Switches focus, touch focus, long-press and input type together, making the EditText
     * editable or read-only; TYPE_NULL keeps the keyboard from typing into it.
     */
    public void EditTextEnable(boolean flag, EditText edt) {
        edt.setFocusable(flag);
        edt.setFocusableInTouchMode(flag);
        edt.setLongClickable(flag);
        edt.setInputType(flag ? InputType.TYPE_CLASS_TEXT : InputType.TYPE_NULL);
    }

    /**
     * Caches the row's child views in the row tag, so findViewById runs only when a row is first
     * inflated.
     */
    class ViewHolder {
        TextView et_xxmc;
        TextView et_jybz_je;
        TextView et_jybz_bkzt;
        ImageView iv_true;
        ImageView iv_false;
        TextView et_sssm;
    }
}
