package com.telnovex.sunshinepovertyalleviation.bean;

import java.util.ArrayList;

public class NewFamilyBean {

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
	private ArrayList<FamilyInfoBean> mFamilylist;

	public String getCj() {
		return cj;
	}

	public void setCj(String cj) {
		this.cj = cj;
	}

	public String getCjcode() {
		return cjcode;
	}

	public void setCjcode(String cjcode) {
		this.cjcode = cjcode;
	}

	public String getHbh() {
		return hbh;
	}

	public void setHbh(String hbh) {
		this.hbh = hbh;
	}

	public String getHzxm() {
		return hzxm;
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

	public String getXqcode() {
		return xqcode;
	}

	public void setXqcode(String xqcode) {
		this.xqcode = xqcode;
	}

	public String getXz() {
		return xz;
	}

	public void setXz(String xz) {
		this.xz = xz;
	}

	public String getXzcode() {
		return xzcode;
	}

	public void setXzcode(String xzcode) {
		this.xzcode = xzcode;
	}

	public String getZpyy() {
		return zpyy;
	}

	public void setZpyy(String zpyy) {
		this.zpyy = zpyy;
	}

	public ArrayList<FamilyInfoBean> getmFamilylist() {
		return mFamilylist;
	}

	public void setmFamilylist(ArrayList<FamilyInfoBean> mFamilylist) {
		this.mFamilylist = mFamilylist;
	}
}
