/*
 * Five String fields whose accessors keep the tv_ prefix and underscore of the field names, for
 * example getTv_lxfs and setTv_lxfs. Each value is stored and returned unchanged, and stays null
 * until set.
 */
package com.telnovex.sunshinepovertyalleviation.bean;

public class GwcsDetailBean {

	private String tv_lxfs;
	private String tv_rq;
	private String tv_xq;
	private String tv_zpgsmc;
	private String tv_zpgzyzprs;

	public String getTv_lxfs() {
		return tv_lxfs;
	}

	public void setTv_lxfs(String tv_lxfs) {
		this.tv_lxfs = tv_lxfs;
	}

	public String getTv_rq() {
		return tv_rq;
	}

	public void setTv_rq(String tv_rq) {
		this.tv_rq = tv_rq;
	}

	public String getTv_xq() {
		return tv_xq;
	}

	public void setTv_xq(String tv_xq) {
		this.tv_xq = tv_xq;
	}

	public String getTv_zpgsmc() {
		return tv_zpgsmc;
	}

	public void setTv_zpgsmc(String tv_zpgsmc) {
		this.tv_zpgsmc = tv_zpgsmc;
	}

	public String getTv_zpgzyzprs() {
		return tv_zpgzyzprs;
	}

	public void setTv_zpgzyzprs(String tv_zpgzyzprs) {
		this.tv_zpgzyzprs = tv_zpgzyzprs;
	}
}
