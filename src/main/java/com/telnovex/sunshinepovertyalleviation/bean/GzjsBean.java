/*
 * Four String fields with plain getters and setters. zfTime is kept as text with no date parsing,
 * so callers must handle its format and a null value themselves.
 */
package com.telnovex.sunshinepovertyalleviation.bean;

public class GzjsBean {

	private String dh;
	private String id;
	private String zfTime;
	private String zfr;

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

	public String getZfTime() {
		return zfTime;
	}

	public void setZfTime(String zfTime) {
		this.zfTime = zfTime;
	}

	public String getZfr() {
		return zfr;
	}

	public void setZfr(String zfr) {
		this.zfr = zfr;
	}
}
