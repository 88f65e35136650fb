/*
 * Serializable holder of eleven String fields; hz, jtrks, pkhbh, ssc, ssxq and ssxz have getters
 * and setters, while cbh, fqnd, jd, lxfs and zjh are set only.
 */
package com.telnovex.sunshinepovertyalleviation.bean;

import java.io.Serializable;

public class NoteListBean implements Serializable {

	/**
	 * Fixed at 1L, so serialized instances stay readable after compatible edits to this class;
	 * incompatible changes, such as changing a field's type, still fail on read.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * All fields default to null and are stored exactly as given, with no trimming or format
	 * checks.
	 */
	private String hz;
	private String jtrks;
	private String pkhbh;
	private String ssc;
	private String ssxq;
	private String ssxz;
	private String cbh;
	private String fqnd;
	private String jd;
	private String lxfs;
	private String zjh;

	public String getHz() {
		return hz;
	}

	public void setHz(String hz) {
		this.hz = hz;
	}

	public String getJtrks() {
		return jtrks;
	}

	public void setJtrks(String jtrks) {
		this.jtrks = jtrks;
	}

	public String getPkhbh() {
		return pkhbh;
	}

	public void setPkhbh(String pkhbh) {
		this.pkhbh = pkhbh;
	}

	public String getSsc() {
		return ssc;
	}

	public void setSsc(String ssc) {
		this.ssc = ssc;
	}

	public String getSsxq() {
		return ssxq;
	}

	public void setSsxq(String ssxq) {
		this.ssxq = ssxq;
	}

	public String getSsxz() {
		return ssxz;
	}

	public void setSsxz(String ssxz) {
		this.ssxz = ssxz;
	}

	public void setCbh(String cbh) {
		this.cbh = cbh;
	}

	public void setFqnd(String fqnd) {
		this.fqnd = fqnd;
	}

	public void setJd(String jd) {
		this.jd = jd;
	}

	public void setLxfs(String lxfs) {
		this.lxfs = lxfs;
	}

	public void setZjh(String zjh) {
		this.zjh = zjh;
	}
}
