package com.telnovex.sunshinepovertyalleviation.bean;

public class Czzjbean {

	private String csjz;
	private String fpkfxmsy;
	private String jybt;
	private String shjjhbz;
	private String zcxscbt;

	public String getCsjz() {
		return csjz;
	}

	public void setCsjz(String csjz) {
		this.csjz = csjz;
	}

	public String getFpkfxmsy() {
		return fpkfxmsy;
	}

	public void setFpkfxmsy(String fpkfxmsy) {
		this.fpkfxmsy = fpkfxmsy;
	}

	public String getJybt() {
		return jybt;
	}

	public void setJybt(String jybt) {
		this.jybt = jybt;
	}

	public String getShjjhbz() {
		return shjjhbz;
	}

	public void setShjjhbz(String shjjhbz) {
		this.shjjhbz = shjjhbz;
	}

	public String getZcxscbt() {
		return zcxscbt;
	}

	public void setZcxscbt(String zcxscbt) {
		this.zcxscbt = zcxscbt;
	}
}
