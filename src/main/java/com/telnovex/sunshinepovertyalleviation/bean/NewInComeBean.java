package com.telnovex.sunshinepovertyalleviation.bean;

public class NewInComeBean {

	private String id;
	private String jnyljtsr;
	private String jnylrjsr;
	private String jyxsr;
	private String sdm;
	private String yjqnjtsr;
	private String yjqnrjsr;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	public String getJyxsr() {
		return jyxsr;
	}

	public void setJyxsr(String jyxsr) {
		this.jyxsr = jyxsr;
	}

	public String getSdm() {
		return sdm;
	}

	public void setSdm(String sdm) {
		this.sdm = sdm;
	}

	public String getYjqnjtsr() {
		return yjqnjtsr;
	}

	public void setYjqnjtsr(String yjqnjtsr) {
		this.yjqnjtsr = yjqnjtsr;
	}

	public String getYjqnrjsr() {
		return yjqnrjsr;
	}

	public void setYjqnrjsr(String yjqnrjsr) {
		this.yjqnrjsr = yjqnrjsr;
	}
}
