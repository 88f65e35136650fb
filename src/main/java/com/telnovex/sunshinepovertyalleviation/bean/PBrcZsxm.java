/*
 * Serializable holder of eleven String fields; ly has only a setter, and the other ten have
 * getters and setters.
 */
package com.telnovex.sunshinepovertyalleviation.bean;

import java.io.Serializable;

public class PBrcZsxm implements Serializable {

	/**
	 * Declared as 1L, so the stream version stays fixed across compatible edits; changing a
	 * field's type still stops older data from being read.
	 */
	private static final long serialVersionUID = 1L;
	private String id;
	private String jjxy;
	/**
	 * kssjForShow and zzsjForShow are plain Strings: the class does no parsing or formatting, so
	 * whatever text is set is what the getters return.
	 */
	private String kssjForShow;
	private String nd;
	private String shxy;
	private String xmjd;
	private String xmmc;
	private String xmtr;
	private String zzsjForShow;
	private String ly;
	/**
	 * The default is null, so a reader cannot tell an sfzf that was never set from one explicitly
	 * set to null.
	 */
	private String sfzf;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getJjxy() {
		return jjxy;
	}

	public void setJjxy(String jjxy) {
		this.jjxy = jjxy;
	}

	public String getKssjForShow() {
		return kssjForShow;
	}

	public void setKssjForShow(String kssjForShow) {
		this.kssjForShow = kssjForShow;
	}

	public String getNd() {
		return nd;
	}

	public void setNd(String nd) {
		this.nd = nd;
	}

	public String getShxy() {
		return shxy;
	}

	public void setShxy(String shxy) {
		this.shxy = shxy;
	}

	public String getXmjd() {
		return xmjd;
	}

	public void setXmjd(String xmjd) {
		this.xmjd = xmjd;
	}

	public String getXmmc() {
		return xmmc;
	}

	public void setXmmc(String xmmc) {
		this.xmmc = xmmc;
	}

	public String getXmtr() {
		return xmtr;
	}

	public void setXmtr(String xmtr) {
		this.xmtr = xmtr;
	}

	public String getZzsjForShow() {
		return zzsjForShow;
	}

	public void setZzsjForShow(String zzsjForShow) {
		this.zzsjForShow = zzsjForShow;
	}

	public void setLy(String ly) {
		this.ly = ly;
	}

	public String getSfzf() {
		return sfzf;
	}

	public void setSfzf(String sfzf) {
		this.sfzf = sfzf;
	}
}
