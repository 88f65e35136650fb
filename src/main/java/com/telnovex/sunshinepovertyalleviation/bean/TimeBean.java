/*
 * Holds four text values, time, id, pkhbh and bfrxm, with plain getters and setters.
 */
package com.telnovex.sunshinepovertyalleviation.bean;

public class TimeBean {
	private String time,id,pkhbh,bfrxm;

	public TimeBean() {

	}

	/**
	 * Takes pkhbh before id, unlike the declaration order, so the two are easy to swap at call
	 * sites.
	 */
	public TimeBean(String time,String pkhbh, String id,String bfrxm) {
		this.time = time;
		this.id = id;
		this.pkhbh = pkhbh;
		this.bfrxm = bfrxm;
	}

	
	public String getPkhbh() {
		return pkhbh;
	}

	public void setPkhbh(String pkhbh) {
		this.pkhbh = pkhbh;
	}

	public String getBfrxm() {
		return bfrxm;
	}

	public void setBfrxm(String bfrxm) {
		this.bfrxm = bfrxm;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	/**
	 * Prints only time and id.
	 */
	@Override
	public String toString() {
		return "TimeBean [time=" + time + ", id=" + id + "]";
	}
	
	
}
