/*
 * Three String fields with plain getters and setters, returned exactly as stored and null until
 * set.
 */
package com.telnovex.sunshinepovertyalleviation.bean;

public class Gzzjbean {

	private String id;
	private String lxdh;
	private String xm;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLxdh() {
		return lxdh;
	}

	public void setLxdh(String lxdh) {
		this.lxdh = lxdh;
	}

	public String getXm() {
		return xm;
	}

	public void setXm(String xm) {
		this.xm = xm;
	}
}
