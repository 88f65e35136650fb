/*
 * Mutable holder of thirteen String fields and one ArrayList of FamilyInfoBean. It has a getter
 * for id and a setter for every field, and no constructor or checks.
 */
package com.telnovex.sunshinepovertyalleviation.bean;

import java.util.ArrayList;

public class NewFamilyBean {

	/**
	 * cj and cjcode, xq and xqcode, and xz and xzcode are separate fields with separate setters,
	 * so the class does not tie each pair together.
	 */
	private String cj;
	private String cjcode;
	private String hbh;
	private String hzxm;
	private String id;
	private String jtrk;
	private String lxfs;
	private String sfzh;
	private String xq;
	private String xqcode;
	private String xz;
	private String xzcode;
	private String zpyy;
	/**
	 * Starts as null; the setter keeps the caller's list reference, so later changes to that list
	 * are seen here.
	 */
	private ArrayList<FamilyInfoBean> mFamilylist;

	public void setCj(String cj) {
		this.cj = cj;
	}

	public void setCjcode(String cjcode) {
		this.cjcode = cjcode;
	}

	public void setHbh(String hbh) {
		this.hbh = hbh;
	}

	public void setHzxm(String hzxm) {
		this.hzxm = hzxm;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setJtrk(String jtrk) {
		this.jtrk = jtrk;
	}

	public void setLxfs(String lxfs) {
		this.lxfs = lxfs;
	}

	public void setSfzh(String sfzh) {
		this.sfzh = sfzh;
	}

	public void setXq(String xq) {
		this.xq = xq;
	}

	public void setXqcode(String xqcode) {
		this.xqcode = xqcode;
	}

	public void setXz(String xz) {
		this.xz = xz;
	}

	public void setXzcode(String xzcode) {
		this.xzcode = xzcode;
	}

	public void setZpyy(String zpyy) {
		this.zpyy = zpyy;
	}

	public void setmFamilylist(ArrayList<FamilyInfoBean> mFamilylist) {
		this.mFamilylist = mFamilylist;
	}
}
