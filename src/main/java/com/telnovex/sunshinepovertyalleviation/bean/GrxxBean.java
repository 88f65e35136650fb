/*
 * Four String fields, stored unchanged by their setters and null until assigned. No value is
 * validated or reformatted.
 */
package com.telnovex.sunshinepovertyalleviation.bean;

public class GrxxBean {

	private String xm;
	private String zjh;
	private String id;
	private String pkhbh;

	public String getXm() {
		return xm;
	}

	public void setXm(String xm) {
		this.xm = xm;
	}

	public String getZjh() {
		return zjh;
	}

	public void setZjh(String zjh) {
		this.zjh = zjh;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setPkhbh(String pkhbh) {
		this.pkhbh = pkhbh;
	}
}
