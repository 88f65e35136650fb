/*
 * Pairs one nd string with a list of PBrcZsxm items, so a caller can group items under a single nd
 * value.
 */
package com.telnovex.sunshinepovertyalleviation.bean;

import java.util.List;

/**
 * 
 * 功能：储备不同年度重大项目
 */
public class XjxmListBean {
	
	private String nd;   //年度
	private List<PBrcZsxm> mData;
	
	
	
	public XjxmListBean(String nd, List<PBrcZsxm> mData) {
		super();
		this.nd = nd;
		this.mData = mData;
	}

	public XjxmListBean() {
		super();
	}
	public String getNd() {
		return nd;
	}
	public void setNd(String nd) {
		this.nd = nd;
	}
	public List<PBrcZsxm> getmData() {
		return mData;
	}
	/**
	 * Stores the caller's list itself, not a copy.
	 */
	public void setmData(List<PBrcZsxm> mData) {
		this.mData = mData;
	}
	
	

}
