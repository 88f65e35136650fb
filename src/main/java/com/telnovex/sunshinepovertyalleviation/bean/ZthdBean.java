package com.telnovex.sunshinepovertyalleviation.bean;

/**
 * Holder of four string fields, href, body, releaseTime and title, each with a getter and setter.
 * releaseTime is plain text and is not parsed as a date here.
 */
public class ZthdBean {

	private String href;
	private String body;
	private String releaseTime;
	private String title;

	public String getHref() {
		return href;
	}

	public void setHref(String href) {
		this.href = href;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getReleaseTime() {
		return releaseTime;
	}

	public void setReleaseTime(String releaseTime) {
		this.releaseTime = releaseTime;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
