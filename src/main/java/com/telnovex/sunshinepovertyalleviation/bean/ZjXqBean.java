/*
 * Holder of fifteen string fields, each with a plain getter and setter. Every amount is kept as
 * text, so this class does no arithmetic, rounding or format checks, and whatever string is set,
 * including null, is exactly what the getter returns.
 */
package com.telnovex.sunshinepovertyalleviation.bean;

public class ZjXqBean {

	/**
	 * The fields ending in Price are independent strings. None is derived from another, so
	 * changing one never updates the rest.
	 */
	private String daizhifuPrice;
	private String jiezhuanPrice;
	private String qitaPrice;
	private String shangbaoPrice;
	private String shengjiPrice;
	private String shijiPrice;
	private String shijizhifuPrice;
	private String shouruPrice;
	/**
	 * totalPrice is set on its own like the others. This class never adds up the other Price
	 * fields to produce or check it, so it can disagree with them.
	 */
	private String totalPrice;
	/**
	 * xianqu and xqcode are separate strings; nothing here keeps them consistent with each other
	 * or with the Price fields.
	 */
	private String xianqu;
	private String xianquPrice;
	private String xianquShijiPrice;
	private String xqcode;
	private String yushuPrice;
	private String zijin;

	public String getDaizhifuPrice() {
		return daizhifuPrice;
	}

	public void setDaizhifuPrice(String daizhifuPrice) {
		this.daizhifuPrice = daizhifuPrice;
	}

	public String getJiezhuanPrice() {
		return jiezhuanPrice;
	}

	public void setJiezhuanPrice(String jiezhuanPrice) {
		this.jiezhuanPrice = jiezhuanPrice;
	}

	public String getQitaPrice() {
		return qitaPrice;
	}

	public void setQitaPrice(String qitaPrice) {
		this.qitaPrice = qitaPrice;
	}

	public String getShangbaoPrice() {
		return shangbaoPrice;
	}

	public void setShangbaoPrice(String shangbaoPrice) {
		this.shangbaoPrice = shangbaoPrice;
	}

	public String getShengjiPrice() {
		return shengjiPrice;
	}

	public void setShengjiPrice(String shengjiPrice) {
		this.shengjiPrice = shengjiPrice;
	}

	public String getShijiPrice() {
		return shijiPrice;
	}

	public void setShijiPrice(String shijiPrice) {
		this.shijiPrice = shijiPrice;
	}

	public String getShijizhifuPrice() {
		return shijizhifuPrice;
	}

	public void setShijizhifuPrice(String shijizhifuPrice) {
		this.shijizhifuPrice = shijizhifuPrice;
	}

	public String getShouruPrice() {
		return shouruPrice;
	}

	public void setShouruPrice(String shouruPrice) {
		this.shouruPrice = shouruPrice;
	}

	public String getTotalPrice() {
		return totalPrice;
	}

	public void setTotalPrice(String totalPrice) {
		this.totalPrice = totalPrice;
	}

	public String getXianqu() {
		return xianqu;
	}

	public void setXianqu(String xianqu) {
		this.xianqu = xianqu;
	}

	public String getXianquPrice() {
		return xianquPrice;
	}

	public void setXianquPrice(String xianquPrice) {
		this.xianquPrice = xianquPrice;
	}

	public String getXianquShijiPrice() {
		return xianquShijiPrice;
	}

	public void setXianquShijiPrice(String xianquShijiPrice) {
		this.xianquShijiPrice = xianquShijiPrice;
	}

	public String getXqcode() {
		return xqcode;
	}

	public void setXqcode(String xqcode) {
		this.xqcode = xqcode;
	}

	public String getYushuPrice() {
		return yushuPrice;
	}

	public void setYushuPrice(String yushuPrice) {
		this.yushuPrice = yushuPrice;
	}

	/**
	 * Apart from xianqu and xqcode, zijin is the only field without the Price suffix. Like the
	 * rest, it is returned exactly as set.
	 */
	public String getZijin() {
		return zijin;
	}

	public void setZijin(String zijin) {
		this.zijin = zijin;
	}
}
