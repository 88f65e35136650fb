/*
 * Mutable holder of seven String fields; sfdqjd has only a setter, and the other six have getters
 * and setters.
 */
package com.telnovex.sunshinepovertyalleviation.bean;

public class PkhListBean {

	/**
	 * Setters store values exactly as passed, including null, with no trimming or format check on
	 * any field.
	 */
	private String cun;
	private String pkhbh;
	private String sfdqjd;
	private String sfzh;
	private String xm;
	private String xq;
	private String xz;

	public String getCun() {
		return cun;
	}

	public void setCun(String cun) {
		this.cun = cun;
	}

	public String getPkhbh() {
		return pkhbh;
	}

	public void setPkhbh(String pkhbh) {
		this.pkhbh = pkhbh;
	}

	public void setSfdqjd(String sfdqjd) {
		this.sfdqjd = sfdqjd;
	}

	public String getSfzh() {
		return sfzh;
	}

	public void setSfzh(String sfzh) {
		this.sfzh = sfzh;
	}

	public String getXm() {
		return xm;
	}

	public void setXm(String xm) {
		this.xm = xm;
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
}
