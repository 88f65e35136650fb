package com.telnovex.sunshinepovertyalleviation.bean;

/**
 * Holds one id string with a getter, but no setter or constructor.
 */
public class TousuBean {

	private String id;

	public String getId() {
		return id;
	}
}
