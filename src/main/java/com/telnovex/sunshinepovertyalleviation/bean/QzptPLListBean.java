/*
 * Mutable holder of five string fields, each with a getter and setter that store and return the
 * value as given, with no validation; unset fields read null.
 */
package com.telnovex.sunshinepovertyalleviation.bean;

public class QzptPLListBean {

	private String hdpj;
	private String id;
	private String jdnr;
	private String name;
	private String sj;

	public String getHdpj() {
		return hdpj;
	}

	public void setHdpj(String hdpj) {
		this.hdpj = hdpj;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getJdnr() {
		return jdnr;
	}

	public void setJdnr(String jdnr) {
		this.jdnr = jdnr;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSj() {
		return sj;
	}

	public void setSj(String sj) {
		this.sj = sj;
	}
}
