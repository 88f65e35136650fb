package com.telnovex.sunshinepovertyalleviation.bean;

/**
 * Four string fields with getters only; no setter or constructor here assigns them.
 */
public class bfzjBean {

	private String syqk;
	private String zjly;
	private String zjmc;
	private String zjsl;

	public String getSyqk() {
		return syqk;
	}

	public String getZjly() {
		return zjly;
	}

	public String getZjmc() {
		return zjmc;
	}

	public String getZjsl() {
		return zjsl;
	}
}
