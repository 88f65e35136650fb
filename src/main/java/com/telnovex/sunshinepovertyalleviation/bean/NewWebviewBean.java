/*
 * Mutable holder of six String fields, each with a plain getter and setter that store and return
 * values unchanged.
 */
package com.telnovex.sunshinepovertyalleviation.bean;

public class NewWebviewBean {

	/**
	 * No constructor is declared, so the implicit no-argument one leaves all six fields null until
	 * their setters run.
	 */
	private String content;
	private String flag;
	private String id;
	private String time;
	private String txurl;
	private String xm;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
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

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getTxurl() {
		return txurl;
	}

	public void setTxurl(String txurl) {
		this.txurl = txurl;
	}

	public String getXm() {
		return xm;
	}

	public void setXm(String xm) {
		this.xm = xm;
	}
}
