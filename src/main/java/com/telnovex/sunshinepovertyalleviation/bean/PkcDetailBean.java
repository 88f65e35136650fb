/*
 * Mutable holder that mixes four int fields with five String fields; pkcbh has only a setter, and
 * the others have getters and setters.
 */
package com.telnovex.sunshinepovertyalleviation.bean;

public class PkcDetailBean {

	/**
	 * The int fields default to 0 rather than null, so an unset value reads the same as an
	 * explicit zero.
	 */
	private int cmzhs;
	private int cmzrs;
	/**
	 * String fields default to null, unlike the int fields above.
	 */
	private String cunm;
	private int dsrnhs;
	private int dsrrks;
	private String lx;
	private String xiangzmc;
	private String xianqmc;
	private String pkcbh;

	public int getCmzhs() {
		return cmzhs;
	}

	/**
	 * Stores any int, negatives included; no range check is made.
	 */
	public void setCmzhs(int cmzhs) {
		this.cmzhs = cmzhs;
	}

	public int getCmzrs() {
		return cmzrs;
	}

	public void setCmzrs(int cmzrs) {
		this.cmzrs = cmzrs;
	}

	public String getCunm() {
		return cunm;
	}

	public void setCunm(String cunm) {
		this.cunm = cunm;
	}

	public int getDsrnhs() {
		return dsrnhs;
	}

	public void setDsrnhs(int dsrnhs) {
		this.dsrnhs = dsrnhs;
	}

	public int getDsrrks() {
		return dsrrks;
	}

	public void setDsrrks(int dsrrks) {
		this.dsrrks = dsrrks;
	}

	public String getLx() {
		return lx;
	}

	public void setLx(String lx) {
		this.lx = lx;
	}

	public String getXiangzmc() {
		return xiangzmc;
	}

	public void setXiangzmc(String xiangzmc) {
		this.xiangzmc = xiangzmc;
	}

	public String getXianqmc() {
		return xianqmc;
	}

	public void setXianqmc(String xianqmc) {
		this.xianqmc = xianqmc;
	}

	public void setPkcbh(String pkcbh) {
		this.pkcbh = pkcbh;
	}
}
