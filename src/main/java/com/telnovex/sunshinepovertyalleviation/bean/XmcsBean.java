package com.telnovex.sunshinepovertyalleviation.bean;

/**
 * Mutable holder of six string fields, id, lxfs, xmlx, xmlxr, xmmc and xq, each with a getter and
 * setter that store and return the value unchanged. There is no validation, so any field reads
 * null until it is set.
 */
public class XmcsBean {

	private String id;
	private String lxfs;
	private String xmlx;
	private String xmlxr;
	private String xmmc;
	private String xq;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLxfs() {
		return lxfs;
	}

	public void setLxfs(String lxfs) {
		this.lxfs = lxfs;
	}

	public String getXmlx() {
		return xmlx;
	}

	public void setXmlx(String xmlx) {
		this.xmlx = xmlx;
	}

	public String getXmlxr() {
		return xmlxr;
	}

	public void setXmlxr(String xmlxr) {
		this.xmlxr = xmlxr;
	}

	public String getXmmc() {
		return xmmc;
	}

	public void setXmmc(String xmmc) {
		this.xmmc = xmmc;
	}

	public String getXq() {
		return xq;
	}

	public void setXq(String xq) {
		this.xq = xq;
	}
}
