/*
 * A code/value String pair, used here as the element type of lists in BfrBean and DwcyDetailBean.
 */
package com.telnovex.sunshinepovertyalleviation.bean;

public class GWBean {

	private String code;
	private String value;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
