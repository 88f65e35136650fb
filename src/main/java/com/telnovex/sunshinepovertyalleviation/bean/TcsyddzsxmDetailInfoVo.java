/*
 * Carries one detailed record: 34 text fields plus two lists, one of XmbfzInfoVo and one of
 * ZjsyBean entries. It is set either all at once through the 36-argument constructor or field by
 * field through setters after the no-argument constructor. Every value is kept exactly as given,
 * with no parsing, trimming, checking or copying, so fields such as sjje or qtje stay text and any
 * null stays null. toString renders all 36 members and uses each list's own toString for the
 * nested entries.
 */
package com.telnovex.sunshinepovertyalleviation.bean;

import java.util.ArrayList;

public class TcsyddzsxmDetailInfoVo {
	/**
	 * All scalar fields are String; an instance from the no-argument constructor has every one of
	 * them null until its setter runs.
	 */
	private String id,xmbh,xmmc,zynr,sszt,ssdd,kgsj,jhjgsj,lczt,xmjz,sjsy,sjfpnh,xmlx,xmmcbg,zynrbg,ssztbg,ssddbg,
				xmycbh,nsy,jzfpbfzjsy,fphs,pgfx,xmyxqkfx,sjje,shijje,xqptje,qtje,zc,yt,czwt,nd,jd,sssjytxf,bz;
	/**
	 * Held by reference: getXmbfz returns the same list object that was passed in, so edits made
	 * through either side are shared.
	 */
	private ArrayList<XmbfzInfoVo> xmbfz;
	/**
	 * Follows the same sharing rule as xmbfz; a null list is stored as is, and toString prints it
	 * as null.
	 */
	private ArrayList<ZjsyBean> zjsylist;
	
	
	/**
	 * The accessors for sssjytxf, bz, xmycbh, xmmcbg, zynrbg, ssztbg, ssddbg and xmlx sit above
	 * the constructors, apart from the rest, but work like every other plain getter and setter
	 * here.
	 */
	public String getSssjytxf() {
		return sssjytxf;
	}


	public void setSssjytxf(String sssjytxf) {
		this.sssjytxf = sssjytxf;
	}


	public String getBz() {
		return bz;
	}


	public void setBz(String bz) {
		this.bz = bz;
	}


	public String getXmycbh() {
		return xmycbh;
	}


	public void setXmycbh(String xmycbh) {
		this.xmycbh = xmycbh;
	}


	public String getXmmcbg() {
		return xmmcbg;
	}


	public void setXmmcbg(String xmmcbg) {
		this.xmmcbg = xmmcbg;
	}


	public String getZynrbg() {
		return zynrbg;
	}


	public void setZynrbg(String zynrbg) {
		this.zynrbg = zynrbg;
	}


	public String getSsztbg() {
		return ssztbg;
	}


	public void setSsztbg(String ssztbg) {
		this.ssztbg = ssztbg;
	}


	public String getSsddbg() {
		return ssddbg;
	}


	public void setSsddbg(String ssddbg) {
		this.ssddbg = ssddbg;
	}


	public String getXmlx() {
		return xmlx;
	}


	public void setXmlx(String xmlx) {
		this.xmlx = xmlx;
	}


	/**
	 * Leaves every member null, so a caller that builds the object this way must set each field it
	 * later reads.
	 */
	public TcsyddzsxmDetailInfoVo(){
		
	}
	
	/**
	 * Arguments are positional: the first 32 strings follow the field declaration order through
	 * jd, then come the two lists, then sssjytxf and bz. Because 34 of the 36 parameters are
	 * String, a swapped pair compiles without complaint and lands in the wrong field, so check
	 * every call site against this signature when adding or moving a parameter.
	 */
	public TcsyddzsxmDetailInfoVo(String id, String xmbh,String xmmc,String zynr,
			String sszt,String ssdd,String kgsj,String jhjgsj,String lczt,
			String xmjz,String sjsy,String sjfpnh,String xmlx,String xmmcbg,String zynrbg,String ssztbg,String ssddbg,
			String xmycbh,String nsy,String jzfpbfzjsy,String fphs,
			String pgfx,String xmyxqkfx,String sjje,String shijje,
			String xqptje,String qtje,String zc,String yt,String czwt,String nd,String jd,
			ArrayList<XmbfzInfoVo> xmbfz,ArrayList<ZjsyBean> zjsylist,String sssjytxf,String bz) {
		super();
		this.id = id;
		this.xmbh=xmbh;
		this.xmmc = xmmc;
		this.zynr = zynr;
		this.sszt = sszt;
		this.ssdd = ssdd;
		this.kgsj = kgsj;
		this.jhjgsj = jhjgsj;
		this.lczt = lczt;
		this.xmjz = xmjz;
		this.sjsy = sjsy;
		this.sjfpnh = sjfpnh;
		this.xmlx = xmlx;
		this.xmmcbg = xmmcbg;
		this.zynrbg = zynrbg;
		this.ssztbg = ssztbg;
		this.ssddbg = ssddbg;
		this.xmycbh = xmycbh;
		this.nsy = nsy;
		this.jzfpbfzjsy = jzfpbfzjsy;
		this.fphs = fphs;
		this.pgfx = pgfx;
		this.xmyxqkfx = xmyxqkfx;
		this.sjje = sjje;
		this.shijje = shijje;
		this.xqptje = xqptje;
		this.qtje = qtje;
		this.zc = zc;
		this.yt = yt;
		this.czwt = czwt;
		this.nd = nd;
		this.jd = jd;
		// Both lists are assigned, not copied, so from here on the caller and this object share
		// them.
		this.xmbfz = xmbfz;
		this.zjsylist = zjsylist;
		this.sssjytxf = sssjytxf;
		this.bz = bz;
	}
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getXmbh() {
		return xmbh;
	}
	public void setXmbh(String xmbh) {
		this.xmbh = xmbh;
	}
	public String getXmmc() {
		return xmmc;
	}
	public void setXmmc(String xmmc) {
		this.xmmc = xmmc;
	}
	public String getZynr() {
		return zynr;
	}
	public void setZynr(String zynr) {
		this.zynr = zynr;
	}
	public String getSszt() {
		return sszt;
	}
	public void setSszt(String sszt) {
		this.sszt = sszt;
	}
	public String getSsdd() {
		return ssdd;
	}
	public void setSsdd(String ssdd) {
		this.ssdd = ssdd;
	}
	public String getKgsj() {
		return kgsj;
	}
	public void setKgsj(String kgsj) {
		this.kgsj = kgsj;
	}
	public String getJhjgsj() {
		return jhjgsj;
	}
	public void setJhjgsj(String jhjgsj) {
		this.jhjgsj = jhjgsj;
	}
	public String getLczt() {
		return lczt;
	}
	public void setLczt(String lczt) {
		this.lczt = lczt;
	}
	public String getXmjz() {
		return xmjz;
	}
	public void setXmjz(String xmjz) {
		this.xmjz = xmjz;
	}
	public String getSjsy() {
		return sjsy;
	}
	public void setSjsy(String sjsy) {
		this.sjsy = sjsy;
	}
	public String getSjfpnh() {
		return sjfpnh;
	}
	public void setSjfpnh(String sjfpnh) {
		this.sjfpnh = sjfpnh;
	}
	public String getNsy() {
		return nsy;
	}
	public void setNsy(String nsy) {
		this.nsy = nsy;
	}
	public String getJzfpbfzjsy() {
		return jzfpbfzjsy;
	}
	public void setJzfpbfzjsy(String jzfpbfzjsy) {
		this.jzfpbfzjsy = jzfpbfzjsy;
	}
	public String getFphs() {
		return fphs;
	}
	public void setFphs(String fphs) {
		this.fphs = fphs;
	}
	public String getPgfx() {
		return pgfx;
	}
	public void setPgfx(String pgfx) {
		this.pgfx = pgfx;
	}
	public String getXmyxqkfx() {
		return xmyxqkfx;
	}
	public void setXmyxqkfx(String xmyxqkfx) {
		this.xmyxqkfx = xmyxqkfx;
	}
	public String getSjje() {
		return sjje;
	}
	public void setSjje(String sjje) {
		this.sjje = sjje;
	}
	public String getShijje() {
		return shijje;
	}
	public void setShijje(String shijje) {
		this.shijje = shijje;
	}
	public String getXqptje() {
		return xqptje;
	}
	public void setXqptje(String xqptje) {
		this.xqptje = xqptje;
	}
	public String getQtje() {
		return qtje;
	}
	public void setQtje(String qtje) {
		this.qtje = qtje;
	}
	public String getZc() {
		return zc;
	}
	public void setZc(String zc) {
		this.zc = zc;
	}
	public String getYt() {
		return yt;
	}
	public void setYt(String yt) {
		this.yt = yt;
	}
	public String getCzwt() {
		return czwt;
	}
	public void setCzwt(String czwt) {
		this.czwt = czwt;
	}
	public String getNd() {
		return nd;
	}
	public void setNd(String nd) {
		this.nd = nd;
	}
	public String getJd() {
		return jd;
	}
	public void setJd(String jd) {
		this.jd = jd;
	}
	/**
	 * Returns the stored list itself, which is null if the constructor or setter received null, so
	 * callers need a null check before iterating.
	 */
	public ArrayList<XmbfzInfoVo> getXmbfz() {
		return xmbfz;
	}
	public void setXmbfz(ArrayList<XmbfzInfoVo> xmbfz) {
		this.xmbfz = xmbfz;
	}
	public ArrayList<ZjsyBean> getZjsylist() {
		return zjsylist;
	}
	public void setZjsylist(ArrayList<ZjsyBean> zjsylist) {
		this.zjsylist = zjsylist;
	}


	/**
	 * Prints members in constructor order rather than declaration order, so the lists appear
	 * before sssjytxf and bz; null fields print as the word null.
	 */
	@Override
	public String toString() {
		return "TcsyddzsxmDetailInfoVo [id=" + id + ", xmbh=" + xmbh
				+ ", xmmc=" + xmmc + ", zynr=" + zynr + ", sszt=" + sszt
				+ ", ssdd=" + ssdd + ", kgsj=" + kgsj + ", jhjgsj=" + jhjgsj
				+ ", lczt=" + lczt + ", xmjz=" + xmjz + ", sjsy=" + sjsy
				+ ", sjfpnh=" + sjfpnh + ", xmlx=" + xmlx + ", xmmcbg="
				+ xmmcbg + ", zynrbg=" + zynrbg + ", ssztbg=" + ssztbg
				+ ", ssddbg=" + ssddbg + ", xmycbh=" + xmycbh + ", nsy=" + nsy
				+ ", jzfpbfzjsy=" + jzfpbfzjsy + ", fphs=" + fphs + ", pgfx="
				+ pgfx + ", xmyxqkfx=" + xmyxqkfx + ", sjje=" + sjje
				+ ", shijje=" + shijje + ", xqptje=" + xqptje + ", qtje=" + qtje
				+ ", zc=" + zc + ", yt=" + yt + ", czwt=" + czwt + ", nd=" + nd
				+ ", jd=" + jd + ", xmbfz=" + xmbfz + ", zjsylist=" + zjsylist
				+ ", sssjytxf=" + sssjytxf + ", bz=" + bz + "]";
	}


		
}
