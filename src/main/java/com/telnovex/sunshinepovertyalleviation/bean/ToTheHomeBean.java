/*
 * Holds one record of nine text values, from id and xmbh to cznd, with plain accessors and a
 * toString that lists all nine. Nothing is parsed or checked, so any field may be null.
 */
package com.telnovex.sunshinepovertyalleviation.bean;

public class ToTheHomeBean {
	private String id,xmmc,xmlb,xmdd,qdsj,xmjz,xmjdxsy,cznd,xmbh;

	public ToTheHomeBean(){
		
	}
	/**
	 * Argument order differs from both the field declaration and toString: xmmc comes first, then
	 * xmbh, then id, then the rest in declared order. All nine parameters are String, so a call
	 * that passes id first still compiles and stores the id as xmmc.
	 */
	public ToTheHomeBean(String xmmc, String xmbh,String id, String xmlb, String xmdd,
			String qdsj, String xmjz, String xmjdxsy,String cznd) {
		super();
		this.id = id;
		this.xmmc = xmmc;
		this.xmlb = xmlb;
		this.xmdd = xmdd;
		this.qdsj = qdsj;
		this.xmjz = xmjz;
		this.xmjdxsy = xmjdxsy;
		this.cznd = cznd;
		this.xmbh = xmbh;
	}
	public String getXmbh() {
		return xmbh;
	}

	public void setXmbh(String xmbh) {
		this.xmbh = xmbh;
	}

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getXmmc() {
		return xmmc;
	}
	public void setXmmc(String xmmc) {
		this.xmmc = xmmc;
	}
	public String getXmlb() {
		return xmlb;
	}
	public void setXmlb(String xmlb) {
		this.xmlb = xmlb;
	}
	public String getXmdd() {
		return xmdd;
	}
	public void setXmdd(String xmdd) {
		this.xmdd = xmdd;
	}
	public String getQdsj() {
		return qdsj;
	}
	public void setQdsj(String qdsj) {
		this.qdsj = qdsj;
	}
	public String getXmjz() {
		return xmjz;
	}
	public void setXmjz(String xmjz) {
		this.xmjz = xmjz;
	}
	public String getXmjdxsy() {
		return xmjdxsy;
	}
	public void setXmjdxsy(String xmjdxsy) {
		this.xmjdxsy = xmjdxsy;
	}
	public String getCznd() {
		return cznd;
	}
	public void setCznd(String cznd) {
		this.cznd = cznd;
	}
	/**
	 * Prints id, xmbh and xmmc first, whatever order the constructor used.
	 */
	@Override
	public String toString() {
		return "ToTheHomeBean [id=" + id + ", xmbh=" + xmbh + ", xmmc=" + xmmc
				+ ", xmlb=" + xmlb + ", xmdd=" + xmdd + ", qdsj=" + qdsj
				+ ", xmjz=" + xmjz + ", xmjdxsy=" + xmjdxsy + ", cznd=" + cznd
				+ "]";
	}
	
	
}
