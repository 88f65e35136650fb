/*
 * Three String fields held as given, with no numeric or format checks, and null until their
 * setters run.
 */
package com.telnovex.sunshinepovertyalleviation.bean;

public class GrzjxxBean {

	private String je;
	private String sfzhm;
	private String xm;

	public String getJe() {
		return je;
	}

	public void setJe(String je) {
		this.je = je;
	}

	public String getSfzhm() {
		return sfzhm;
	}

	public void setSfzhm(String sfzhm) {
		this.sfzhm = sfzhm;
	}

	public String getXm() {
		return xm;
	}

	public void setXm(String xm) {
		this.xm = xm;
	}
}
