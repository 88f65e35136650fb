package com.telnovex.sunshinepovertyalleviation.bean;

/**
 * Holder of two strings, id and createDate, each with a plain getter and setter.
 */
public class ZfdaListBeanXm {

	private String id;
	private String createDate;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
}
