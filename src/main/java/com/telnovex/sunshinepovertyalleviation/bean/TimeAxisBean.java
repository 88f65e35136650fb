/*
 * Holds one timeline entry of five text values, year, hzbfr, bfxg, srxg and jtxx, with plain
 * accessors and a toString that prints all five.
 */
package com.telnovex.sunshinepovertyalleviation.bean;

public class TimeAxisBean {
	private String year, bfxg, srxg, jtxx, hzbfr;

	public TimeAxisBean() {

	}

	/**
	 * hzbfr is taken second here but is declared and printed last, so a caller who writes the
	 * arguments in field order shifts every value after year into the wrong field.
	 */
	public TimeAxisBean(String year,String hzbfr, String bfxg, String srxg, String jtxx) {
		super();
		this.year = year;
		this.bfxg = bfxg;
		this.srxg = srxg;
		this.jtxx = jtxx;
		this.hzbfr = hzbfr;
	}

	
	public String getHzbfr() {
		return hzbfr;
	}

	public void setHzbfr(String hzbfr) {
		this.hzbfr = hzbfr;
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getBfxg() {
		return bfxg;
	}

	public void setBfxg(String bfxg) {
		this.bfxg = bfxg;
	}

	public String getSrxg() {
		return srxg;
	}

	public void setSrxg(String srxg) {
		this.srxg = srxg;
	}

	public String getJtxx() {
		return jtxx;
	}

	public void setJtxx(String jtxx) {
		this.jtxx = jtxx;
	}

	@Override
	public String toString() {
		return "TimeAxisBean [year=" + year + ", bfxg=" + bfxg + ", srxg="
				+ srxg + ", jtxx=" + jtxx + ", hzbfr=" + hzbfr + "]";
	}

}
