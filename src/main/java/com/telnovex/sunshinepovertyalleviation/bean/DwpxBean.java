/*
 * Four String fields with plain getters and setters. Values are stored and returned unchanged,
 * with no validation, and stay null until set.
 */
package com.telnovex.sunshinepovertyalleviation.bean;

public class DwpxBean {

	private String id;
	private String lxdh;
	private String sj;
	private String zt;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLxdh() {
		return lxdh;
	}

	public void setLxdh(String lxdh) {
		this.lxdh = lxdh;
	}

	public String getSj() {
		return sj;
	}

	public void setSj(String sj) {
		this.sj = sj;
	}

	public String getZt() {
		return zt;
	}

	public void setZt(String zt) {
		this.zt = zt;
	}
}
