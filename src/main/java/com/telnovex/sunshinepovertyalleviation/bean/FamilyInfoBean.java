/*
 * Eight String fields, each with a getter and a setter that store and return the value unchanged.
 * There is no validation of content or format, so null, empty or malformed text is kept as given.
 * Every field stays null until its setter runs.
 */
package com.telnovex.sunshinepovertyalleviation.bean;

public class FamilyInfoBean {

	private String gx;
	private String hyzk;
	private String jk;
	private String jyjxqk;
	private String lxfs;
	private String sfzh;
	private String xb;
	private String xm;

	public String getGx() {
		return gx;
	}

	public void setGx(String gx) {
		this.gx = gx;
	}

	public String getHyzk() {
		return hyzk;
	}

	public void setHyzk(String hyzk) {
		this.hyzk = hyzk;
	}

	public String getJk() {
		return jk;
	}

	public void setJk(String jk) {
		this.jk = jk;
	}

	public String getJyjxqk() {
		return jyjxqk;
	}

	public void setJyjxqk(String jyjxqk) {
		this.jyjxqk = jyjxqk;
	}

	public String getLxfs() {
		return lxfs;
	}

	public void setLxfs(String lxfs) {
		this.lxfs = lxfs;
	}

	public String getSfzh() {
		return sfzh;
	}

	public void setSfzh(String sfzh) {
		this.sfzh = sfzh;
	}

	public String getXb() {
		return xb;
	}

	public void setXb(String xb) {
		this.xb = xb;
	}

	public String getXm() {
		return xm;
	}

	public void setXm(String xm) {
		this.xm = xm;
	}
}
