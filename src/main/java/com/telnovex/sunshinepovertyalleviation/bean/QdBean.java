/*
 * Pairs an address String with a time String, each read and written through a plain getter and
 * setter.
 */
package com.telnovex.sunshinepovertyalleviation.bean;

public class QdBean {

	private String address;
	private String time;

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
