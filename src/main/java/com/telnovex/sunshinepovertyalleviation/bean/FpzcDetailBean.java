/*
 * Three String fields plus an ArrayList of ImageUri2 entries. The list is null until set, and
 * getMlist returns the stored instance itself, so a caller's changes alter this bean's list.
 */
package com.telnovex.sunshinepovertyalleviation.bean;

import java.util.ArrayList;

public class FpzcDetailBean {

	private ArrayList<ImageUri2> mlist;
	private String zcbt;
	private String zzjj;
	private String id;

	public ArrayList<ImageUri2> getMlist() {
		return mlist;
	}

	public void setMlist(ArrayList<ImageUri2> mlist) {
		this.mlist = mlist;
	}

	public String getZcbt() {
		return zcbt;
	}

	public void setZcbt(String zcbt) {
		this.zcbt = zcbt;
	}

	public String getZzjj() {
		return zzjj;
	}

	public void setZzjj(String zzjj) {
		this.zzjj = zzjj;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
