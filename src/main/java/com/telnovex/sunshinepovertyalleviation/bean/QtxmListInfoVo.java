/*
 * Plain holder of four string fields. sszt, xmmc and id each have a getter and setter, while xmlx
 * has only a setter, so this class never returns it.
 */
package com.telnovex.sunshinepovertyalleviation.bean;

public class QtxmListInfoVo {

	private String sszt;
	private String xmmc;
	private String id;
	private String xmlx;

	public String getSszt() {
		return sszt;
	}

	public void setSszt(String sszt) {
		this.sszt = sszt;
	}

	public String getXmmc() {
		return xmmc;
	}

	public void setXmmc(String xmmc) {
		this.xmmc = xmmc;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setXmlx(String xmlx) {
		this.xmlx = xmlx;
	}
}
