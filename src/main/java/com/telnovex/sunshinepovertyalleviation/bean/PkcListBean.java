/*
 * Mutable holder of four String fields, each with a plain getter and setter and no checks.
 */
package com.telnovex.sunshinepovertyalleviation.bean;

public class PkcListBean {

	private String cun;
	private String xq;
	private String xz;
	private String pkcbh;

	public String getCun() {
		return cun;
	}

	public void setCun(String cun) {
		this.cun = cun;
	}

	public String getXq() {
		return xq;
	}

	public void setXq(String xq) {
		this.xq = xq;
	}

	public String getXz() {
		return xz;
	}

	public void setXz(String xz) {
		this.xz = xz;
	}

	/**
	 * Like the other fields, pkcbh is null until its setter runs.
	 */
	public String getPkcbh() {
		return pkcbh;
	}

	public void setPkcbh(String pkcbh) {
		this.pkcbh = pkcbh;
	}
}
