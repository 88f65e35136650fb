/*
 * Holds a detail record of eight strings, among them hdpj, plus an ArrayList of QzptPLListBean. It
 * has no hzxm, dz, qzrlxdh or pkhlxfs field. Values come in through the nine-argument constructor
 * or the setters and come back unchanged through the getters.
 */
package com.telnovex.sunshinepovertyalleviation.bean;

import java.util.ArrayList;

/**
 * 
 * @说明: 求助平台求助详情
 */
public class HelpWdqzDetailBean3 {
	private String id;
	private String xm;
	private String qzsj;
	private String czwt;
	private String qzxq;
	private String qzlx;
	private String qzdw;
	private String hdpj;
	private ArrayList<QzptPLListBean> mPLlist;

	public HelpWdqzDetailBean3() {
		super();
	}

	/**
	 * Unlike the field order, hdpj is the third argument, between xm and qzsj. Passing values in
	 * field declaration order would put the qzsj value into hdpj and shift each later string by
	 * one field.
	 */
	public HelpWdqzDetailBean3(String id, String xm, String hdpj, String qzsj, String czwt,
			String qzxq, String qzlx, String qzdw, ArrayList<QzptPLListBean> mPLlist) {
		super();
		this.id = id;
		this.xm = xm;
		this.qzsj = qzsj;
		this.czwt = czwt;
		this.qzxq = qzxq;
		this.qzlx = qzlx;
		this.qzdw = qzdw;
		this.hdpj = hdpj;
		this.mPLlist = mPLlist;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getHdpj() {
		return hdpj;
	}

	public void setHdpj(String hdpj) {
		this.hdpj = hdpj;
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
		// Prints every field, with hdpj after qzdw and the list last through ArrayList.toString;
		// unset fields show as null.
		return "HelpWdqzDetailBean3 [id=" + id + ", xm=" + xm + ", qzsj=" + qzsj + ", czwt=" + czwt
				+ ", qzxq=" + qzxq + ", qzlx=" + qzlx + ", qzdw=" + qzdw + ", hdpj=" + hdpj
				+ ", mPLlist=" + mPLlist + "]";
	}

}
