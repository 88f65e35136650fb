/*
 * Mutable holder of ten String fields; fqnd and jd have only setters, and the other eight have
 * getters and setters.
 */
package com.telnovex.sunshinepovertyalleviation.bean;

public class PopleBean {

	/**
	 * byhType and rdType are free Strings, not enums, so any text is accepted, and callers
	 * comparing them must use equals rather than ==.
	 */
	private String byhType;
	private String pkhbh;
	private String rdType;
	private String sfzh;
	/**
	 * cun, xq and xz are independent fields; setting one does not touch the others.
	 */
	private String cun;
	private String fqnd;
	private String jd;
	private String xm;
	private String xq;
	private String xz;

	public String getByhType() {
		return byhType;
	}

	public void setByhType(String byhType) {
		this.byhType = byhType;
	}

	public String getPkhbh() {
		return pkhbh;
	}

	public void setPkhbh(String pkhbh) {
		this.pkhbh = pkhbh;
	}

	public String getRdType() {
		return rdType;
	}

	public void setRdType(String rdType) {
		this.rdType = rdType;
	}

	public String getSfzh() {
		return sfzh;
	}

	public void setSfzh(String sfzh) {
		this.sfzh = sfzh;
	}

	public String getCun() {
		return cun;
	}

	public void setCun(String cun) {
		this.cun = cun;
	}

	public void setFqnd(String fqnd) {
		this.fqnd = fqnd;
	}

	public void setJd(String jd) {
		this.jd = jd;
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
