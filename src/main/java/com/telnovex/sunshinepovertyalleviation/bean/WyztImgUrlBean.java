package com.telnovex.sunshinepovertyalleviation.bean;

import java.io.Serializable;

/**
 * Serializable holder of url and keyid; keyid has a setter but no getter. The explicit
 * serialVersionUID replaces the one Java would otherwise compute from the class shape.
 */
public class WyztImgUrlBean implements Serializable {

	private static final long serialVersionUID = 1L;
	private String url;
	private String keyid;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setKeyid(String keyid) {
		this.keyid = keyid;
	}
}
