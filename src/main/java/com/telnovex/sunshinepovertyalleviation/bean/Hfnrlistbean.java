/*
 * Holds three strings, id, hfnr and hfrxm, set together by the three-argument constructor or one
 * by one through setters. The empty constructor leaves all three null, and toString prints each
 * one, showing null for any that is unset.
 */
package com.telnovex.sunshinepovertyalleviation.bean;

/**
 * 
 * @说明: 求助评论回复内容
 */
public class Hfnrlistbean {
	
	private String id;
	private String hfnr;
	private String hfrxm;
	public Hfnrlistbean() {
		super();
	}
	public Hfnrlistbean(String id, String hfnr, String hfrxm) {
		super();
		this.id = id;
		this.hfnr = hfnr;
		this.hfrxm = hfrxm;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getHfnr() {
		return hfnr;
	}
	public void setHfnr(String hfnr) {
		this.hfnr = hfnr;
	}
	public String getHfrxm() {
		return hfrxm;
	}
	public void setHfrxm(String hfrxm) {
		this.hfrxm = hfrxm;
	}
	@Override
	public String toString() {
		return "Hfnrlistbean [id=" + id + ", hfnr=" + hfnr + ", hfrxm=" + hfrxm + "]";
	}
	

}
