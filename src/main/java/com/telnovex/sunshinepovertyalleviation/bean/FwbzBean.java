/*
 * Two Strings and a List<String>. Because wjljList is typed as the List interface, any List
 * implementation can be stored. It stays null until set and is shared with the caller, not copied.
 */
package com.telnovex.sunshinepovertyalleviation.bean;

import java.util.List;

public class FwbzBean {

	private String sfyj;
	private List<String> wjljList;
	private String yjzt;

	public String getSfyj() {
		return sfyj;
	}

	public void setSfyj(String sfyj) {
		this.sfyj = sfyj;
	}

	public List<String> getWjljList() {
		return wjljList;
	}

	public void setWjljList(List<String> wjljList) {
		this.wjljList = wjljList;
	}

	public String getYjzt() {
		return yjzt;
	}

	public void setYjzt(String yjzt) {
		this.yjzt = yjzt;
	}
}
