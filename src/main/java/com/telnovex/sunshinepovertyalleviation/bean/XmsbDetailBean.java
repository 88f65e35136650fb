/*
 * Holds one project declaration as eight strings plus an ArrayList of ImageUri2 entries. An
 * instance is built either empty and then filled through the setters, or in one step through the
 * nine-argument constructor. toString dumps all fields, including the list.
 */
package com.telnovex.sunshinepovertyalleviation.bean;

import java.util.ArrayList;

/**
 * 项目申报
 */
public class XmsbDetailBean {
	
	private String id;
	private String dwcy;
	private String xcmc;
	private String xmmc;
	private String fzr;
	private String xmjj;
	private String dwcyxm;
	private String remarks;
	/**
	 * Typed as ArrayList rather than List, so the setter and constructor accept only an ArrayList
	 * or a subclass of it. The reference is stored as given, not copied.
	 */
	private ArrayList<ImageUri2> murllist;
	
	
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getDwcy() {
		return dwcy;
	}
	public void setDwcy(String dwcy) {
		this.dwcy = dwcy;
	}
	public String getXcmc() {
		return xcmc;
	}
	public void setXcmc(String xcmc) {
		this.xcmc = xcmc;
	}
	public String getXmmc() {
		return xmmc;
	}
	public void setXmmc(String xmmc) {
		this.xmmc = xmmc;
	}
	public String getFzr() {
		return fzr;
	}
	public void setFzr(String fzr) {
		this.fzr = fzr;
	}
	public String getXmjj() {
		return xmjj;
	}
	public void setXmjj(String xmjj) {
		this.xmjj = xmjj;
	}
	public String getDwcyxm() {
		return dwcyxm;
	}
	public void setDwcyxm(String dwcyxm) {
		this.dwcyxm = dwcyxm;
	}
	public String getRemarks() {
		return remarks;
	}
	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}	
	
	public ArrayList<ImageUri2> getMurllist() {
		return murllist;
	}
	public void setMurllist(ArrayList<ImageUri2> murllist) {
		this.murllist = murllist;
	}
	public XmsbDetailBean() {
		super();
	}
	/**
	 * 
	 * @param id       =>id
	 * @param dwcy     => 单位成员
	 * @param xcmc     => 乡村名称
	 * @param xmmc     => 项目名称
	 * @param fzr      => 责任人
	 * @param xmjj     => 项目简介
	 * @param dwcyxm   => 单位成员项目
	 * @param remarks  => 备注
	 * @param murllist  => 图片
	 */
	public XmsbDetailBean(String id, String dwcy, String xcmc, String xmmc,
			String fzr, String xmjj, String dwcyxm, String remarks,
			ArrayList<ImageUri2> murllist) {
		// The arguments mirror the field order. murllist may be null, in which case getMurllist
		// returns null.
		super();
		this.id = id;
		this.dwcy = dwcy;
		this.xcmc = xcmc;
		this.xmmc = xmmc;
		this.fzr = fzr;
		this.xmjj = xmjj;
		this.dwcyxm = dwcyxm;
		this.remarks = remarks;
		this.murllist = murllist;
	}
	/**
	 * murllist is rendered through ArrayList.toString, which calls each ImageUri2's toString,
	 * giving e.g. [a, b]; a null list prints as null.
	 */
	@Override
	public String toString() {
		return "XmsbDetailBean [id=" + id + ", dwcy=" + dwcy + ", xcmc="
				+ xcmc + ", xmmc=" + xmmc + ", fzr=" + fzr + ", xmjj=" + xmjj
				+ ", dwcyxm=" + dwcyxm + ", remarks=" + remarks + ", murllist="
				+ murllist + "]";
	}
	
	

}
