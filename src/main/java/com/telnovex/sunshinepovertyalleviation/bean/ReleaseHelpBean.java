/*
 * Holder of five strings and two lists, of QZDWBean and WTLXBean entries; only id has a getter.
 * The list setters store the reference they are given, so later changes to that list show through
 * this bean.
 */
package com.telnovex.sunshinepovertyalleviation.bean;

import java.util.ArrayList;

public class ReleaseHelpBean {

	private String dz;
	private String id;
	private String jtrks;
	private String pkhbh;
	private String xm;
	private ArrayList<QZDWBean> mQzdwlist;
	private ArrayList<WTLXBean> mWtlxlist;

	public void setDz(String dz) {
		this.dz = dz;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setJtrks(String jtrks) {
		this.jtrks = jtrks;
	}

	public void setPkhbh(String pkhbh) {
		this.pkhbh = pkhbh;
	}

	public void setXm(String xm) {
		this.xm = xm;
	}

	public void setmQzdwlist(ArrayList<QZDWBean> mQzdwlist) {
		this.mQzdwlist = mQzdwlist;
	}

	public void setmWtlxlist(ArrayList<WTLXBean> mWtlxlist) {
		this.mWtlxlist = mWtlxlist;
	}
}
