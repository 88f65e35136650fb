/*
 * Mutable holder of five String fields and an ArrayList of NewFamilyBean, with a getter only for
 * id and a setter for every field.
 */
package com.telnovex.sunshinepovertyalleviation.bean;

import java.util.ArrayList;

public class NewRegisterInfoBean {

	private String bfdw;
	private String bflxfs;
	private String bfxm;
	private String bfzw;
	private String id;
	/**
	 * Null until set; the setter keeps the caller's list rather than a copy.
	 */
	private ArrayList<NewFamilyBean> mNewFamilylist;

	public void setBfdw(String bfdw) {
		this.bfdw = bfdw;
	}

	public void setBflxfs(String bflxfs) {
		this.bflxfs = bflxfs;
	}

	public void setBfxm(String bfxm) {
		this.bfxm = bfxm;
	}

	public void setBfzw(String bfzw) {
		this.bfzw = bfzw;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setmNewFamilylist(ArrayList<NewFamilyBean> mNewFamilylist) {
		this.mNewFamilylist = mNewFamilylist;
	}
}
