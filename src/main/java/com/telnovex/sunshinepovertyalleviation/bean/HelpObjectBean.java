/*
 * Groups four lists: PkcListBean, PkhListBean and two of ObjectBean. Each list starts out empty
 * rather than null.
 */
package com.telnovex.sunshinepovertyalleviation.bean;

import java.util.ArrayList;

public class HelpObjectBean {

	/**
	 * Thanks to these initialisers, the getters return a usable empty list until a setter passes
	 * something else. A setter replaces the list object instead of copying into it, so passing
	 * null makes the getter return null.
	 */
	private ArrayList<PkcListBean> pkcList = new ArrayList<>();
	private ArrayList<PkhListBean> pkhList = new ArrayList<>();
	private ArrayList<ObjectBean> qtxmList = new ArrayList<>();
	private ArrayList<ObjectBean> tcxmList = new ArrayList<>();

	public ArrayList<PkcListBean> getPkcList() {
		return pkcList;
	}

	public void setPkcList(ArrayList<PkcListBean> pkcList) {
		this.pkcList = pkcList;
	}

	public ArrayList<PkhListBean> getPkhList() {
		return pkhList;
	}

	public void setPkhList(ArrayList<PkhListBean> pkhList) {
		this.pkhList = pkhList;
	}

	public ArrayList<ObjectBean> getQtxmList() {
		return qtxmList;
	}

	public void setQtxmList(ArrayList<ObjectBean> qtxmList) {
		this.qtxmList = qtxmList;
	}

	public ArrayList<ObjectBean> getTcxmList() {
		return tcxmList;
	}

	public void setTcxmList(ArrayList<ObjectBean> tcxmList) {
		this.tcxmList = tcxmList;
	}
}
