/*
 * Groups TimeBean entries into four separate ArrayLists, OneJdlist, TwoJdlist, ThreeJdlist and
 * ForeJdlist, each with its own getter and setter. The empty constructor creates four empty lists,
 * so a caller can add to them straight away through the getters.
 */
package com.telnovex.sunshinepovertyalleviation.bean;

import java.util.ArrayList;

public class ListTimeBean {

	private ArrayList<TimeBean> OneJdlist;
	private ArrayList<TimeBean> TwoJdlist;
	private ArrayList<TimeBean> ThreeJdlist;
	private ArrayList<TimeBean> ForeJdlist;
	public ListTimeBean() {
		super();
		OneJdlist=new ArrayList<>();
		TwoJdlist=new ArrayList<>();
		ThreeJdlist=new ArrayList<>();
		ForeJdlist=new ArrayList<>();
	}
	
	/**
	 * Stores the four given lists as they are, with no copy or null check. Passing null here makes
	 * that getter return null, unlike after the empty constructor.
	 */
	public ListTimeBean(ArrayList<TimeBean> oneJdlist,
			ArrayList<TimeBean> twoJdlist, ArrayList<TimeBean> threeJdlist,
			ArrayList<TimeBean> foreJdlist) {
		super();
		OneJdlist = oneJdlist;
		TwoJdlist = twoJdlist;
		ThreeJdlist = threeJdlist;
		ForeJdlist = foreJdlist;
	}

	public ArrayList<TimeBean> getOneJdlist() {
		return OneJdlist;
	}

	public void setOneJdlist(ArrayList<TimeBean> oneJdlist) {
		OneJdlist = oneJdlist;
	}

	public ArrayList<TimeBean> getTwoJdlist() {
		return TwoJdlist;
	}

	public void setTwoJdlist(ArrayList<TimeBean> twoJdlist) {
		TwoJdlist = twoJdlist;
	}

	public ArrayList<TimeBean> getThreeJdlist() {
		return ThreeJdlist;
	}

	public void setThreeJdlist(ArrayList<TimeBean> threeJdlist) {
		ThreeJdlist = threeJdlist;
	}

	public ArrayList<TimeBean> getForeJdlist() {
		return ForeJdlist;
	}

	public void setForeJdlist(ArrayList<TimeBean> foreJdlist) {
		ForeJdlist = foreJdlist;
	}

	@Override
	public String toString() {
		// Each list prints through ArrayList.toString, which gives [] when the list is empty.
		return "ListTimeBean [OneJdlist=" + OneJdlist + ", TwoJdlist="
				+ TwoJdlist + ", ThreeJdlist=" + ThreeJdlist
				+ ", ForeJdlist=" + ForeJdlist + "]";
	}
	

	
}
