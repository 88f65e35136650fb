package com.telnovex.sunshinepovertyalleviation.bean;

/**
 * A name and address pair of strings; RwzxBean holds three lists of these beans.
 */
public class mManBean {

	private String address;
	private String name;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
