package com.telnovex.sunshinepovertyalleviation.bean;

/**
 * Holds one string, userString, which has a setter but no getter.
 */
public class Spinnerbean {

	private String userString;

	public void setUserString(String userString) {
		this.userString = userString;
	}
}
