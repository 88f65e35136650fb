/*
 * Holds six strings for one person: name, unit, post, contact, village post and notes. They can be
 * set through the setters or the all-field constructor, and toString prints all six in declaration
 * order.
 */
package com.telnovex.sunshinepovertyalleviation.bean;

public class XmbfzInfoVo {
	
	private String xm;
	private String dw;
	private String zw;
	private String lxfs;
	private String znzw;
	private String bz;
	public String getXm() {
		return xm;
	}
	public void setXm(String xm) {
		this.xm = xm;
	}
	public String getDw() {
		return dw;
	}
	public void setDw(String dw) {
		this.dw = dw;
	}
	public String getZw() {
		return zw;
	}
	public void setZw(String zw) {
		this.zw = zw;
	}
	public String getLxfs() {
		return lxfs;
	}
	public void setLxfs(String lxfs) {
		this.lxfs = lxfs;
	}
	public String getZnzw() {
		return znzw;
	}
	public void setZnzw(String znzw) {
		this.znzw = znzw;
	}
	public String getBz() {
		return bz;
	}
	public void setBz(String bz) {
		this.bz = bz;
	}
	public XmbfzInfoVo() {
		super();
	}
	/**
	 * 
	 * @param xm          => 姓名
	 * @param dw          => 单位
	 * @param zw          => 职务
	 * @param lxfs        => 联系方式
	 * @param znzw        => 驻村职务
	 * @param bz          => 备注
	 */
	public XmbfzInfoVo(String xm, String dw, String zw, String lxfs,
			String znzw, String bz) {
		// The parameters are all Strings in field order, so a swapped pair compiles. Each value is
		// stored as given, null allowed.
		super();
		this.xm = xm;
		this.dw = dw;
		this.zw = zw;
		this.lxfs = lxfs;
		this.znzw = znzw;
		this.bz = bz;
	}
	/**
	 * Null fields print as null; for example, only xm set gives "XmbfzInfoVo [xm=..., dw=null,
	 * ...]".
	 */
	@Override
	public String toString() {
		return "XmbfzInfoVo [xm=" + xm + ", dw=" + dw + ", zw=" + zw
				+ ", lxfs=" + lxfs + ", znzw=" + znzw + ", bz=" + bz + "]";
	}
	
	

}
