/*
 * Mutable holder of seven String fields, with a getter and setter for id and setters for the other
 * six.
 */
package com.telnovex.sunshinepovertyalleviation.bean;

public class NewInComeBean {

	private String id;
	/**
	 * These fields are Strings rather than a number type, so no numeric format is checked when a
	 * value is set, and null means unset.
	 */
	private String jnyljtsr;
	private String jnylrjsr;
	private String jyxsr;
	private String sdm;
	private String yjqnjtsr;
	private String yjqnrjsr;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setJnyljtsr(String jnyljtsr) {
		this.jnyljtsr = jnyljtsr;
	}

	public void setJnylrjsr(String jnylrjsr) {
		this.jnylrjsr = jnylrjsr;
	}

	public void setJyxsr(String jyxsr) {
		this.jyxsr = jyxsr;
	}

	public void setSdm(String sdm) {
		this.sdm = sdm;
	}

	public void setYjqnjtsr(String yjqnjtsr) {
		this.yjqnjtsr = yjqnjtsr;
	}

	public void setYjqnrjsr(String yjqnrjsr) {
		this.yjqnrjsr = yjqnrjsr;
	}
}
