/*
 * Holds one case record of eleven text values, from CaseCodeId and CaseTitle through ReceiveDep,
 * ReceiveTime, DealDep and DealTime, with getters, setters and a toString that prints all eleven.
 * Nothing is parsed or checked, so the time fields are free text and any field may be null.
 */
package com.telnovex.sunshinepovertyalleviation.bean;

public class TousudfBean {
	/**
	 * Field names start with a capital letter while parameters use lower camel case; Java names
	 * are case-sensitive, so the two never clash, and the assignments below need no this prefix.
	 */
	private String CaseCodeId, CaseTitle, CaseContent, CaseType, CaseContentType, CaseState,
			CaseResult, ReceiveDep, ReceiveTime, DealDep, DealTime;

	public TousudfBean() {

	}

	/**
	 * Argument order matches the declaration order, from caseCodeId to dealTime; all eleven
	 * parameters are String, so a misplaced argument still compiles.
	 */
	public TousudfBean(String caseCodeId, String caseTitle, String caseContent,
			String caseType, String caseContentType, String caseState,
			String caseResult, String receiveDep, String receiveTime,
			String dealDep, String dealTime) {
		super();
		CaseCodeId = caseCodeId;
		CaseTitle = caseTitle;
		CaseContent = caseContent;
		CaseType = caseType;
		CaseContentType = caseContentType;
		CaseState = caseState;
		CaseResult = caseResult;
		ReceiveDep = receiveDep;
		ReceiveTime = receiveTime;
		DealDep = dealDep;
		DealTime = dealTime;
	}

	public String getCaseCodeId() {
		return CaseCodeId;
	}
	/**
	 * Each setter depends on that case difference: caseCodeId is the parameter and CaseCodeId the
	 * field. Renaming the parameter to match the field would turn the line into a self-assignment
	 * that leaves the field unchanged.
	 */
	public void setCaseCodeId(String caseCodeId) {
		CaseCodeId = caseCodeId;
	}
	public String getCaseTitle() {
		return CaseTitle;
	}
	public void setCaseTitle(String caseTitle) {
		CaseTitle = caseTitle;
	}
	public String getCaseContent() {
		return CaseContent;
	}
	public void setCaseContent(String caseContent) {
		CaseContent = caseContent;
	}
	public String getCaseType() {
		return CaseType;
	}
	public void setCaseType(String caseType) {
		CaseType = caseType;
	}
	public String getCaseContentType() {
		return CaseContentType;
	}
	public void setCaseContentType(String caseContentType) {
		CaseContentType = caseContentType;
	}
	public String getCaseState() {
		return CaseState;
	}
	public void setCaseState(String caseState) {
		CaseState = caseState;
	}
	public String getCaseResult() {
		return CaseResult;
	}
	public void setCaseResult(String caseResult) {
		CaseResult = caseResult;
	}
	public String getReceiveDep() {
		return ReceiveDep;
	}
	public void setReceiveDep(String receiveDep) {
		ReceiveDep = receiveDep;
	}
	public String getReceiveTime() {
		return ReceiveTime;
	}
	public void setReceiveTime(String receiveTime) {
		ReceiveTime = receiveTime;
	}
	public String getDealDep() {
		return DealDep;
	}
	public void setDealDep(String dealDep) {
		DealDep = dealDep;
	}
	public String getDealTime() {
		return DealTime;
	}
	public void setDealTime(String dealTime) {
		DealTime = dealTime;
	}

	@Override
	public String toString() {
		return "TousudfBean [CaseCodeId=" + CaseCodeId + ", CaseTitle="
				+ CaseTitle + ", CaseContent=" + CaseContent + ", CaseType="
				+ CaseType + ", CaseContentType=" + CaseContentType
				+ ", CaseState=" + CaseState + ", CaseResult=" + CaseResult
				+ ", ReceiveDep=" + ReceiveDep + ", ReceiveTime=" + ReceiveTime
				+ ", DealDep=" + DealDep + ", DealTime=" + DealTime + "]";
	}

}
