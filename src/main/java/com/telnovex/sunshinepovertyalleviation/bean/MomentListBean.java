/*
 * Mutable holder for one list entry: seven String fields, three ArrayList fields (two of UrlBean,
 * one of Hfnrlistbean) and one boolean. Each is read and written through a getter and setter that
 * do no checks and make no copies.
 */
package com.telnovex.sunshinepovertyalleviation.bean;

import java.util.ArrayList;

public class MomentListBean {

	/**
	 * The list fields start as null, not as empty lists, so callers must check for null before
	 * iterating.
	 */
	private ArrayList<UrlBean> dz;
	private String fbnr;
	private String fbr;
	private String fbsj;
	private String flag;
	private String id;
	private ArrayList<UrlBean> murl;
	private String txurl;
	private ArrayList<Hfnrlistbean> mHflist;
	/**
	 * A primitive boolean defaults to false, so an entry whose flag was never set reads as false.
	 */
	private boolean dzflag;

	public ArrayList<UrlBean> getDz() {
		return dz;
	}

	public void setDz(ArrayList<UrlBean> dz) {
		this.dz = dz;
	}

	public String getFbnr() {
		return fbnr;
	}

	public void setFbnr(String fbnr) {
		this.fbnr = fbnr;
	}

	public String getFbr() {
		return fbr;
	}

	public void setFbr(String fbr) {
		this.fbr = fbr;
	}

	public String getFbsj() {
		return fbsj;
	}

	public void setFbsj(String fbsj) {
		this.fbsj = fbsj;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public ArrayList<UrlBean> getMurl() {
		return murl;
	}

	public void setMurl(ArrayList<UrlBean> murl) {
		this.murl = murl;
	}

	public String getTxurl() {
		return txurl;
	}

	public void setTxurl(String txurl) {
		this.txurl = txurl;
	}

	/**
	 * Returns the stored list itself, so changes made through the result show up in this object.
	 */
	public ArrayList<Hfnrlistbean> getmHflist() {
		return mHflist;
	}

	public void setmHflist(ArrayList<Hfnrlistbean> mHflist) {
		this.mHflist = mHflist;
	}

	public boolean isDzflag() {
		return dzflag;
	}

	public void setDzflag(boolean dzflag) {
		this.dzflag = dzflag;
	}
}
