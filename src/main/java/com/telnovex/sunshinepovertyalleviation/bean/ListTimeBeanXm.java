/*
 * Sorts ZfdaListBeanXm entries into four independent ArrayLists, OneJdlist, TwoJdlist, ThreeJdlist
 * and ForeJdlist, with one getter and one setter per list. Apart from the element type, it matches
 * ListTimeBean and ListTimeBeanRc field for field.
 */
package com.telnovex.sunshinepovertyalleviation.bean;

import java.util.ArrayList;

/**
 * 
 * @说明:项目
 */
public class ListTimeBeanXm {

	private ArrayList<ZfdaListBeanXm> OneJdlist;
	private ArrayList<ZfdaListBeanXm> TwoJdlist;
	private ArrayList<ZfdaListBeanXm> ThreeJdlist;
	private ArrayList<ZfdaListBeanXm> ForeJdlist;
	/**
	 * Creates four empty lists up front, so getters on a fresh instance return lists that are
	 * ready for add calls instead of null.
	 */
	public ListTimeBeanXm() {
		super();
		OneJdlist = new ArrayList<>();
		TwoJdlist = new ArrayList<>();
		ThreeJdlist = new ArrayList<>();
		ForeJdlist = new ArrayList<>();
	}
	/**
	 * The lists passed in become the fields themselves; changes the caller makes to them later are
	 * visible here, and a null argument stays null.
	 */
	public ListTimeBeanXm(ArrayList<ZfdaListBeanXm> oneJdlist,
			ArrayList<ZfdaListBeanXm> twoJdlist,
			ArrayList<ZfdaListBeanXm> threeJdlist,
			ArrayList<ZfdaListBeanXm> foreJdlist) {
		super();
		OneJdlist = oneJdlist;
		TwoJdlist = twoJdlist;
		ThreeJdlist = threeJdlist;
		ForeJdlist = foreJdlist;
	}
	public ArrayList<ZfdaListBeanXm> getOneJdlist() {
		return OneJdlist;
	}
	public void setOneJdlist(ArrayList<ZfdaListBeanXm> oneJdlist) {
		OneJdlist = oneJdlist;
	}
	public ArrayList<ZfdaListBeanXm> getTwoJdlist() {
		return TwoJdlist;
	}
	public void setTwoJdlist(ArrayList<ZfdaListBeanXm> twoJdlist) {
		TwoJdlist = twoJdlist;
	}
	public ArrayList<ZfdaListBeanXm> getThreeJdlist() {
		return ThreeJdlist;
	}
	public void setThreeJdlist(ArrayList<ZfdaListBeanXm> threeJdlist) {
		ThreeJdlist = threeJdlist;
	}
	public ArrayList<ZfdaListBeanXm> getForeJdlist() {
		return ForeJdlist;
	}
	public void setForeJdlist(ArrayList<ZfdaListBeanXm> foreJdlist) {
		ForeJdlist = foreJdlist;
	}
	@Override
	public String toString() {
		// Labelled ListTimeBean rather than with this class's own name, so printed output looks
		// the same as from the other two four-list holders.
		return "ListTimeBean [OneJdlist=" + OneJdlist + ", TwoJdlist="
				+ TwoJdlist + ", ThreeJdlist=" + ThreeJdlist
				+ ", ForeJdlist=" + ForeJdlist + "]";
	}

}
