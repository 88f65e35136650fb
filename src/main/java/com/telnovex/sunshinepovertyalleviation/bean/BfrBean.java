/*
 * Plain data holder with thirteen String fields and three ArrayList fields (GetKeys, LsBean and
 * GWBean elements), filled through setters. Each setter stores its argument as given, with no
 * checks, trimming or copying. Null and empty strings therefore pass through unchanged, and every
 * field stays null until assigned.
 */
package com.telnovex.sunshinepovertyalleviation.bean;

import java.util.ArrayList;

public class BfrBean {

	private String androidUrl;
	private String apid;
	private String dwmc;
	private String id;
	private String iosUrl;
	private String ls;
	private String lxdh;
	/**
	 * The three list fields start null, so a caller must null-check before iterating. A setter
	 * keeps the caller's own list instance rather than a copy.
	 */
	private ArrayList<GetKeys> mlist;
	private ArrayList<LsBean> mlslist;
	private ArrayList<GWBean> mxqlist;
	private String sdqName;
	private String ssdq;
	private String xm;
	private String zw;
	private String zwmc;
	private String mUrl;

	public String getAndroidUrl() {
		return androidUrl;
	}

	public void setAndroidUrl(String androidUrl) {
		this.androidUrl = androidUrl;
	}

	public void setApid(String apid) {
		this.apid = apid;
	}

	public String getDwmc() {
		return dwmc;
	}

	public void setDwmc(String dwmc) {
		this.dwmc = dwmc;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getIosUrl() {
		return iosUrl;
	}

	public void setIosUrl(String iosUrl) {
		this.iosUrl = iosUrl;
	}

	public String getLs() {
		return ls;
	}

	public void setLs(String ls) {
		this.ls = ls;
	}

	public String getLxdh() {
		return lxdh;
	}

	public void setLxdh(String lxdh) {
		this.lxdh = lxdh;
	}

	public void setMlist(ArrayList<GetKeys> mlist) {
		this.mlist = mlist;
	}

	/**
	 * Returns the stored list object itself, so changes a caller makes to it also change this
	 * bean's data.
	 */
	public ArrayList<LsBean> getMlslist() {
		return mlslist;
	}

	public void setMlslist(ArrayList<LsBean> mlslist) {
		this.mlslist = mlslist;
	}

	public void setMxqlist(ArrayList<GWBean> mxqlist) {
		this.mxqlist = mxqlist;
	}

	public String getSdqName() {
		return sdqName;
	}

	public void setSdqName(String sdqName) {
		this.sdqName = sdqName;
	}

	public void setSsdq(String ssdq) {
		this.ssdq = ssdq;
	}

	public String getXm() {
		return xm;
	}

	public void setXm(String xm) {
		this.xm = xm;
	}

	public void setZw(String zw) {
		this.zw = zw;
	}

	public String getZwmc() {
		return zwmc;
	}

	public void setZwmc(String zwmc) {
		this.zwmc = zwmc;
	}

	/**
	 * The accessor pair is named getmUrl and setmUrl, keeping the field's lowercase m after get
	 * and set.
	 */
	public String getmUrl() {
		return mUrl;
	}

	public void setmUrl(String mUrl) {
		this.mUrl = mUrl;
	}
}
