/*
 * Pairs two Strings, xmmc and id, each with a getter and setter; both are null until set.
 */
package com.telnovex.sunshinepovertyalleviation.bean;

public class ObjectBean {

	private String xmmc;
	private String id;

	public String getXmmc() {
		return xmmc;
	}

	public void setXmmc(String xmmc) {
		this.xmmc = xmmc;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
