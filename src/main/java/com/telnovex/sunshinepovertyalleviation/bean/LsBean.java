/*
 * Holds a single String, name, through a plain getter and setter; it is null until set.
 */
package com.telnovex.sunshinepovertyalleviation.bean;

public class LsBean {

	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
