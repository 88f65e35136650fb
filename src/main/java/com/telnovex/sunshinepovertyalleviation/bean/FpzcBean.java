/*
 * Holds an id and a zcbt String, each returned exactly as stored and null until set.
 */
package com.telnovex.sunshinepovertyalleviation.bean;

public class FpzcBean {

	private String id;
	private String zcbt;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getZcbt() {
		return zcbt;
	}

	public void setZcbt(String zcbt) {
		this.zcbt = zcbt;
	}
}
