package com.telnovex.sunshinepovertyalleviation.bean;

/**
 * Mutable holder of three string fields, id, lxdh and xmmc, each with a plain getter and setter;
 * unset fields read null.
 */
public class XmsbBean {

	private String id;
	private String lxdh;
	private String xmmc;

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

	public String getXmmc() {
		return xmmc;
	}

	public void setXmmc(String xmmc) {
		this.xmmc = xmmc;
	}
}
