/*
 * Holds an id and a zpxq String, each returned as stored and null until set.
 */
package com.telnovex.sunshinepovertyalleviation.bean;

public class GwcsBean {

	private String id;
	private String zpxq;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getZpxq() {
		return zpxq;
	}

	public void setZpxq(String zpxq) {
		this.zpxq = zpxq;
	}
}
