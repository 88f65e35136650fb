/*
 * Detail record with seventeen String fields and two ArrayList<GWBean> fields. Each setter stores
 * its argument as given. Nothing converts, validates or cross-checks values, so every field stays
 * null until assigned.
 */
package com.telnovex.sunshinepovertyalleviation.bean;

import java.util.ArrayList;

public class DwcyDetailBean {

	private String cj;
	/**
	 * cj and cjCode are separate fields, and each setter changes only its own. The same holds for
	 * rylb with rylbCode and xz with xzCode, so keeping each pair consistent is up to the caller.
	 */
	private String cjCode;
	private String csrq;
	private String dh;
	private String dwjzw;
	private String gzrq;
	private String id;
	private String jg;
	/**
	 * Both lists hold GWBean code/value pairs and are null until set. The getters return the very
	 * list the setter stored, so a caller's edits show up in this bean.
	 */
	private ArrayList<GWBean> mrylblist;
	private ArrayList<GWBean> mxzlist;
	private String mz;
	private String rdrq;
	private String rylb;
	private String rylbCode;
	private String xb;
	private String xl;
	private String xm;
	private String xz;
	private String xzCode;

	public String getCj() {
		return cj;
	}

	public void setCj(String cj) {
		this.cj = cj;
	}

	public String getCjCode() {
		return cjCode;
	}

	public void setCjCode(String cjCode) {
		this.cjCode = cjCode;
	}

	public String getCsrq() {
		return csrq;
	}

	public void setCsrq(String csrq) {
		this.csrq = csrq;
	}

	public String getDh() {
		return dh;
	}

	public void setDh(String dh) {
		this.dh = dh;
	}

	public String getDwjzw() {
		return dwjzw;
	}

	public void setDwjzw(String dwjzw) {
		this.dwjzw = dwjzw;
	}

	public String getGzrq() {
		return gzrq;
	}

	public void setGzrq(String gzrq) {
		this.gzrq = gzrq;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getJg() {
		return jg;
	}

	public void setJg(String jg) {
		this.jg = jg;
	}

	public ArrayList<GWBean> getMrylblist() {
		return mrylblist;
	}

	public void setMrylblist(ArrayList<GWBean> mrylblist) {
		this.mrylblist = mrylblist;
	}

	public ArrayList<GWBean> getMxzlist() {
		return mxzlist;
	}

	public void setMxzlist(ArrayList<GWBean> mxzlist) {
		this.mxzlist = mxzlist;
	}

	public String getMz() {
		return mz;
	}

	public void setMz(String mz) {
		this.mz = mz;
	}

	public String getRdrq() {
		return rdrq;
	}

	public void setRdrq(String rdrq) {
		this.rdrq = rdrq;
	}

	public String getRylb() {
		return rylb;
	}

	public void setRylb(String rylb) {
		this.rylb = rylb;
	}

	public String getRylbCode() {
		return rylbCode;
	}

	public void setRylbCode(String rylbCode) {
		this.rylbCode = rylbCode;
	}

	public String getXb() {
		return xb;
	}

	public void setXb(String xb) {
		this.xb = xb;
	}

	public String getXl() {
		return xl;
	}

	public void setXl(String xl) {
		this.xl = xl;
	}

	public String getXm() {
		return xm;
	}

	public void setXm(String xm) {
		this.xm = xm;
	}

	public String getXz() {
		return xz;
	}

	public void setXz(String xz) {
		this.xz = xz;
	}

	public String getXzCode() {
		return xzCode;
	}

	public void setXzCode(String xzCode) {
		this.xzCode = xzCode;
	}
}
