/*
 * Five String fields, each assigned through a setter that stores its argument as given, null
 * included. No value is checked or converted.
 */
package com.telnovex.sunshinepovertyalleviation.bean;

public class Czzjbean {

	private String csjz;
	private String fpkfxmsy;
	private String jybt;
	private String shjjhbz;
	private String zcxscbt;

	public void setCsjz(String csjz) {
		this.csjz = csjz;
	}

	public void setFpkfxmsy(String fpkfxmsy) {
		this.fpkfxmsy = fpkfxmsy;
	}

	public void setJybt(String jybt) {
		this.jybt = jybt;
	}

	public void setShjjhbz(String shjjhbz) {
		this.shjjhbz = shjjhbz;
	}

	public void setZcxscbt(String zcxscbt) {
		this.zcxscbt = zcxscbt;
	}
}
