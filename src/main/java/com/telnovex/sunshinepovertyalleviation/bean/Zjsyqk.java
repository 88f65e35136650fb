package com.telnovex.sunshinepovertyalleviation.bean;

/**
 * Holder of six string fields, each with a plain getter and setter; ShcxBean keeps a list of these
 * beans.
 */
public class Zjsyqk {

	private String id;
	private String pkcbh;
	private String zjly;
	private String zjmc;
	/**
	 * zjsl is kept as text, so no count or amount is parsed or checked here.
	 */
	private String zjsl;
	/**
	 * This field shares the class's name; getZjsyqk returns this one string, not the bean.
	 */
	private String zjsyqk;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPkcbh() {
		return pkcbh;
	}

	public void setPkcbh(String pkcbh) {
		this.pkcbh = pkcbh;
	}

	public String getZjly() {
		return zjly;
	}

	public void setZjly(String zjly) {
		this.zjly = zjly;
	}

	public String getZjmc() {
		return zjmc;
	}

	public void setZjmc(String zjmc) {
		this.zjmc = zjmc;
	}

	public String getZjsl() {
		return zjsl;
	}

	public void setZjsl(String zjsl) {
		this.zjsl = zjsl;
	}

	public String getZjsyqk() {
		return zjsyqk;
	}

	public void setZjsyqk(String zjsyqk) {
		this.zjsyqk = zjsyqk;
	}
}
