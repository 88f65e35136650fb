package com.telnovex.sunshinepovertyalleviation.bean;

/**
 * Holds one url string, which ImageDetailFragment.newInstance reads through getUrl.
 */
public class UrlBean {

	private String url;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
