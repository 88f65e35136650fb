package com.telnovex.sunshinepovertyalleviation.bean;

/**
 * Mutable holder of four string fields, bkdw, id, skdw and yt, each with a getter and setter that
 * store the value as given; unset fields read null.
 */
public class ZjsyBean {

	private String bkdw;
	private String id;
	private String skdw;
	private String yt;

	public String getBkdw() {
		return bkdw;
	}

	public void setBkdw(String bkdw) {
		this.bkdw = bkdw;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSkdw() {
		return skdw;
	}

	public void setSkdw(String skdw) {
		this.skdw = skdw;
	}

	public String getYt() {
		return yt;
	}

	public void setYt(String yt) {
		this.yt = yt;
	}
}
