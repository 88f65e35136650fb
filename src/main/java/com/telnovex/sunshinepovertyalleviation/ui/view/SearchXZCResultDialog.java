package com.telnovex.sunshinepovertyalleviation.ui.view;

import android.content.Context;

import com.telnovex.sunshinepovertyalleviation.bean.Countybean;
import com.telnovex.sunshinepovertyalleviation.globle.Globle;
import com.telnovex.sunshinepovertyalleviation.util.ParseJson;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 县区选择: lists the counties (Globle.GETXQRESULT, answer key "xian"); a tap hands the row's
 * position to the listener, which dismisses the dialog.
 */
public class SearchXZCResultDialog extends PlaceResultDialog {
    /**
     * The rows shown, replaced by each answer. Static, so the caller reads the tapped row here by
     * the position its listener gets.
     */
    public static ArrayList<Countybean> mlist = new ArrayList<Countybean>();
    private onItemClickListenerInterface inface;

    public SearchXZCResultDialog(Context context, int theme) {
        super(context, theme, "选择县区", Globle.GETXQRESULT, null);
    }

    public void setonClickListener(onItemClickListenerInterface inface) {
        this.inface = inface;
    }

    @Override
    protected ArrayList<Countybean> parse(JSONObject response) {
        return ParseJson.getCountylist(response);
    }

    @Override
    protected ArrayList<Countybean> keep(ArrayList<Countybean> list) {
        mlist = list;
        return mlist;
    }

    @Override
    protected void tapped(int position) {
        inface.dosn(position);
    }

    public interface onItemClickListenerInterface {
        void dosn(int position);
    }
}
