/*
 * Holds a short summary record of three text values, id, xmmc and sszt, set through the
 * constructor or the setters and printed together by toString.
 */
package com.telnovex.sunshinepovertyalleviation.bean;

public class TcsyddzsxmListInfoVo {
	private String id;
	private String xmmc,sszt;
	
	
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
	public String getSszt() {
		return sszt;
	}
	public void setSszt(String sszt) {
		this.sszt = sszt;
	}
	public TcsyddzsxmListInfoVo(){}
	
	/**
	 * Argument order matches field order: id, then xmmc, then sszt.
	 */
	public TcsyddzsxmListInfoVo(String id, String xmmc, String sszt) {
		super();
		this.id = id;
		this.xmmc = xmmc;
		this.sszt = sszt;
	}
	@Override
	public String toString() {
		return "TcsyddzsxmListInfoVo [id=" + id + ", xmmc=" + xmmc + ", sszt="
				+ sszt + "]";
	}
	
}
