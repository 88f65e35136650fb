/*
 * Four String fields with matching getters and setters. Each value is stored and returned exactly
 * as given, and each stays null until set.
 */
package com.telnovex.sunshinepovertyalleviation.bean;

public class DwcyBean {

	private String dh;
	private String id;
	private String rylb;
	private String xm;

	public String getDh() {
		return dh;
	}

	public void setDh(String dh) {
		this.dh = dh;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getRylb() {
		return rylb;
	}

	public void setRylb(String rylb) {
		this.rylb = rylb;
	}

	public String getXm() {
		return xm;
	}

	public void setXm(String xm) {
		this.xm = xm;
	}
}
