package com.telnovex.sunshinepovertyalleviation.bean;

import java.util.ArrayList;

/**
 * Pairs one nd string with a list of ZfdaListBean entries; the list is stored and returned by
 * reference.
 */
public class ZfdaBean {

	private ArrayList<ZfdaListBean> mlist;
	private String nd;

	public ArrayList<ZfdaListBean> getMlist() {
		return mlist;
	}

	public void setMlist(ArrayList<ZfdaListBean> mlist) {
		this.mlist = mlist;
	}

	public String getNd() {
		return nd;
	}

	public void setNd(String nd) {
		this.nd = nd;
	}
}
