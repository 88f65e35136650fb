package com.telnovex.sunshinepovertyalleviation.bean;

public class Spinnerbean {

	private String userString;

	public String getUserString() {
		return userString;
	}

	public void setUserString(String userString) {
		this.userString = userString;
	}
}
