/*
 * Holds nine strings describing one project query result, none of them validated or converted. A
 * record built with the no-argument constructor stays all null until each setter is called.
 */
package com.telnovex.sunshinepovertyalleviation.bean;

/**
 * 
 * 功能：乡镇项目查询
 */
public class XmcsDetailBean {
	private String xq; //乡镇ID
	private String xmlx; //项目类型
	private String xmmc; //项目名称
	private String xmzynr; //项目主要内容
	private String xmssyq; //项目所属园区
	private String xmtzzt; //项目投资主体
	private String xmxsdw; //项目行政单位
	private String xmlxr; //项目联系人
	private String lxfs; //联系方式
	
	/**
	 * Used where the fields arrive one at a time; any field not set stays null.
	 */
	public XmcsDetailBean() {
		super();
	}
	
	/**
	 * 
	 * @param xq           => 乡镇ID
	 * @param xmlx         => 项目类型
	 * @param xmmc         => 项目名称
	 * @param xmzynr       => 项目主要内容
	 * @param xmssyq       => 项目所属园区
	 * @param xmtzzt       => 项目投资主体
	 * @param xmxsdw       => 项目行政单位
	 * @param xmlxr        => 项目联系人
	 * @param lxfs         => 联系方式
	 */
	public XmcsDetailBean(String xq, String xmlx, String xmmc,
			String xmzynr, String xmssyq, String xmtzzt, String xmxsdw,
			String xmlxr, String lxfs) {
		// The nine String arguments follow the field declaration order, so callers must match it
		// exactly. Since every type is String, a swap such as xmlx and xmmc compiles and silently
		// stores each value in the other field.
		super();
		this.xq = xq;
		this.xmlx = xmlx;
		this.xmmc = xmmc;
		this.xmzynr = xmzynr;
		this.xmssyq = xmssyq;
		this.xmtzzt = xmtzzt;
		this.xmxsdw = xmxsdw;
		this.xmlxr = xmlxr;
		this.lxfs = lxfs;
	}
	public String getXq() {
		return xq;
	}
	public void setXq(String xq) {
		this.xq = xq;
	}
	public String getXmlx() {
		return xmlx;
	}
	public void setXmlx(String xmlx) {
		this.xmlx = xmlx;
	}
	public String getXmmc() {
		return xmmc;
	}
	public void setXmmc(String xmmc) {
		this.xmmc = xmmc;
	}
	public String getXmzynr() {
		return xmzynr;
	}
	public void setXmzynr(String xmzynr) {
		this.xmzynr = xmzynr;
	}
	public String getXmssyq() {
		return xmssyq;
	}
	public void setXmssyq(String xmssyq) {
		this.xmssyq = xmssyq;
	}
	public String getXmtzzt() {
		return xmtzzt;
	}
	public void setXmtzzt(String xmtzzt) {
		this.xmtzzt = xmtzzt;
	}
	public String getXmxsdw() {
		return xmxsdw;
	}
	public void setXmxsdw(String xmxsdw) {
		this.xmxsdw = xmxsdw;
	}
	public String getXmlxr() {
		return xmlxr;
	}
	public void setXmlxr(String xmlxr) {
		this.xmlxr = xmlxr;
	}
	public String getLxfs() {
		return lxfs;
	}
	public void setLxfs(String lxfs) {
		this.lxfs = lxfs;
	}
	/**
	 * Prints the nine fields in declaration order. For example, a bean with only xmmc "P1" set
	 * yields "XmcsDetailBean [xq=null, xmlx=null, xmmc=P1, ...]".
	 */
	@Override
	public String toString() {
		return "XmcsDetailBean [xq=" + xq + ", xmlx=" + xmlx + ", xmmc="
				+ xmmc + ", xmzynr=" + xmzynr + ", xmssyq=" + xmssyq
				+ ", xmtzzt=" + xmtzzt + ", xmxsdw=" + xmxsdw + ", xmlxr="
				+ xmlxr + ", lxfs=" + lxfs + "]";
	}
	
	

}
