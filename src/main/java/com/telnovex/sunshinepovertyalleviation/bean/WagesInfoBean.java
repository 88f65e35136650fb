package com.telnovex.sunshinepovertyalleviation.bean;

/**
 * Mutable holder of five string fields, gz, gzdd, sr, xm and id, each with a getter and setter. sr
 * is kept as text, so nothing here treats it as a number.
 */
public class WagesInfoBean {

	private String gz;
	private String gzdd;
	private String sr;
	private String xm;
	private String id;

	public String getGz() {
		return gz;
	}

	public void setGz(String gz) {
		this.gz = gz;
	}

	public String getGzdd() {
		return gzdd;
	}

	public void setGzdd(String gzdd) {
		this.gzdd = gzdd;
	}

	public String getSr() {
		return sr;
	}

	public void setSr(String sr) {
		this.sr = sr;
	}

	public String getXm() {
		return xm;
	}

	public void setXm(String xm) {
		this.xm = xm;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
