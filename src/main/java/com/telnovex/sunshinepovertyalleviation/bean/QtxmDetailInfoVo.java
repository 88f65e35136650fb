/*
 * Mutable holder of twenty-four String fields, with getters and setters for twenty-two of them and
 * setters only for jd and nd. No constructor is declared, so an instance starts with every field
 * null, and each setter stores its argument unchanged, null included.
 */
package com.telnovex.sunshinepovertyalleviation.bean;

public class QtxmDetailInfoVo {

	/**
	 * Every field is a String, so no numeric or format check happens on set. Any value that needs
	 * arithmetic must be parsed by the caller, which must handle null and non-numeric text.
	 */
	private String czzykn;
	private String fpcsy;
	private String fpnhsy;
	private String id;
	/**
	 * jhjgsj and kgsj are raw text; nothing in this class parses or compares them.
	 */
	private String jhjgsj;
	private String kgsj;
	private String mqxmjz;
	private String nsy;
	/**
	 * shijczmc and sjczmc, along with shijczzjsl and sjczzjsl, differ by only a few letters. Each
	 * has its own getter and setter, so check the exact name when wiring a field.
	 */
	private String shijczmc;
	private String shijczzjsl;
	private String sjczmc;
	private String sjczzjsl;
	private String ssdd;
	private String ssdw;
	/**
	 * xjyxczzjmc and xjyxczzjsl are set separately, and the class does not keep the two
	 * consistent.
	 */
	private String xjyxczzjmc;
	private String xjyxczzjsl;
	/**
	 * id and xmbh are separate fields, and nothing here copies one into the other.
	 */
	private String xmbh;
	private String xmmc;
	private String xmzynr;
	private String xq;
	private String zczj;
	private String ztr;
	private String jd;
	private String nd;

	public String getCzzykn() {
		return czzykn;
	}

	public void setCzzykn(String czzykn) {
		this.czzykn = czzykn;
	}

	public String getFpcsy() {
		return fpcsy;
	}

	public void setFpcsy(String fpcsy) {
		this.fpcsy = fpcsy;
	}

	public String getFpnhsy() {
		return fpnhsy;
	}

	public void setFpnhsy(String fpnhsy) {
		this.fpnhsy = fpnhsy;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getJhjgsj() {
		return jhjgsj;
	}

	public void setJhjgsj(String jhjgsj) {
		this.jhjgsj = jhjgsj;
	}

	public String getKgsj() {
		return kgsj;
	}

	public void setKgsj(String kgsj) {
		this.kgsj = kgsj;
	}

	public String getMqxmjz() {
		return mqxmjz;
	}

	public void setMqxmjz(String mqxmjz) {
		this.mqxmjz = mqxmjz;
	}

	public String getNsy() {
		return nsy;
	}

	public void setNsy(String nsy) {
		this.nsy = nsy;
	}

	public String getShijczmc() {
		return shijczmc;
	}

	public void setShijczmc(String shijczmc) {
		this.shijczmc = shijczmc;
	}

	public String getShijczzjsl() {
		return shijczzjsl;
	}

	public void setShijczzjsl(String shijczzjsl) {
		this.shijczzjsl = shijczzjsl;
	}

	public String getSjczmc() {
		return sjczmc;
	}

	public void setSjczmc(String sjczmc) {
		this.sjczmc = sjczmc;
	}

	public String getSjczzjsl() {
		return sjczzjsl;
	}

	public void setSjczzjsl(String sjczzjsl) {
		this.sjczzjsl = sjczzjsl;
	}

	public String getSsdd() {
		return ssdd;
	}

	public void setSsdd(String ssdd) {
		this.ssdd = ssdd;
	}

	public String getSsdw() {
		return ssdw;
	}

	public void setSsdw(String ssdw) {
		this.ssdw = ssdw;
	}

	public String getXjyxczzjmc() {
		return xjyxczzjmc;
	}

	public void setXjyxczzjmc(String xjyxczzjmc) {
		this.xjyxczzjmc = xjyxczzjmc;
	}

	public String getXjyxczzjsl() {
		return xjyxczzjsl;
	}

	public void setXjyxczzjsl(String xjyxczzjsl) {
		this.xjyxczzjsl = xjyxczzjsl;
	}

	public String getXmbh() {
		return xmbh;
	}

	public void setXmbh(String xmbh) {
		this.xmbh = xmbh;
	}

	public String getXmmc() {
		return xmmc;
	}

	public void setXmmc(String xmmc) {
		this.xmmc = xmmc;
	}

	public String getXmzynr() {
		return xmzynr;
	}

	public void setXmzynr(String xmzynr) {
		this.xmzynr = xmzynr;
	}

	public String getXq() {
		return xq;
	}

	public void setXq(String xq) {
		this.xq = xq;
	}

	public String getZczj() {
		return zczj;
	}

	public void setZczj(String zczj) {
		this.zczj = zczj;
	}

	public String getZtr() {
		return ztr;
	}

	public void setZtr(String ztr) {
		this.ztr = ztr;
	}

	public void setJd(String jd) {
		this.jd = jd;
	}

	public void setNd(String nd) {
		this.nd = nd;
	}
}
