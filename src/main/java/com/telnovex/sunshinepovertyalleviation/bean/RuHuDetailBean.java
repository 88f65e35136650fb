/*
 * Holder of twelve strings and one list of FamilyInfoBean, all set through setters with no checks.
 * Eleven fields have matching getters; cbh and pkhbh have only setters, so they are written here
 * but cannot be read back through this class.
 */
package com.telnovex.sunshinepovertyalleviation.bean;

import java.util.ArrayList;

public class RuHuDetailBean {

	private String bz;
	private String cj;
	private String hzxm;
	private String jtrk;
	private String lxfs;
	/**
	 * The only non-string field. setMfamilylist keeps the caller's list reference and
	 * getMfamilylist returns it as is, so a null list stays null.
	 */
	private ArrayList<FamilyInfoBean> mfamilylist;
	private String pkhsx;
	private String sfzh;
	private String xq;
	private String xz;
	private String zpyy;
	private String cbh;
	private String pkhbh;

	public String getBz() {
		return bz;
	}

	public void setBz(String bz) {
		this.bz = bz;
	}

	public String getCj() {
		return cj;
	}

	public void setCj(String cj) {
		this.cj = cj;
	}

	public String getHzxm() {
		return hzxm;
	}

	public void setHzxm(String hzxm) {
		this.hzxm = hzxm;
	}

	public String getJtrk() {
		return jtrk;
	}

	public void setJtrk(String jtrk) {
		this.jtrk = jtrk;
	}

	public String getLxfs() {
		return lxfs;
	}

	public void setLxfs(String lxfs) {
		this.lxfs = lxfs;
	}

	public ArrayList<FamilyInfoBean> getMfamilylist() {
		return mfamilylist;
	}

	public void setMfamilylist(ArrayList<FamilyInfoBean> mfamilylist) {
		this.mfamilylist = mfamilylist;
	}

	public String getPkhsx() {
		return pkhsx;
	}

	public void setPkhsx(String pkhsx) {
		this.pkhsx = pkhsx;
	}

	public String getSfzh() {
		return sfzh;
	}

	public void setSfzh(String sfzh) {
		this.sfzh = sfzh;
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

	public String getZpyy() {
		return zpyy;
	}

	public void setZpyy(String zpyy) {
		this.zpyy = zpyy;
	}

	/**
	 * A setter with no getter counterpart, like setPkhbh below.
	 */
	public void setCbh(String cbh) {
		this.cbh = cbh;
	}

	public void setPkhbh(String pkhbh) {
		this.pkhbh = pkhbh;
	}
}
