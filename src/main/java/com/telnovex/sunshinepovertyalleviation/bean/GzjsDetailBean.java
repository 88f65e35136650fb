/*
 * Detail record of seven String fields and an ArrayList of ImageUri2 entries. Each setter stores
 * its argument as given. Nothing is validated, and every field stays null until assigned.
 */
package com.telnovex.sunshinepovertyalleviation.bean;

import java.util.ArrayList;

public class GzjsDetailBean {

	private String dwcy;
	private String id;
	/**
	 * murllist is null until set. Getter and setter pass the same instance, so the caller and this
	 * bean share one list rather than holding copies.
	 */
	private ArrayList<ImageUri2> murllist;
	private String xcmc;
	private String zfTime;
	private String zfdd;
	private String zfr;
	private String zfsx;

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

	public ArrayList<ImageUri2> getMurllist() {
		return murllist;
	}

	public void setMurllist(ArrayList<ImageUri2> murllist) {
		this.murllist = murllist;
	}

	public String getXcmc() {
		return xcmc;
	}

	public void setXcmc(String xcmc) {
		this.xcmc = xcmc;
	}

	public String getZfTime() {
		return zfTime;
	}

	public void setZfTime(String zfTime) {
		this.zfTime = zfTime;
	}

	public String getZfdd() {
		return zfdd;
	}

	public void setZfdd(String zfdd) {
		this.zfdd = zfdd;
	}

	public String getZfr() {
		return zfr;
	}

	public void setZfr(String zfr) {
		this.zfr = zfr;
	}

	public String getZfsx() {
		return zfsx;
	}

	public void setZfsx(String zfsx) {
		this.zfsx = zfsx;
	}
}
