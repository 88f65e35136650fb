/*
 * Carries id, wyztid, sfxf and bz as strings, plus a list of WyztImgUrlBean entries, all set
 * through the full constructor or the setters.
 */
package com.telnovex.sunshinepovertyalleviation.bean;

import java.util.List;

/**
 * 
 * 功能：问云知贴
 */
public class WyztDetailBean {
	
	private String id;
	private String wyztid;
	private String sfxf;
	private String bz;
	private List<WyztImgUrlBean> wyztUrl; //图片显示地址
	public WyztDetailBean() {
		super();
	}
	/**
	 * The image list is stored by reference, not copied, here and in setWyztUrl, so later changes
	 * the caller makes to it show through getWyztUrl. It may also be null.
	 */
	public WyztDetailBean(String id, String wyztid, String sfxf, String bz,
			List<WyztImgUrlBean> wyztUrl) {
		super();
		this.id = id;
		this.wyztid = wyztid;
		this.sfxf = sfxf;
		this.bz = bz;
		this.wyztUrl = wyztUrl;
	}

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getWyztid() {
		return wyztid;
	}
	public void setWyztid(String wyztid) {
		this.wyztid = wyztid;
	}

	public String getSfxf() {
		return sfxf;
	}
	public void setSfxf(String sfxf) {
		this.sfxf = sfxf;
	}
	public String getBz() {
		return bz;
	}
	public void setBz(String bz) {
		this.bz = bz;
	}
	public List<WyztImgUrlBean> getWyztUrl() {
		return wyztUrl;
	}
	public void setWyztUrl(List<WyztImgUrlBean> wyztUrl) {
		this.wyztUrl = wyztUrl;
	}
	

}
