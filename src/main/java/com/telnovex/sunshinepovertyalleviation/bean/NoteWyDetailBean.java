/*
 * Mutable holder of seven String fields; six have getters and setters, and czwt has only a setter.
 */
package com.telnovex.sunshinepovertyalleviation.bean;

public class NoteWyDetailBean {

	/**
	 * dz here is a single String, unlike the ArrayList of UrlBean with the same name in
	 * MomentListBean, so a value of one type cannot be assigned to the other.
	 */
	private String dz;
	private String id;
	private String jtrks;
	private String pkhbh;
	private String qzxq;
	private String xm;
	private String czwt;

	public String getDz() {
		return dz;
	}

	public void setDz(String dz) {
		this.dz = dz;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getJtrks() {
		return jtrks;
	}

	public void setJtrks(String jtrks) {
		this.jtrks = jtrks;
	}

	public String getPkhbh() {
		return pkhbh;
	}

	public void setPkhbh(String pkhbh) {
		this.pkhbh = pkhbh;
	}

	public String getQzxq() {
		return qzxq;
	}

	public void setQzxq(String qzxq) {
		this.qzxq = qzxq;
	}

	public String getXm() {
		return xm;
	}

	public void setXm(String xm) {
		this.xm = xm;
	}

	public void setCzwt(String czwt) {
		this.czwt = czwt;
	}
}
