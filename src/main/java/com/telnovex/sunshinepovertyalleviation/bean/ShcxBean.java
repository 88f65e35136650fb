/*
 * Holder of one string and two lists, of Zjsyqk and XmInfoVo entries, each with a getter and
 * setter. The setters keep the list reference they are given, and the bean never copies or
 * replaces a list itself.
 */
package com.telnovex.sunshinepovertyalleviation.bean;

import java.util.ArrayList;

public class ShcxBean {

	private ArrayList<Zjsyqk> mbfzjlist;
	private String tpjh;
	private ArrayList<XmInfoVo> mIncomelist;

	public ArrayList<Zjsyqk> getMbfzjlist() {
		return mbfzjlist;
	}

	public void setMbfzjlist(ArrayList<Zjsyqk> mbfzjlist) {
		this.mbfzjlist = mbfzjlist;
	}

	public String getTpjh() {
		return tpjh;
	}

	public void setTpjh(String tpjh) {
		this.tpjh = tpjh;
	}

	public ArrayList<XmInfoVo> getmIncomelist() {
		return mIncomelist;
	}

	public void setmIncomelist(ArrayList<XmInfoVo> mIncomelist) {
		this.mIncomelist = mIncomelist;
	}
}
