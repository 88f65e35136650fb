/*
 * Serializable holder of eight String fields; ztlx has only a setter, and the other seven have
 * getters and setters.
 */
package com.telnovex.sunshinepovertyalleviation.bean;

import java.io.Serializable;

public class PBrcZsxmzt implements Serializable {

	/**
	 * The fixed version id 1L keeps earlier serialized copies readable after compatible changes
	 * such as adding a field.
	 */
	private static final long serialVersionUID = 1L;
	private String sfzf;
	/**
	 * ztlxName and ztlx are separate fields with separate setters, so setting one leaves the other
	 * unchanged.
	 */
	private String ztlxName;
	private String ztmc;
	private String czf;
	private String nzj;
	private String wyztid;
	private String zlmj;
	private String ztlx;

	public String getSfzf() {
		return sfzf;
	}

	public void setSfzf(String sfzf) {
		this.sfzf = sfzf;
	}

	public String getZtlxName() {
		return ztlxName;
	}

	public void setZtlxName(String ztlxName) {
		this.ztlxName = ztlxName;
	}

	public String getZtmc() {
		return ztmc;
	}

	public void setZtmc(String ztmc) {
		this.ztmc = ztmc;
	}

	public String getCzf() {
		return czf;
	}

	public void setCzf(String czf) {
		this.czf = czf;
	}

	public String getNzj() {
		return nzj;
	}

	public void setNzj(String nzj) {
		this.nzj = nzj;
	}

	public String getWyztid() {
		return wyztid;
	}

	public void setWyztid(String wyztid) {
		this.wyztid = wyztid;
	}

	public String getZlmj() {
		return zlmj;
	}

	public void setZlmj(String zlmj) {
		this.zlmj = zlmj;
	}

	public void setZtlx(String ztlx) {
		this.ztlx = ztlx;
	}
}
