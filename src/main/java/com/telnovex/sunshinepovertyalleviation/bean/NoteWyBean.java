/*
 * Mutable holder of five String fields; id, fbsj and qzxq have getters and setters, while pkhbh
 * and qzzt have only setters.
 */
package com.telnovex.sunshinepovertyalleviation.bean;

public class NoteWyBean {

	/**
	 * There is no validation: setters accept null or any text, and the getters return it
	 * unchanged.
	 */
	private String id;
	private String fbsj;
	private String pkhbh;
	private String qzxq;
	private String qzzt;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getFbsj() {
		return fbsj;
	}

	public void setFbsj(String fbsj) {
		this.fbsj = fbsj;
	}

	public void setPkhbh(String pkhbh) {
		this.pkhbh = pkhbh;
	}

	public String getQzxq() {
		return qzxq;
	}

	public void setQzxq(String qzxq) {
		this.qzxq = qzxq;
	}

	public void setQzzt(String qzzt) {
		this.qzzt = qzzt;
	}
}
