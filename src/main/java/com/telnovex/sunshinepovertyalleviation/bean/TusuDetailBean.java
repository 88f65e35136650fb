/*
 * Holds the ten text fields of one petition case as plain strings. It is filled either field by
 * field through the no-argument constructor and the setters, or all at once through the full
 * constructor, and read back through the getters. No value is validated or converted, so times
 * stay in whatever string form the caller supplies, and any field left unset is null.
 */
package com.telnovex.sunshinepovertyalleviation.bean;

/**
 * 信访信息实体类
 */
public class TusuDetailBean {
	
	private String casetitle;//事项名称
	private String casecontent;//事件描述
	private String casetype;//类型
	private String casecontenttype;//信访类型
	private String casestate;//办理状态
	private String caseresult;//办理结果
	private String receivedep;//接收单位
	private String receivetime;//接收时间
	private String dealdep;//办理单位
	private String dealtime;//办理时间
	public TusuDetailBean() {
		super();
	}
	/**
	 * The arguments follow the field declaration order and are all Strings, so swapping two of
	 * them still compiles. Each one is stored as given, nulls included.
	 */
	public TusuDetailBean(String casetitle, String casecontent, String casetype,
			String casecontenttype, String casestate, String caseresult,
			String receivedep, String receivetime, String dealdep,
			String dealtime) {
		super();
		this.casetitle = casetitle;
		this.casecontent = casecontent;
		this.casetype = casetype;
		this.casecontenttype = casecontenttype;
		this.casestate = casestate;
		this.caseresult = caseresult;
		this.receivedep = receivedep;
		this.receivetime = receivetime;
		this.dealdep = dealdep;
		this.dealtime = dealtime;
	}
	public String getCasetitle() {
		return casetitle;
	}
	public void setCasetitle(String casetitle) {
		this.casetitle = casetitle;
	}
	public String getCasecontent() {
		return casecontent;
	}
	public void setCasecontent(String casecontent) {
		this.casecontent = casecontent;
	}
	public String getCasetype() {
		return casetype;
	}
	public void setCasetype(String casetype) {
		this.casetype = casetype;
	}
	public String getCasecontenttype() {
		return casecontenttype;
	}
	public void setCasecontenttype(String casecontenttype) {
		this.casecontenttype = casecontenttype;
	}
	public String getCasestate() {
		return casestate;
	}
	public void setCasestate(String casestate) {
		this.casestate = casestate;
	}
	public String getCaseresult() {
		return caseresult;
	}
	public void setCaseresult(String caseresult) {
		this.caseresult = caseresult;
	}
	public String getReceivedep() {
		return receivedep;
	}
	public void setReceivedep(String receivedep) {
		this.receivedep = receivedep;
	}
	public String getReceivetime() {
		return receivetime;
	}
	public void setReceivetime(String receivetime) {
		this.receivetime = receivetime;
	}
	public String getDealdep() {
		return dealdep;
	}
	public void setDealdep(String dealdep) {
		this.dealdep = dealdep;
	}
	public String getDealtime() {
		return dealtime;
	}
	public void setDealtime(String dealtime) {
		this.dealtime = dealtime;
	}
	/**
	 * Builds a one-line dump of every field in declaration order, and an unset field prints as
	 * null. For example, a bean with only casetitle "A" set gives "TusuDetailBean [casetitle=A,
	 * casecontent=null, ...]".
	 */
	@Override
	public String toString() {
		return "TusuDetailBean [casetitle=" + casetitle + ", casecontent="
				+ casecontent + ", casetype=" + casetype + ", casecontenttype="
				+ casecontenttype + ", casestate=" + casestate
				+ ", caseresult=" + caseresult + ", receivedep=" + receivedep
				+ ", receivetime=" + receivetime + ", dealdep=" + dealdep
				+ ", dealtime=" + dealtime + "]";
	}
	
	
	

}
