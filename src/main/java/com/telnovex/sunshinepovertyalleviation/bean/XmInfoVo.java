/*
 * Holds the fifteen string attributes of one project-library record and implements Serializable so
 * an instance can be written out whole. Values come in through the full constructor or the setters
 * and go out through the getters and toString. Nothing is parsed, checked or defaulted.
 */
package com.telnovex.sunshinepovertyalleviation.bean;

import java.io.Serializable;

/**
 * 项目库需要的属性信息
 */
public class XmInfoVo implements Serializable{

	/**
	 * Set explicitly so the serialized form does not depend on the compiler-computed default,
	 * which changes when members are added or removed. Keep it unchanged unless old serialized
	 * instances must be rejected.
	 */
	private static final long serialVersionUID = 1L;
	private String id;//主键
	private String pkcbh;//排库编号
	private String xmmc;//项目名称
	private String xmdd;//项目地点
	private String xmsszt;//项目实施主体
	private String xmzynr;//项目主要内容
	private String xmkssj;//项目开始时间
	private String xmjssj;//项目结束时间
	private String xmjz;//项目进展
	private String mqsy;//目前使用情况及效益
	private String yqnsy;//预期年收益
	private String syfp;//使用房屋
	private String jxpg;//绩效评估
	private String lspj;//临时评级
	private String bz;//备注
	
	/**
	 * Leaves every field null, so callers fill it through the setters.
	 */
	public XmInfoVo(){}
	
	
	
	/**
	 *  lspj => 临时评级
	 * @param id        => 主键
	 * @param pkcbh     => 排库编号
	 * @param xmmc      => 项目名称
	 * @param xmdd      => 项目地点
	 * @param xmsszt    => 项目实施主体
	 * @param xmzynr    => 项目主要内容
	 * @param xmkssj    => 项目开始时间
	 * @param xmjssj    => 项目结束时间
	 * @param xmjz      => 项目进展
	 * @param mqsy      => 目前使用情况及效益
	 * @param yqnsy     => 预期年收益
	 * @param syfp      => 使用房屋
	 * @param jxpg      => 绩效评估
	 * @param bz        => 备注
	 */
	public XmInfoVo(String id, String lspj, String pkcbh, String xmmc, String xmdd, String xmsszt, String xmzynr,
			String xmkssj, String xmjssj, String xmjz, String mqsy, String yqnsy, String syfp, String jxpg, String bz) {
		// lspj is the second parameter, although it is assigned after jxpg here and declared after
		// it above. Positional callers must pass it right after id, e.g. new XmInfoVo(id, lspj,
		// pkcbh, ...). Because every parameter is a String, putting it elsewhere compiles and
		// silently lands values in the wrong fields.
		super();
		this.id = id;
		this.pkcbh = pkcbh;
		this.xmmc = xmmc;
		this.xmdd = xmdd;
		this.xmsszt = xmsszt;
		this.xmzynr = xmzynr;
		this.xmkssj = xmkssj;
		this.xmjssj = xmjssj;
		this.xmjz = xmjz;
		this.mqsy = mqsy;
		this.yqnsy = yqnsy;
		this.syfp = syfp;
		this.jxpg = jxpg;
		this.lspj = lspj;
		this.bz = bz;
	}



	public String getLspj() {
		return lspj;
	}



	public void setLspj(String lspj) {
		this.lspj = lspj;
	}



	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getPkcbh() {
		return pkcbh;
	}
	public void setPkcbh(String pkcbh) {
		this.pkcbh = pkcbh;
	}
	public String getXmmc() {
		return xmmc;
	}
	public void setXmmc(String xmmc) {
		this.xmmc = xmmc;
	}
	public String getXmdd() {
		return xmdd;
	}
	public void setXmdd(String xmdd) {
		this.xmdd = xmdd;
	}
	public String getXmsszt() {
		return xmsszt;
	}
	public void setXmsszt(String xmsszt) {
		this.xmsszt = xmsszt;
	}
	public String getXmzynr() {
		return xmzynr;
	}
	public void setXmzynr(String xmzynr) {
		this.xmzynr = xmzynr;
	}
	public String getXmjz() {
		return xmjz;
	}
	public void setXmjz(String xmjz) {
		this.xmjz = xmjz;
	}
	public String getMqsy() {
		return mqsy;
	}
	public void setMqsy(String mqsy) {
		this.mqsy = mqsy;
	}
	public String getYqnsy() {
		return yqnsy;
	}
	public void setYqnsy(String yqnsy) {
		this.yqnsy = yqnsy;
	}
	public String getSyfp() {
		return syfp;
	}
	public void setSyfp(String syfp) {
		this.syfp = syfp;
	}
	public String getJxpg() {
		return jxpg;
	}
	public void setJxpg(String jxpg) {
		this.jxpg = jxpg;
	}
	public String getBz() {
		return bz;
	}
	public void setBz(String bz) {
		this.bz = bz;
	}
	/**
	 * The two time fields return their strings exactly as set, with no date parsing or formatting.
	 */
	public String getXmkssj() {
		return xmkssj;
	}
	public void setXmkssj(String xmkssj) {
		this.xmkssj = xmkssj;
	}
	public String getXmjssj() {
		return xmjssj;
	}
	public void setXmjssj(String xmjssj) {
		this.xmjssj = xmjssj;
	}



	/**
	 * Lists the fields in declaration order with lspj last, and each null field prints as null.
	 */
	@Override
	public String toString() {
		return "XmInfoVo [id=" + id + ", pkcbh=" + pkcbh + ", xmmc=" + xmmc
				+ ", xmdd=" + xmdd + ", xmsszt=" + xmsszt + ", xmzynr="
				+ xmzynr + ", xmkssj=" + xmkssj + ", xmjssj=" + xmjssj
				+ ", xmjz=" + xmjz + ", mqsy=" + mqsy + ", yqnsy=" + yqnsy
				+ ", syfp=" + syfp + ", jxpg=" + jxpg + ", bz=" + bz
				+ ", lspj=" + lspj + "]";
	}
	
	
}
