/*
 * Holds five text values, adviceCreatorName, adviceDoAction, adviceCreateTime, adviceUpdateTime
 * and adviceAdvContent, set through the constructor or the setters. The two time fields are plain
 * strings, so no date format is enforced and no order between them is checked.
 */
package com.telnovex.sunshinepovertyalleviation.bean;

public class TousuHFBean {
	private String adviceCreatorName,adviceDoAction,adviceCreateTime,adviceUpdateTime,adviceAdvContent;

	public TousuHFBean(){
		
	}
	/**
	 * Argument order matches the declaration order. The class has no toString override, so
	 * printing an instance shows Object's default class name and hash code rather than these
	 * values.
	 */
	public TousuHFBean(String adviceCreatorName, String adviceDoAction,
			String adviceCreateTime, String adviceUpdateTime,
			String adviceAdvContent) {
		super();
		this.adviceCreatorName = adviceCreatorName;
		this.adviceDoAction = adviceDoAction;
		this.adviceCreateTime = adviceCreateTime;
		this.adviceUpdateTime = adviceUpdateTime;
		this.adviceAdvContent = adviceAdvContent;
	}
	public String getAdviceCreatorName() {
		return adviceCreatorName;
	}
	public void setAdviceCreatorName(String adviceCreatorName) {
		this.adviceCreatorName = adviceCreatorName;
	}
	public String getAdviceDoAction() {
		return adviceDoAction;
	}
	public void setAdviceDoAction(String adviceDoAction) {
		this.adviceDoAction = adviceDoAction;
	}
	public String getAdviceCreateTime() {
		return adviceCreateTime;
	}
	public void setAdviceCreateTime(String adviceCreateTime) {
		this.adviceCreateTime = adviceCreateTime;
	}
	public String getAdviceUpdateTime() {
		return adviceUpdateTime;
	}
	public void setAdviceUpdateTime(String adviceUpdateTime) {
		this.adviceUpdateTime = adviceUpdateTime;
	}
	public String getAdviceAdvContent() {
		return adviceAdvContent;
	}
	public void setAdviceAdvContent(String adviceAdvContent) {
		this.adviceAdvContent = adviceAdvContent;
	}

	
	
}
