/*
 * Holder of seven strings and three lists of mManBean, each field with a plain getter and setter.
 * The lists are stored and returned by reference, so a caller that adds to a list returned by a
 * getter also changes this bean's contents.
 */
package com.telnovex.sunshinepovertyalleviation.bean;

import java.util.ArrayList;

public class RwzxBean {

	private String ggxx;
	/**
	 * Stored as a String, not a number, and nothing here parses it or ties it to ggxx. A caller
	 * that needs a count must convert it and handle null or non-numeric text.
	 */
	private String ggxxCount;
	private String level1;
	private String level2;
	private String level3;
	/**
	 * All three lists share the same element type, mManBean, which carries only an address and a
	 * name.
	 */
	private ArrayList<mManBean> mrucunlist;
	private ArrayList<mManBean> mruhulist;
	private ArrayList<mManBean> mxmist;
	private String singleXx;
	private String time;

	public String getGgxx() {
		return ggxx;
	}

	public void setGgxx(String ggxx) {
		this.ggxx = ggxx;
	}

	public String getGgxxCount() {
		return ggxxCount;
	}

	public void setGgxxCount(String ggxxCount) {
		this.ggxxCount = ggxxCount;
	}

	public String getLevel1() {
		return level1;
	}

	public void setLevel1(String level1) {
		this.level1 = level1;
	}

	public String getLevel2() {
		return level2;
	}

	public void setLevel2(String level2) {
		this.level2 = level2;
	}

	public String getLevel3() {
		return level3;
	}

	public void setLevel3(String level3) {
		this.level3 = level3;
	}

	public ArrayList<mManBean> getMrucunlist() {
		return mrucunlist;
	}

	public void setMrucunlist(ArrayList<mManBean> mrucunlist) {
		this.mrucunlist = mrucunlist;
	}

	public ArrayList<mManBean> getMruhulist() {
		return mruhulist;
	}

	public void setMruhulist(ArrayList<mManBean> mruhulist) {
		this.mruhulist = mruhulist;
	}

	public ArrayList<mManBean> getMxmist() {
		return mxmist;
	}

	public void setMxmist(ArrayList<mManBean> mxmist) {
		this.mxmist = mxmist;
	}

	public String getSingleXx() {
		return singleXx;
	}

	public void setSingleXx(String singleXx) {
		this.singleXx = singleXx;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
