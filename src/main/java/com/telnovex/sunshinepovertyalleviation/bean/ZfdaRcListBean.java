package com.telnovex.sunshinepovertyalleviation.bean;

/**
 * Mutable holder of four string fields, cbh, createDate, pkcbh and jd, each with a getter and
 * setter. createDate is plain text, so nothing here parses it as a date.
 */
public class ZfdaRcListBean {

	private String cbh;
	private String createDate;
	private String pkcbh;
	private String jd;

	public String getCbh() {
		return cbh;
	}

	public void setCbh(String cbh) {
		this.cbh = cbh;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getPkcbh() {
		return pkcbh;
	}

	public void setPkcbh(String pkcbh) {
		this.pkcbh = pkcbh;
	}

	public String getJd() {
		return jd;
	}

	public void setJd(String jd) {
		this.jd = jd;
	}
}
