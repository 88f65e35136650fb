/*
 * Serializable record of three String fields. Since String is itself serializable, default Java
 * serialization covers the whole object. Values are stored and returned unchanged.
 */
package com.telnovex.sunshinepovertyalleviation.bean;

import java.io.Serializable;

public class JdbgBean implements Serializable {

	/**
	 * Keeping this value fixed lets stored serialized forms still load after compatible edits.
	 * Changing it causes InvalidClassException on older data.
	 */
	private static final long serialVersionUID = 1L;
	private String content;
	private String time;
	private String title;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
