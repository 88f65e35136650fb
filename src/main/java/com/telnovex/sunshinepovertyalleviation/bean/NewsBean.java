/*
 * Serializable holder of eight String fields; akid and channelid have setters only, and the other
 * six have both getters and setters.
 */
package com.telnovex.sunshinepovertyalleviation.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class structure.
 * Adding or removing members changes that id, and bytes written before the change then no longer
 * deserialize.
 */
public class NewsBean implements Serializable {

	/**
	 * Every field is a String, which is itself serializable, so the whole object can be written to
	 * a stream.
	 */
	private String date;
	private String id;
	private String isread;
	private String message;
	private String title;
	private String akid;
	private String channelid;
	private String type;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getIsread() {
		return isread;
	}

	public void setIsread(String isread) {
		this.isread = isread;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setAkid(String akid) {
		this.akid = akid;
	}

	public void setChannelid(String channelid) {
		this.channelid = channelid;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
