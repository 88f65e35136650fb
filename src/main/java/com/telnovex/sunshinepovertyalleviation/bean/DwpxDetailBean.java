/*
 * Detail record of ten String fields plus an ArrayList of ImageUri2 entries, each assigned by a
 * setter that stores its argument as given. No value is checked or converted, and every field
 * stays null until set.
 */
package com.telnovex.sunshinepovertyalleviation.bean;

import java.util.ArrayList;

public class DwpxDetailBean {

	/**
	 * dwcy and dwcyxm are independent fields with their own setters, so setting one leaves the
	 * other untouched.
	 */
	private String dwcy;
	private String id;
	/**
	 * imagelist is null until set. The getter and setter pass the same list instance, so the
	 * caller and this bean share one list.
	 */
	private ArrayList<ImageUri2> imagelist;
	private String pxdd;
	private String pxdx;
	private String pxsj;
	private String pxzt;
	private String rcap;
	private String zjr;
	private String dwcyxm;
	private String isNewRecord;

	public String getDwcy() {
		return dwcy;
	}

	public void setDwcy(String dwcy) {
		this.dwcy = dwcy;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public ArrayList<ImageUri2> getImagelist() {
		return imagelist;
	}

	public void setImagelist(ArrayList<ImageUri2> imagelist) {
		this.imagelist = imagelist;
	}

	public String getPxdd() {
		return pxdd;
	}

	public void setPxdd(String pxdd) {
		this.pxdd = pxdd;
	}

	public String getPxdx() {
		return pxdx;
	}

	public void setPxdx(String pxdx) {
		this.pxdx = pxdx;
	}

	public String getPxsj() {
		return pxsj;
	}

	public void setPxsj(String pxsj) {
		this.pxsj = pxsj;
	}

	public String getPxzt() {
		return pxzt;
	}

	public void setPxzt(String pxzt) {
		this.pxzt = pxzt;
	}

	public String getRcap() {
		return rcap;
	}

	public void setRcap(String rcap) {
		this.rcap = rcap;
	}

	public String getZjr() {
		return zjr;
	}

	public void setZjr(String zjr) {
		this.zjr = zjr;
	}

	public void setDwcyxm(String dwcyxm) {
		this.dwcyxm = dwcyxm;
	}

	public void setIsNewRecord(String isNewRecord) {
		this.isNewRecord = isNewRecord;
	}
}
