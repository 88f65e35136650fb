/*
 * Seven String fields for one list entry, each assigned by a setter that stores its argument as
 * given. Nothing is validated or converted, so null or empty text passes straight through to
 * whoever reads it. Every field stays null until set.
 */
package com.telnovex.sunshinepovertyalleviation.bean;

public class CunListBean {

	private String cbh;
	private String cun;
	private String fqnd;
	private String pkcbh;
	private String xq;
	private String xz;
	private String jd;

	public String getCbh() {
		return cbh;
	}

	public void setCbh(String cbh) {
		this.cbh = cbh;
	}

	public String getCun() {
		return cun;
	}

	public void setCun(String cun) {
		this.cun = cun;
	}

	public String getFqnd() {
		return fqnd;
	}

	public void setFqnd(String fqnd) {
		this.fqnd = fqnd;
	}

	public String getPkcbh() {
		return pkcbh;
	}

	public void setPkcbh(String pkcbh) {
		this.pkcbh = pkcbh;
	}

	public String getXq() {
		return xq;
	}

	public void setXq(String xq) {
		this.xq = xq;
	}

	public String getXz() {
		return xz;
	}

	public void setXz(String xz) {
		this.xz = xz;
	}

	public void setJd(String jd) {
		this.jd = jd;
	}
}
