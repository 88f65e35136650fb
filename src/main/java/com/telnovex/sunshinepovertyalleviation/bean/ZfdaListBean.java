package com.telnovex.sunshinepovertyalleviation.bean;

/**
 * Holder of six strings and one int. Every string has a getter and setter, and ZfdaBean keeps a
 * list of these beans.
 */
public class ZfdaListBean {

	private String bfrxm;
	private String createDate;
	private String jd;
	private String jnyljtsr;
	private String jnylrjsr;
	/**
	 * Unlike the other fields this one is a primitive, so it reads 0 rather than null until
	 * setIndex is called. This class has no getter for it.
	 */
	private int index;
	private String pkhbh;

	public String getBfrxm() {
		return bfrxm;
	}

	public void setBfrxm(String bfrxm) {
		this.bfrxm = bfrxm;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getJd() {
		return jd;
	}

	public void setJd(String jd) {
		this.jd = jd;
	}

	public String getJnyljtsr() {
		return jnyljtsr;
	}

	public void setJnyljtsr(String jnyljtsr) {
		this.jnyljtsr = jnyljtsr;
	}

	public String getJnylrjsr() {
		return jnylrjsr;
	}

	public void setJnylrjsr(String jnylrjsr) {
		this.jnylrjsr = jnylrjsr;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public String getPkhbh() {
		return pkhbh;
	}

	public void setPkhbh(String pkhbh) {
		this.pkhbh = pkhbh;
	}
}
