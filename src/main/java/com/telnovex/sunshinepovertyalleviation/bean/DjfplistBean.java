/*
 * Serializable record of thirteen String fields. Every setter stores its argument unchanged, and
 * every getter returns the stored text, with no parsing, so fields such as issueDate come back
 * exactly as they were set.
 */
package com.telnovex.sunshinepovertyalleviation.bean;

import java.io.Serializable;

public class DjfplistBean implements Serializable {

	/**
	 * A fixed serialVersionUID lets stored serialized forms still load after compatible edits.
	 * Changing the value makes earlier forms fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	private String title;
	private String type;
	private String url;
	private String author;
	/**
	 * clickCnt and likeCnt are Strings, so any code needing numbers must parse them and handle
	 * null or non-numeric text itself.
	 */
	private String clickCnt;
	private String issueDate;
	private String likeCnt;
	private String optionFlag;
	private String orderId;
	private String picPath;
	private String section;
	private String subSection;
	private String subTitle;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public void setClickCnt(String clickCnt) {
		this.clickCnt = clickCnt;
	}

	public String getIssueDate() {
		return issueDate;
	}

	public void setIssueDate(String issueDate) {
		this.issueDate = issueDate;
	}

	public void setLikeCnt(String likeCnt) {
		this.likeCnt = likeCnt;
	}

	public void setOptionFlag(String optionFlag) {
		this.optionFlag = optionFlag;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getPicPath() {
		return picPath;
	}

	public void setPicPath(String picPath) {
		this.picPath = picPath;
	}

	public String getSection() {
		return section;
	}

	public void setSection(String section) {
		this.section = section;
	}

	public void setSubSection(String subSection) {
		this.subSection = subSection;
	}

	public void setSubTitle(String subTitle) {
		this.subTitle = subTitle;
	}
}
