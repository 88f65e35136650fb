package com.telnovex.sunshinepovertyalleviation.bean;

/**
 * Holder of thirteen string fields, each with a plain getter and setter that store and return the
 * value unchanged. All values are text, so this class does no arithmetic or format checks, and a
 * field reads null until it is set.
 */
public class ZjylBean {

	/**
	 * Every field ending in je, along with others such as dnsr and qt, is a String. Callers that
	 * sum or compare them must parse each one themselves.
	 */
	private String czdzfje;
	private String czsjzfje;
	private String dnsr;
	/**
	 * hj is set like any other field. This class never computes it from the other amounts, so it
	 * can differ from their sum.
	 */
	private String hj;
	private String jys;
	private String qt;
	private String shengjje;
	private String shijje;
	private String snjyjz;
	private String xqsjptje;
	private String xqyptje;
	private String zgbmsbqrje;
	private String zjmc;

	public String getCzdzfje() {
		return czdzfje;
	}

	public void setCzdzfje(String czdzfje) {
		this.czdzfje = czdzfje;
	}

	public String getCzsjzfje() {
		return czsjzfje;
	}

	public void setCzsjzfje(String czsjzfje) {
		this.czsjzfje = czsjzfje;
	}

	public String getDnsr() {
		return dnsr;
	}

	public void setDnsr(String dnsr) {
		this.dnsr = dnsr;
	}

	public String getHj() {
		return hj;
	}

	public void setHj(String hj) {
		this.hj = hj;
	}

	public String getJys() {
		return jys;
	}

	public void setJys(String jys) {
		this.jys = jys;
	}

	public String getQt() {
		return qt;
	}

	public void setQt(String qt) {
		this.qt = qt;
	}

	public String getShengjje() {
		return shengjje;
	}

	public void setShengjje(String shengjje) {
		this.shengjje = shengjje;
	}

	public String getShijje() {
		return shijje;
	}

	public void setShijje(String shijje) {
		this.shijje = shijje;
	}

	public String getSnjyjz() {
		return snjyjz;
	}

	public void setSnjyjz(String snjyjz) {
		this.snjyjz = snjyjz;
	}

	public String getXqsjptje() {
		return xqsjptje;
	}

	public void setXqsjptje(String xqsjptje) {
		this.xqsjptje = xqsjptje;
	}

	public String getXqyptje() {
		return xqyptje;
	}

	public void setXqyptje(String xqyptje) {
		this.xqyptje = xqyptje;
	}

	public String getZgbmsbqrje() {
		return zgbmsbqrje;
	}

	public void setZgbmsbqrje(String zgbmsbqrje) {
		this.zgbmsbqrje = zgbmsbqrje;
	}

	public String getZjmc() {
		return zjmc;
	}

	public void setZjmc(String zjmc) {
		this.zjmc = zjmc;
	}
}
