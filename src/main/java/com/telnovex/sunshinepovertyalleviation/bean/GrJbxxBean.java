/*
 * Record of thirteen String fields, two int fields and an ArrayList of NdInfoVo. Each setter
 * stores its argument as given. The String values are kept as text with no numeric parsing, so
 * callers must convert them and handle null or non-numeric input.
 */
package com.telnovex.sunshinepovertyalleviation.bean;

import java.util.ArrayList;

public class GrJbxxBean {

	private String ccxsr;
	private String cjtxmsyfp;
	private String gdmj;
	private String jtnsr;
	/**
	 * jtrks and ldl are primitive ints. They read as 0 when never set, so a getter cannot tell an
	 * unset value from a real 0. They also cannot hold null, and any int, including a negative
	 * one, is accepted.
	 */
	private int jtrks;
	private int ldl;
	/**
	 * ndList is null until set. getNdList returns the stored instance, so edits through the
	 * returned list change this bean.
	 */
	private ArrayList<NdInfoVo> ndList;
	private String qtsr;
	private String rjsr;
	private String scjyxsr;
	private String scjyxzc;
	private String shbt;
	private String wgsr;
	private String xmsr;
	private String zyxsr;

	public String getCcxsr() {
		return ccxsr;
	}

	public void setCcxsr(String ccxsr) {
		this.ccxsr = ccxsr;
	}

	public String getCjtxmsyfp() {
		return cjtxmsyfp;
	}

	public void setCjtxmsyfp(String cjtxmsyfp) {
		this.cjtxmsyfp = cjtxmsyfp;
	}

	public String getGdmj() {
		return gdmj;
	}

	public void setGdmj(String gdmj) {
		this.gdmj = gdmj;
	}

	public String getJtnsr() {
		return jtnsr;
	}

	public void setJtnsr(String jtnsr) {
		this.jtnsr = jtnsr;
	}

	public int getJtrks() {
		return jtrks;
	}

	public void setJtrks(int jtrks) {
		this.jtrks = jtrks;
	}

	public int getLdl() {
		return ldl;
	}

	public void setLdl(int ldl) {
		this.ldl = ldl;
	}

	public ArrayList<NdInfoVo> getNdList() {
		return ndList;
	}

	public void setNdList(ArrayList<NdInfoVo> ndList) {
		this.ndList = ndList;
	}

	public String getQtsr() {
		return qtsr;
	}

	public void setQtsr(String qtsr) {
		this.qtsr = qtsr;
	}

	public String getRjsr() {
		return rjsr;
	}

	public void setRjsr(String rjsr) {
		this.rjsr = rjsr;
	}

	public String getScjyxsr() {
		return scjyxsr;
	}

	public void setScjyxsr(String scjyxsr) {
		this.scjyxsr = scjyxsr;
	}

	public String getScjyxzc() {
		return scjyxzc;
	}

	public void setScjyxzc(String scjyxzc) {
		this.scjyxzc = scjyxzc;
	}

	public String getShbt() {
		return shbt;
	}

	public void setShbt(String shbt) {
		this.shbt = shbt;
	}

	public String getWgsr() {
		return wgsr;
	}

	public void setWgsr(String wgsr) {
		this.wgsr = wgsr;
	}

	public String getXmsr() {
		return xmsr;
	}

	public void setXmsr(String xmsr) {
		this.xmsr = xmsr;
	}

	public String getZyxsr() {
		return zyxsr;
	}

	public void setZyxsr(String zyxsr) {
		this.zyxsr = zyxsr;
	}
}
