/*
 * Mutable holder of seven String fields; pkhbh has only a setter, and every other field has a
 * getter and setter.
 */
package com.telnovex.sunshinepovertyalleviation.bean;

public class NoteYJJListBean {

	/**
	 * Fields stay null until set, and setters accept null, so code reading any getter must allow
	 * for null.
	 */
	private String qzdw;
	private String qzsj;
	private String qzxq;
	private String qzzt;
	private String wtlx;
	private String id;
	private String pkhbh;

	public String getQzdw() {
		return qzdw;
	}

	public void setQzdw(String qzdw) {
		this.qzdw = qzdw;
	}

	public String getQzsj() {
		return qzsj;
	}

	public void setQzsj(String qzsj) {
		this.qzsj = qzsj;
	}

	public String getQzxq() {
		return qzxq;
	}

	public void setQzxq(String qzxq) {
		this.qzxq = qzxq;
	}

	public String getQzzt() {
		return qzzt;
	}

	public void setQzzt(String qzzt) {
		this.qzzt = qzzt;
	}

	public String getWtlx() {
		return wtlx;
	}

	public void setWtlx(String wtlx) {
		this.wtlx = wtlx;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setPkhbh(String pkhbh) {
		this.pkhbh = pkhbh;
	}
}
