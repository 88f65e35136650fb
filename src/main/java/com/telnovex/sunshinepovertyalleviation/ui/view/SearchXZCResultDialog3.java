package com.telnovex.sunshinepovertyalleviation.ui.view;

import android.content.Context;

import com.telnovex.sunshinepovertyalleviation.bean.Countybean;
import com.telnovex.sunshinepovertyalleviation.globle.Globle;
import com.telnovex.sunshinepovertyalleviation.util.ParseJson;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 村选择: lists the villages of the town whose code is given (Globle.GETCRESULT, answer key
 * "cun"); a tap hands the row's position to the listener, which dismisses the dialog.
 */
public class SearchXZCResultDialog3 extends PlaceResultDialog {
    /**
     * The rows shown, replaced by each answer. Static, so the caller reads the tapped row here by
     * the position its listener gets.
     */
    public static ArrayList<Countybean> mlist = new ArrayList<Countybean>();
    private onItemOnClickListenerInterface inface;

    public SearchXZCResultDialog3(Context context, int theme, String xzCode) {
        super(context, theme, "选择村居", Globle.GETCRESULT, xzCode);
    }

    public void setonClickListener(onItemOnClickListenerInterface inface) {
        this.inface = inface;
    }

    @Override
    protected ArrayList<Countybean> parse(JSONObject response) {
        return ParseJson.getCountylist2(response);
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

    public interface onItemOnClickListenerInterface {
        void dosn(int position);
    }
}
