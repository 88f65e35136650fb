/*
 * Mutable holder of seven string fields, each with a plain getter and setter that store and return
 * the value unchanged. There are no checks, so a field reads null until it is set.
 */
package com.telnovex.sunshinepovertyalleviation.bean;

public class QzptListBean {

	private String id;
	/**
	 * Kept as a String like the other fields; nothing in this class parses it or limits it to
	 * particular values.
	 */
	private String is12345;
	private String qzdw;
	private String qznr;
	private String sj;
	private String state;
	private String wtlx;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getIs12345() {
		return is12345;
	}

	public void setIs12345(String is12345) {
		this.is12345 = is12345;
	}

	public String getQzdw() {
		return qzdw;
	}

	public void setQzdw(String qzdw) {
		this.qzdw = qzdw;
	}

	public String getQznr() {
		return qznr;
	}

	public void setQznr(String qznr) {
		this.qznr = qznr;
	}

	public String getSj() {
		return sj;
	}

	public void setSj(String sj) {
		this.sj = sj;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getWtlx() {
		return wtlx;
	}

	public void setWtlx(String wtlx) {
		this.wtlx = wtlx;
	}
}
