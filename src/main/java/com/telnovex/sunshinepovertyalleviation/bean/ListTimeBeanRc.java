/*
 * Groups ZfdaRcListBean entries into four separate ArrayLists, OneJdlist through ForeJdlist, each
 * reached by its own getter and setter. It has the same layout and behaviour as ListTimeBean and
 * differs only in element type.
 */
package com.telnovex.sunshinepovertyalleviation.bean;

import java.util.ArrayList;

/**
 * 
 * @说明:人产
 */
public class ListTimeBeanRc {

	private ArrayList<ZfdaRcListBean> OneJdlist;
	private ArrayList<ZfdaRcListBean> TwoJdlist;
	private ArrayList<ZfdaRcListBean> ThreeJdlist;
	private ArrayList<ZfdaRcListBean> ForeJdlist;
	/**
	 * Starts with four empty lists rather than null, so code can call getOneJdlist().add(...) on a
	 * fresh instance without a null check.
	 */
	public ListTimeBeanRc() {
		super();
		OneJdlist = new ArrayList<>();
		TwoJdlist = new ArrayList<>();
		ThreeJdlist = new ArrayList<>();
		ForeJdlist = new ArrayList<>();
	}
	/**
	 * Keeps the given lists by reference, without copying or null checks, so a null argument
	 * leaves that field null.
	 */
	public ListTimeBeanRc(ArrayList<ZfdaRcListBean> oneJdlist,
			ArrayList<ZfdaRcListBean> twoJdlist,
			ArrayList<ZfdaRcListBean> threeJdlist,
			ArrayList<ZfdaRcListBean> foreJdlist) {
		super();
		OneJdlist = oneJdlist;
		TwoJdlist = twoJdlist;
		ThreeJdlist = threeJdlist;
		ForeJdlist = foreJdlist;
	}
	public ArrayList<ZfdaRcListBean> getOneJdlist() {
		return OneJdlist;
	}
	public void setOneJdlist(ArrayList<ZfdaRcListBean> oneJdlist) {
		OneJdlist = oneJdlist;
	}
	public ArrayList<ZfdaRcListBean> getTwoJdlist() {
		return TwoJdlist;
	}
	public void setTwoJdlist(ArrayList<ZfdaRcListBean> twoJdlist) {
		TwoJdlist = twoJdlist;
	}
	public ArrayList<ZfdaRcListBean> getThreeJdlist() {
		return ThreeJdlist;
	}
	public void setThreeJdlist(ArrayList<ZfdaRcListBean> threeJdlist) {
		ThreeJdlist = threeJdlist;
	}
	public ArrayList<ZfdaRcListBean> getForeJdlist() {
		return ForeJdlist;
	}
	public void setForeJdlist(ArrayList<ZfdaRcListBean> foreJdlist) {
		ForeJdlist = foreJdlist;
	}
	@Override
	public String toString() {
		// The text is labelled ListTimeBean, the same label the other two four-list holders use,
		// so log output alone does not show which class produced it.
		return "ListTimeBean [OneJdlist=" + OneJdlist + ", TwoJdlist="
				+ TwoJdlist + ", ThreeJdlist=" + ThreeJdlist
				+ ", ForeJdlist=" + ForeJdlist + "]";
	}

}
