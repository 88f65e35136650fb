package com.telnovex.sunshinepovertyalleviation.bean;

import java.util.ArrayList;

/**
 * Pairs one nd string with a list of ZfdaRcListBean entries; the list is stored and returned by
 * reference.
 */
public class ZfdaBeanRc {

	private ArrayList<ZfdaRcListBean> mlist;
	private String nd;

	public ArrayList<ZfdaRcListBean> getMlist() {
		return mlist;
	}

	public void setMlist(ArrayList<ZfdaRcListBean> mlist) {
		this.mlist = mlist;
	}

	public String getNd() {
		return nd;
	}

	public void setNd(String nd) {
		this.nd = nd;
	}
}
