/*
 * Wraps one String, nd, which can be set through the one-argument constructor or later through the
 * setter.
 */
package com.telnovex.sunshinepovertyalleviation.bean;

public class NdInfoVo {

	private String nd;

	/**
	 * The no-argument constructor leaves nd null.
	 */
	public NdInfoVo() {
	}

	public NdInfoVo(String nd) {
		this.nd = nd;
	}

	public String getNd() {
		return nd;
	}

	public void setNd(String nd) {
		this.nd = nd;
	}
}
