/*
 * Four String fields set and read through plain accessors. Values are kept as text with no numeric
 * or date parsing, so callers that need other types must convert them and handle null.
 */
package com.telnovex.sunshinepovertyalleviation.bean;

public class CzzjListBean {

	private String bksj;
	private String je;
	private String nd;
	private String zjmc;

	public String getBksj() {
		return bksj;
	}

	public void setBksj(String bksj) {
		this.bksj = bksj;
	}

	public String getJe() {
		return je;
	}

	public void setJe(String je) {
		this.je = je;
	}

	public String getNd() {
		return nd;
	}

	public void setNd(String nd) {
		this.nd = nd;
	}

	public String getZjmc() {
		return zjmc;
	}

	public void setZjmc(String zjmc) {
		this.zjmc = zjmc;
	}
}
