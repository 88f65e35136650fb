/*
 * Holds six strings and a wjlj list of strings for one record. It is filled through the
 * seven-argument constructor or the setters, and toString prints all seven fields.
 */
package com.telnovex.sunshinepovertyalleviation.bean;

import java.util.List;

/**
 * 政府兜底保障包含字段
 *
 */
public class ZfbzBean {
	
	
	
	private String id;       //Id 
	private String nd;       //年度
	private String acid;     //关联扶贫对象
	private String zflx;     //帮助类型
	private String sfyj;     //申请状态
	private String yjzt;     //预警状态
	/**
	 * Stored by reference from the constructor or setWjlj, so callers that share the list see each
	 * other's changes.
	 */
	private List<String> wjlj;
	
	/**
	 * Leaves all fields null until they are set.
	 */
	public ZfbzBean() {
		super();
	}
	
	public ZfbzBean(String id, String nd, String acid, String zflx, String sfyj, String yjzt, List<String> wjlj) {
		super();
		this.id = id;
		this.nd = nd;
		this.acid = acid;
		this.zflx = zflx;
		this.sfyj = sfyj;
		this.yjzt = yjzt;
		this.wjlj = wjlj;
	}

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getNd() {
		return nd;
	}
	public void setNd(String nd) {
		this.nd = nd;
	}
	public String getAcid() {
		return acid;
	}
	public void setAcid(String acid) {
		this.acid = acid;
	}
	public String getZflx() {
		return zflx;
	}
	public void setZflx(String zflx) {
		this.zflx = zflx;
	}
	public String getSfyj() {
		return sfyj;
	}
	public void setSfyj(String sfyj) {
		this.sfyj = sfyj;
	}
	public String getYjzt() {
		return yjzt;
	}
	public void setYjzt(String yjzt) {
		this.yjzt = yjzt;
	}
	
	
	public List<String> getWjlj() {
		return wjlj;
	}
	public void setWjlj(List<String> wjlj) {
		this.wjlj = wjlj;
	}
	/**
	 * wjlj prints through List.toString, e.g. [a, b]. Null fields and a null list print as null.
	 */
	@Override
	public String toString() {
		return "ZfbzBean [id=" + id + ", nd=" + nd + ", acid=" + acid + ", zflx=" + zflx + ", sfyj=" + sfyj + ", yjzt="
				+ yjzt + ", wjlj=" + wjlj + "]";
	}
	
	
	
	
	


	

}
