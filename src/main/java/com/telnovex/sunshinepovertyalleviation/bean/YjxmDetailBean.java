/*
 * Holds one project record as ten strings plus a list of WyztImgUrlBean entries. It is filled
 * through the eleven-argument constructor or the setters and is marked Serializable so it can be
 * written as a whole. Nothing here parses or formats the two time strings.
 */
package com.telnovex.sunshinepovertyalleviation.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * 功能：预警项目管理
 */
public class YjxmDetailBean implements Serializable {
	
	/**
	 * Set explicitly so the serialized form does not rely on a compiler-computed id, which would
	 * shift whenever members change.
	 */
	private static final long serialVersionUID = 1L;
	private String id;
	private String xmmc; //项目名称
	private String kssjForShow; //开始时间 
	private String zzsjForShow; //终止时间
	private String xmtr; //项目投入
	private String jjxy; //经济效益
	private String xmjd; //项目进度
	private String shxy; //社会效益
	private String ly; //理由
	private String nd; //年度
	/**
	 * Serializing an instance also serializes this list and its elements. Writing therefore fails
	 * with NotSerializableException if the list, or any WyztImgUrlBean in it, is not serializable.
	 */
	private List<WyztImgUrlBean> wyztUrl;
	
	
	
	public YjxmDetailBean() {
		super();
	}

	/**
	 * 
	 * @param id           => id
	 * @param xmmc         => 项目名称
	 * @param kssjForShow  => 开始时间
	 * @param zzsjForShow  => 终止时间
	 * @param xmtr         => 项目投入
	 * @param jjxy         => 经济效益
	 * @param xmjd         => 项目进度
	 * @param shxy         => 社会效益
	 * @param ly           => 理由
	 * @param nd           => 年度
	 * @param wyztUrl           => 图片
	 */
	public YjxmDetailBean(String id, String xmmc, String kssjForShow,
			String zzsjForShow, String xmtr, String jjxy, String xmjd,
			String shxy, String ly, String nd, List<WyztImgUrlBean> wyztUrl) {
		// Takes eleven positional arguments, ten of them Strings, so a swapped pair such as
		// kssjForShow and zzsjForShow compiles unnoticed. The list is kept by reference.
		super();
		this.id = id;
		this.xmmc = xmmc;
		this.kssjForShow = kssjForShow;
		this.zzsjForShow = zzsjForShow;
		this.xmtr = xmtr;
		this.jjxy = jjxy;
		this.xmjd = xmjd;
		this.shxy = shxy;
		this.ly = ly;
		this.nd = nd;
		this.wyztUrl = wyztUrl;
	}
	
	
	
	public String getNd() {
		return nd;
	}

	public void setNd(String nd) {
		this.nd = nd;
	}

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getXmmc() {
		return xmmc;
	}
	public void setXmmc(String xmmc) {
		this.xmmc = xmmc;
	}
	public String getKssjForShow() {
		return kssjForShow;
	}
	public void setKssjForShow(String kssjForShow) {
		this.kssjForShow = kssjForShow;
	}
	public String getZzsjForShow() {
		return zzsjForShow;
	}
	public void setZzsjForShow(String zzsjForShow) {
		this.zzsjForShow = zzsjForShow;
	}
	public String getXmtr() {
		return xmtr;
	}
	public void setXmtr(String xmtr) {
		this.xmtr = xmtr;
	}
	public String getJjxy() {
		return jjxy;
	}
	public void setJjxy(String jjxy) {
		this.jjxy = jjxy;
	}
	public String getXmjd() {
		return xmjd;
	}
	public void setXmjd(String xmjd) {
		this.xmjd = xmjd;
	}
	public String getShxy() {
		return shxy;
	}
	public void setShxy(String shxy) {
		this.shxy = shxy;
	}
	public String getLy() {
		return ly;
	}
	public void setLy(String ly) {
		this.ly = ly;
	}
	public List<WyztImgUrlBean> getWyztUrl() {
		return wyztUrl;
	}
	public void setWyztUrl(List<WyztImgUrlBean> wyztUrl) {
		this.wyztUrl = wyztUrl;
	}
	
	

}
