package com.telnovex.sunshinepovertyalleviation.ui.view;

import android.content.Context;

import com.telnovex.sunshinepovertyalleviation.bean.Countybean;
import com.telnovex.sunshinepovertyalleviation.globle.Globle;
import com.telnovex.sunshinepovertyalleviation.util.ParseJson;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 乡镇选择: lists the towns of the county whose code is given (Globle.GETXZRESULT, answer key
 * "zhen"); a tap hands the row's position to the listener, which dismisses the dialog.
 */
public class SearchXZCResultDialog2 extends PlaceResultDialog {
    /**
     * The rows shown, replaced by each answer. Static, so the caller reads the tapped row here by
     * the position its listener gets.
     */
    public static ArrayList<Countybean> mlist = new ArrayList<Countybean>();
    private onItemonClickListenerInterface inface;

    public SearchXZCResultDialog2(Context context, int theme, String xqCode) {
        super(context, theme, "选择乡镇", Globle.GETXZRESULT, xqCode);
    }

    public void setonClickListener(onItemonClickListenerInterface inface) {
        this.inface = inface;
    }

    @Override
    protected ArrayList<Countybean> parse(JSONObject response) {
        return ParseJson.getCountylist1(response);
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

    public interface onItemonClickListenerInterface {
        void dosn(int position);
    }
}
