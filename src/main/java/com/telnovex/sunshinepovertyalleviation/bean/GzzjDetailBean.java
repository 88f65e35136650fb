/*
 * Record of seventeen String fields with getters and setters that store and return values
 * unchanged. Several fields come in Nr/Pj pairs sharing a stem (dndjtjj, dsr, dxby, glry, syqk).
 * brcyPj and pkhpxPj have no Nr partner here.
 */
package com.telnovex.sunshinepovertyalleviation.bean;

public class GzzjDetailBean {

	private String brcyPj;
	/**
	 * Each field of an Nr/Pj pair has its own setter. Setting one never fills or clears its
	 * partner, so a pair can be half set, with the other side still null.
	 */
	private String dndjtjjNr;
	private String dndjtjjPj;
	private String dsrNr;
	private String dsrPj;
	/**
	 * dwcy and dwcyxm are separate fields with separate setters. Nothing keeps them in step.
	 */
	private String dwcy;
	private String dwcyxm;
	private String dxbyNr;
	private String dxbyPj;
	private String glryNr;
	private String glryPj;
	private String gzjy;
	private String id;
	private String pkhpxPj;
	private String syqkNr;
	private String syqkPj;
	private String xjjy;

	public String getBrcyPj() {
		return brcyPj;
	}

	public void setBrcyPj(String brcyPj) {
		this.brcyPj = brcyPj;
	}

	public String getDndjtjjNr() {
		return dndjtjjNr;
	}

	public void setDndjtjjNr(String dndjtjjNr) {
		this.dndjtjjNr = dndjtjjNr;
	}

	public String getDndjtjjPj() {
		return dndjtjjPj;
	}

	public void setDndjtjjPj(String dndjtjjPj) {
		this.dndjtjjPj = dndjtjjPj;
	}

	public String getDsrNr() {
		return dsrNr;
	}

	public void setDsrNr(String dsrNr) {
		this.dsrNr = dsrNr;
	}

	public String getDsrPj() {
		return dsrPj;
	}

	public void setDsrPj(String dsrPj) {
		this.dsrPj = dsrPj;
	}

	public String getDwcy() {
		return dwcy;
	}

	public void setDwcy(String dwcy) {
		this.dwcy = dwcy;
	}

	public String getDwcyxm() {
		return dwcyxm;
	}

	public void setDwcyxm(String dwcyxm) {
		this.dwcyxm = dwcyxm;
	}

	public String getDxbyNr() {
		return dxbyNr;
	}

	public void setDxbyNr(String dxbyNr) {
		this.dxbyNr = dxbyNr;
	}

	public String getDxbyPj() {
		return dxbyPj;
	}

	public void setDxbyPj(String dxbyPj) {
		this.dxbyPj = dxbyPj;
	}

	public String getGlryNr() {
		return glryNr;
	}

	public void setGlryNr(String glryNr) {
		this.glryNr = glryNr;
	}

	public String getGlryPj() {
		return glryPj;
	}

	public void setGlryPj(String glryPj) {
		this.glryPj = glryPj;
	}

	public String getGzjy() {
		return gzjy;
	}

	public void setGzjy(String gzjy) {
		this.gzjy = gzjy;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPkhpxPj() {
		return pkhpxPj;
	}

	public void setPkhpxPj(String pkhpxPj) {
		this.pkhpxPj = pkhpxPj;
	}

	public String getSyqkNr() {
		return syqkNr;
	}

	public void setSyqkNr(String syqkNr) {
		this.syqkNr = syqkNr;
	}

	public String getSyqkPj() {
		return syqkPj;
	}

	public void setSyqkPj(String syqkPj) {
		this.syqkPj = syqkPj;
	}

	public String getXjjy() {
		return xjjy;
	}

	public void setXjjy(String xjjy) {
		this.xjjy = xjjy;
	}
}
