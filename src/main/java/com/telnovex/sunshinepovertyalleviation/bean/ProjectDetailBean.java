/*
 * Mutable holder of seven String fields; xmbh has only a setter, and the other six have getters
 * and setters.
 */
package com.telnovex.sunshinepovertyalleviation.bean;

public class ProjectDetailBean {

	/**
	 * jhjgsj and kgsj are kept as raw text; this class neither parses nor compares them.
	 */
	private String jhjgsj;
	private String kgsj;
	private String ssdd;
	/**
	 * Null until set, and the setters accept null.
	 */
	private String sszt;
	private String xmmc;
	private String zynr;
	private String xmbh;

	public String getJhjgsj() {
		return jhjgsj;
	}

	public void setJhjgsj(String jhjgsj) {
		this.jhjgsj = jhjgsj;
	}

	public String getKgsj() {
		return kgsj;
	}

	public void setKgsj(String kgsj) {
		this.kgsj = kgsj;
	}

	public String getSsdd() {
		return ssdd;
	}

	public void setSsdd(String ssdd) {
		this.ssdd = ssdd;
	}

	public String getSszt() {
		return sszt;
	}

	public void setSszt(String sszt) {
		this.sszt = sszt;
	}

	public String getXmmc() {
		return xmmc;
	}

	public void setXmmc(String xmmc) {
		this.xmmc = xmmc;
	}

	public String getZynr() {
		return zynr;
	}

	public void setZynr(String zynr) {
		this.zynr = zynr;
	}

	public void setXmbh(String xmbh) {
		this.xmbh = xmbh;
	}
}
