/*
 * Carries one detail record as mutable fields: eleven strings plus one ArrayList of
 * QzptPLListBean. It is filled either all at once by the twelve-argument constructor, or field by
 * field through setters, and getters hand back what was stored without any check. Unlike
 * HelpWdqzDetailBean, it has no WTLXBean or QZDWBean lists, and its list accessors are named
 * getmPLlist and setmPLlist.
 */
package com.telnovex.sunshinepovertyalleviation.bean;

import java.util.ArrayList;

/**
 * 
 * @说明: 求助平台求助详情
 */
public class HelpWdqzDetailBean2 {
	private String id;
	private String xm;
	private String qzsj;
	private String czwt;
	private String qzxq;
	private String qzlx;
	private String qzdw;
	private String hzxm;
	private String dz;
	private String qzrlxdh;
	private String pkhlxfs;
	/**
	 * Stored by reference: the constructor and setmPLlist keep the caller's ArrayList object
	 * itself, and the field stays null after the empty constructor.
	 */
	private ArrayList<QzptPLListBean> mPLlist;

	public HelpWdqzDetailBean2() {
		super();
	}

	/**
	 * Parameter order matches the field declaration order, with mPLlist last.
	 */
	public HelpWdqzDetailBean2(String id, String xm, String qzsj, String czwt, String qzxq,
			String qzlx, String qzdw, String hzxm, String dz, String qzrlxdh, String pkhlxfs, ArrayList<QzptPLListBean> mPLlist) {
		super();
		this.id = id;
		this.xm = xm;
		this.qzsj = qzsj;
		this.czwt = czwt;
		this.qzxq = qzxq;
		this.qzlx = qzlx;
		this.qzdw = qzdw;
		this.hzxm = hzxm;
		this.dz = dz;
		this.qzrlxdh = qzrlxdh;
		this.pkhlxfs = pkhlxfs;
		this.mPLlist = mPLlist;
	}

	public String getHzxm() {
		return hzxm;
	}

	public void setHzxm(String hzxm) {
		this.hzxm = hzxm;
	}

	public String getDz() {
		return dz;
	}

	public void setDz(String dz) {
		this.dz = dz;
	}

	public String getQzrlxdh() {
		return qzrlxdh;
	}

	public void setQzrlxdh(String qzrlxdh) {
		this.qzrlxdh = qzrlxdh;
	}

	public String getPkhlxfs() {
		return pkhlxfs;
	}

	public void setPkhlxfs(String pkhlxfs) {
		this.pkhlxfs = pkhlxfs;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getXm() {
		return xm;
	}

	public void setXm(String xm) {
		this.xm = xm;
	}

	public String getQzsj() {
		return qzsj;
	}

	public void setQzsj(String qzsj) {
		this.qzsj = qzsj;
	}

	public String getCzwt() {
		return czwt;
	}

	public void setCzwt(String czwt) {
		this.czwt = czwt;
	}

	public String getQzxq() {
		return qzxq;
	}

	public void setQzxq(String qzxq) {
		this.qzxq = qzxq;
	}

	public String getQzlx() {
		return qzlx;
	}

	public void setQzlx(String qzlx) {
		this.qzlx = qzlx;
	}

	public String getQzdw() {
		return qzdw;
	}

	public void setQzdw(String qzdw) {
		this.qzdw = qzdw;
	}

	public ArrayList<QzptPLListBean> getmPLlist() {
		return mPLlist;
	}

	public void setmPLlist(ArrayList<QzptPLListBean> mPLlist) {
		this.mPLlist = mPLlist;
	}

	
	@Override
	public String toString() {
		// Prints id through qzdw and mPLlist only; hzxm, dz, qzrlxdh and pkhlxfs are left out of
		// the text.
		return "HelpWdqzDetailBean2 [id=" + id + ", xm=" + xm + ", qzsj=" + qzsj + ", czwt=" + czwt
				+ ", qzxq=" + qzxq + ", qzlx=" + qzlx + ", qzdw=" + qzdw + ", mPLlist=" + mPLlist
				+ "]";
	}

}
