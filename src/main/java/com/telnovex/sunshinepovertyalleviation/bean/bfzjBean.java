package com.telnovex.sunshinepovertyalleviation.bean;

public class bfzjBean {

	private String syqk;
	private String zjly;
	private String zjmc;
	private String zjsl;

	public String getSyqk() {
		return syqk;
	}

	public void setSyqk(String syqk) {
		this.syqk = syqk;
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
}
