/*
 * Large flat record: mostly String fields, nine int fields and two ArrayList fields (XmInfoVo and
 * Zjsyqk elements). There is no logic beyond accessors, and each setter stores its argument as
 * given, so no value is validated, converted or tied to any other field. String fields stay null
 * and int fields stay 0 until set. Callers reading a field must therefore allow for null text and
 * for 0 that may mean never set.
 */
package com.telnovex.sunshinepovertyalleviation.bean;

import java.util.ArrayList;

public class JjbrcxxInfoVoBean {

	/**
	 * bfdy, bfdylxfs and bfdyzw share a stem but are independent fields. Setting one never fills
	 * the others, and the same holds for the bfzfzz, bfzz and lly groups.
	 */
	private String bfdy;
	private String bfdylxfs;
	private String bfdyzw;
	private String bfqtdw;
	private String bfwz;
	private String bfzfzz;
	private String bfzfzzlxfs;
	private String bfzfzzzw;
	private String bfzj;
	private String bfzz;
	private String bfzzlxfs;
	private String bfzzzw;
	/**
	 * cbh, pkcbh, xiangzbh and xianqbh are kept as plain Strings. Any leading zeros or formatting
	 * in the text survive because nothing parses them as numbers.
	 */
	private String cbh;
	/**
	 * cmzhs, cmzrs and crs are primitive ints. A missing value reads as 0, null cannot be stored,
	 * and setters accept any int, including negatives.
	 */
	private int cmzhs;
	private int cmzrs;
	private int crs;
	private String cunm;
	private String cytpjhjxq;
	private String cytptjcs;
	/**
	 * dsrnhs and dsrrks are ints like the counters above. An unset value reads as 0 and cannot be
	 * told apart from a real 0.
	 */
	private int dsrnhs;
	private int dsrrks;
	private String jjzkfx;
	private String jxbfcs;
	private String lly;
	private String llydw;
	private String llylxfs;
	private String llyzw;
	private String lx;
	private String pkcbh;
	private String pkcd;
	/**
	 * The qn* fields are Strings even where they may carry numbers. Arithmetic on them needs
	 * parsing that handles null, empty or non-numeric text.
	 */
	private String qnnjtsr;
	private String qnqtsr;
	private String qnsjjfbsr;
	private String qntzsy;
	private String qnzjjysr;
	/**
	 * qrs, srs, xrs and zrs are ints too. Their setters store any int unchecked, and the getters
	 * return 0 when never set.
	 */
	private int qrs;
	private String qtbfll;
	private String qtcs;
	private String qtsr;
	private String qtsrly;
	private String sjbfdw;
	private String sjjfbsr;
	private String srmx;
	private int srs;
	private String stbzdw;
	/**
	 * time is kept as raw text with no date parsing. Its format is whatever the setter received.
	 */
	private String time;
	private String tpjh;
	private String tpnd;
	private String tpyear;
	private String tzsy;
	private String wzzhzj;
	private String xiangzbh;
	private String xiangzmc;
	private String xianqbh;
	private String xianqmc;
	private String xmssjgzjzqk;
	/**
	 * xmxx has a getter but no declared setter, so no method in this class assigns it, and getXmxx
	 * returns null by default.
	 */
	private ArrayList<XmInfoVo> xmxx;
	private String xqbfbm;
	private String xqbfbmlxfs;
	private String xqbfbmzyfzr;
	private String xqstbzbfrylxfs;
	private String xqstbzbfryxm;
	private String xqstbzbfryzw;
	private int xrs;
	private String xzstbzbfrylxfs;
	private String xzstbzbfryxm;
	private String xzstbzbfryzw;
	private String xzstbzdw;
	private String yjjtsr;
	private String zj;
	private String zjjyxsr;
	/**
	 * zjsyqk holds Zjsyqk entries and is null until setZjsyqk is called.
	 */
	private ArrayList<Zjsyqk> zjsyqk;
	private int zrs;
	/**
	 * The cwfdry* and flyzry* fields each have their own setter. Setting one leaves the rest of
	 * its group unchanged.
	 */
	private String cwfdrydw;
	private String cwfdrylxfs;
	private String cwfdryxm;
	private String cwfdryzw;
	private String flyzrydw;
	private String flyzrylxfs;
	private String flyzryxm;
	private String flyzryzw;
	private String fqnd;
	private String jd;
	private String njtsr;
	private String qkfx;
	private String user;

	public String getBfdy() {
		return bfdy;
	}

	public void setBfdy(String bfdy) {
		this.bfdy = bfdy;
	}

	public String getBfdylxfs() {
		return bfdylxfs;
	}

	public void setBfdylxfs(String bfdylxfs) {
		this.bfdylxfs = bfdylxfs;
	}

	public String getBfdyzw() {
		return bfdyzw;
	}

	public void setBfdyzw(String bfdyzw) {
		this.bfdyzw = bfdyzw;
	}

	public String getBfqtdw() {
		return bfqtdw;
	}

	public void setBfqtdw(String bfqtdw) {
		this.bfqtdw = bfqtdw;
	}

	public String getBfwz() {
		return bfwz;
	}

	public void setBfwz(String bfwz) {
		this.bfwz = bfwz;
	}

	public String getBfzfzz() {
		return bfzfzz;
	}

	public void setBfzfzz(String bfzfzz) {
		this.bfzfzz = bfzfzz;
	}

	public String getBfzfzzlxfs() {
		return bfzfzzlxfs;
	}

	public void setBfzfzzlxfs(String bfzfzzlxfs) {
		this.bfzfzzlxfs = bfzfzzlxfs;
	}

	public String getBfzfzzzw() {
		return bfzfzzzw;
	}

	public void setBfzfzzzw(String bfzfzzzw) {
		this.bfzfzzzw = bfzfzzzw;
	}

	public String getBfzj() {
		return bfzj;
	}

	public void setBfzj(String bfzj) {
		this.bfzj = bfzj;
	}

	public String getBfzz() {
		return bfzz;
	}

	public void setBfzz(String bfzz) {
		this.bfzz = bfzz;
	}

	public String getBfzzlxfs() {
		return bfzzlxfs;
	}

	public void setBfzzlxfs(String bfzzlxfs) {
		this.bfzzlxfs = bfzzlxfs;
	}

	public String getBfzzzw() {
		return bfzzzw;
	}

	public void setBfzzzw(String bfzzzw) {
		this.bfzzzw = bfzzzw;
	}

	public String getCbh() {
		return cbh;
	}

	public void setCbh(String cbh) {
		this.cbh = cbh;
	}

	/**
	 * Returns the stored primitive, 0 if setCmzhs was never called.
	 */
	public int getCmzhs() {
		return cmzhs;
	}

	public void setCmzhs(int cmzhs) {
		this.cmzhs = cmzhs;
	}

	public int getCmzrs() {
		return cmzrs;
	}

	public void setCmzrs(int cmzrs) {
		this.cmzrs = cmzrs;
	}

	public int getCrs() {
		return crs;
	}

	public void setCrs(int crs) {
		this.crs = crs;
	}

	public String getCunm() {
		return cunm;
	}

	public void setCunm(String cunm) {
		this.cunm = cunm;
	}

	public String getCytpjhjxq() {
		return cytpjhjxq;
	}

	public void setCytpjhjxq(String cytpjhjxq) {
		this.cytpjhjxq = cytpjhjxq;
	}

	public String getCytptjcs() {
		return cytptjcs;
	}

	public void setCytptjcs(String cytptjcs) {
		this.cytptjcs = cytptjcs;
	}

	public int getDsrnhs() {
		return dsrnhs;
	}

	public void setDsrnhs(int dsrnhs) {
		this.dsrnhs = dsrnhs;
	}

	public int getDsrrks() {
		return dsrrks;
	}

	public void setDsrrks(int dsrrks) {
		this.dsrrks = dsrrks;
	}

	public String getJjzkfx() {
		return jjzkfx;
	}

	public void setJjzkfx(String jjzkfx) {
		this.jjzkfx = jjzkfx;
	}

	public String getJxbfcs() {
		return jxbfcs;
	}

	public void setJxbfcs(String jxbfcs) {
		this.jxbfcs = jxbfcs;
	}

	public String getLly() {
		return lly;
	}

	public void setLly(String lly) {
		this.lly = lly;
	}

	public String getLlydw() {
		return llydw;
	}

	public void setLlydw(String llydw) {
		this.llydw = llydw;
	}

	public String getLlylxfs() {
		return llylxfs;
	}

	public void setLlylxfs(String llylxfs) {
		this.llylxfs = llylxfs;
	}

	public String getLlyzw() {
		return llyzw;
	}

	public void setLlyzw(String llyzw) {
		this.llyzw = llyzw;
	}

	public String getLx() {
		return lx;
	}

	public void setLx(String lx) {
		this.lx = lx;
	}

	public String getPkcbh() {
		return pkcbh;
	}

	public void setPkcbh(String pkcbh) {
		this.pkcbh = pkcbh;
	}

	public String getPkcd() {
		return pkcd;
	}

	public void setPkcd(String pkcd) {
		this.pkcd = pkcd;
	}

	public String getQnnjtsr() {
		return qnnjtsr;
	}

	public void setQnnjtsr(String qnnjtsr) {
		this.qnnjtsr = qnnjtsr;
	}

	public String getQnqtsr() {
		return qnqtsr;
	}

	public void setQnqtsr(String qnqtsr) {
		this.qnqtsr = qnqtsr;
	}

	public String getQnsjjfbsr() {
		return qnsjjfbsr;
	}

	public void setQnsjjfbsr(String qnsjjfbsr) {
		this.qnsjjfbsr = qnsjjfbsr;
	}

	public String getQntzsy() {
		return qntzsy;
	}

	public void setQntzsy(String qntzsy) {
		this.qntzsy = qntzsy;
	}

	public String getQnzjjysr() {
		return qnzjjysr;
	}

	public void setQnzjjysr(String qnzjjysr) {
		this.qnzjjysr = qnzjjysr;
	}

	public int getQrs() {
		return qrs;
	}

	public void setQrs(int qrs) {
		this.qrs = qrs;
	}

	public String getQtbfll() {
		return qtbfll;
	}

	public void setQtbfll(String qtbfll) {
		this.qtbfll = qtbfll;
	}

	public String getQtcs() {
		return qtcs;
	}

	public void setQtcs(String qtcs) {
		this.qtcs = qtcs;
	}

	public String getQtsr() {
		return qtsr;
	}

	public void setQtsr(String qtsr) {
		this.qtsr = qtsr;
	}

	public String getQtsrly() {
		return qtsrly;
	}

	public void setQtsrly(String qtsrly) {
		this.qtsrly = qtsrly;
	}

	public String getSjbfdw() {
		return sjbfdw;
	}

	public void setSjbfdw(String sjbfdw) {
		this.sjbfdw = sjbfdw;
	}

	public String getSjjfbsr() {
		return sjjfbsr;
	}

	public void setSjjfbsr(String sjjfbsr) {
		this.sjjfbsr = sjjfbsr;
	}

	public String getSrmx() {
		return srmx;
	}

	public void setSrmx(String srmx) {
		this.srmx = srmx;
	}

	public int getSrs() {
		return srs;
	}

	public void setSrs(int srs) {
		this.srs = srs;
	}

	public String getStbzdw() {
		return stbzdw;
	}

	public void setStbzdw(String stbzdw) {
		this.stbzdw = stbzdw;
	}

	/**
	 * Returns time exactly as set, with no reformatting, or null if never set.
	 */
	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getTpjh() {
		return tpjh;
	}

	public void setTpjh(String tpjh) {
		this.tpjh = tpjh;
	}

	public String getTpnd() {
		return tpnd;
	}

	public void setTpnd(String tpnd) {
		this.tpnd = tpnd;
	}

	public String getTpyear() {
		return tpyear;
	}

	public void setTpyear(String tpyear) {
		this.tpyear = tpyear;
	}

	public String getTzsy() {
		return tzsy;
	}

	public void setTzsy(String tzsy) {
		this.tzsy = tzsy;
	}

	public String getWzzhzj() {
		return wzzhzj;
	}

	public void setWzzhzj(String wzzhzj) {
		this.wzzhzj = wzzhzj;
	}

	public String getXiangzbh() {
		return xiangzbh;
	}

	public void setXiangzbh(String xiangzbh) {
		this.xiangzbh = xiangzbh;
	}

	public String getXiangzmc() {
		return xiangzmc;
	}

	public void setXiangzmc(String xiangzmc) {
		this.xiangzmc = xiangzmc;
	}

	public String getXianqbh() {
		return xianqbh;
	}

	public void setXianqbh(String xianqbh) {
		this.xianqbh = xianqbh;
	}

	public String getXianqmc() {
		return xianqmc;
	}

	public void setXianqmc(String xianqmc) {
		this.xianqmc = xianqmc;
	}

	public String getXmssjgzjzqk() {
		return xmssjgzjzqk;
	}

	public void setXmssjgzjzqk(String xmssjgzjzqk) {
		this.xmssjgzjzqk = xmssjgzjzqk;
	}

	/**
	 * Returns the stored list instance itself, not a copy, so adding to it changes this bean. It
	 * is null while the field is unassigned.
	 */
	public ArrayList<XmInfoVo> getXmxx() {
		return xmxx;
	}

	public String getXqbfbm() {
		return xqbfbm;
	}

	public void setXqbfbm(String xqbfbm) {
		this.xqbfbm = xqbfbm;
	}

	public String getXqbfbmlxfs() {
		return xqbfbmlxfs;
	}

	public void setXqbfbmlxfs(String xqbfbmlxfs) {
		this.xqbfbmlxfs = xqbfbmlxfs;
	}

	public String getXqbfbmzyfzr() {
		return xqbfbmzyfzr;
	}

	public void setXqbfbmzyfzr(String xqbfbmzyfzr) {
		this.xqbfbmzyfzr = xqbfbmzyfzr;
	}

	public String getXqstbzbfrylxfs() {
		return xqstbzbfrylxfs;
	}

	public void setXqstbzbfrylxfs(String xqstbzbfrylxfs) {
		this.xqstbzbfrylxfs = xqstbzbfrylxfs;
	}

	public String getXqstbzbfryxm() {
		return xqstbzbfryxm;
	}

	public void setXqstbzbfryxm(String xqstbzbfryxm) {
		this.xqstbzbfryxm = xqstbzbfryxm;
	}

	public String getXqstbzbfryzw() {
		return xqstbzbfryzw;
	}

	public void setXqstbzbfryzw(String xqstbzbfryzw) {
		this.xqstbzbfryzw = xqstbzbfryzw;
	}

	public int getXrs() {
		return xrs;
	}

	public void setXrs(int xrs) {
		this.xrs = xrs;
	}

	public String getXzstbzbfrylxfs() {
		return xzstbzbfrylxfs;
	}

	public void setXzstbzbfrylxfs(String xzstbzbfrylxfs) {
		this.xzstbzbfrylxfs = xzstbzbfrylxfs;
	}

	public String getXzstbzbfryxm() {
		return xzstbzbfryxm;
	}

	public void setXzstbzbfryxm(String xzstbzbfryxm) {
		this.xzstbzbfryxm = xzstbzbfryxm;
	}

	public String getXzstbzbfryzw() {
		return xzstbzbfryzw;
	}

	public void setXzstbzbfryzw(String xzstbzbfryzw) {
		this.xzstbzbfryzw = xzstbzbfryzw;
	}

	public String getXzstbzdw() {
		return xzstbzdw;
	}

	public void setXzstbzdw(String xzstbzdw) {
		this.xzstbzdw = xzstbzdw;
	}

	public String getYjjtsr() {
		return yjjtsr;
	}

	public void setYjjtsr(String yjjtsr) {
		this.yjjtsr = yjjtsr;
	}

	public String getZj() {
		return zj;
	}

	public void setZj(String zj) {
		this.zj = zj;
	}

	public String getZjjyxsr() {
		return zjjyxsr;
	}

	public void setZjjyxsr(String zjjyxsr) {
		this.zjjyxsr = zjjyxsr;
	}

	/**
	 * Returns the same list object passed to setZjsyqk, so edits through it change this bean's
	 * data.
	 */
	public ArrayList<Zjsyqk> getZjsyqk() {
		return zjsyqk;
	}

	/**
	 * Keeps the caller's list instance, so later changes the caller makes to that list also show
	 * through getZjsyqk.
	 */
	public void setZjsyqk(ArrayList<Zjsyqk> zjsyqk) {
		this.zjsyqk = zjsyqk;
	}

	public int getZrs() {
		return zrs;
	}

	public void setZrs(int zrs) {
		this.zrs = zrs;
	}

	public void setCwfdrydw(String cwfdrydw) {
		this.cwfdrydw = cwfdrydw;
	}

	public void setCwfdrylxfs(String cwfdrylxfs) {
		this.cwfdrylxfs = cwfdrylxfs;
	}

	public void setCwfdryxm(String cwfdryxm) {
		this.cwfdryxm = cwfdryxm;
	}

	public void setCwfdryzw(String cwfdryzw) {
		this.cwfdryzw = cwfdryzw;
	}

	public void setFlyzrydw(String flyzrydw) {
		this.flyzrydw = flyzrydw;
	}

	public void setFlyzrylxfs(String flyzrylxfs) {
		this.flyzrylxfs = flyzrylxfs;
	}

	public void setFlyzryxm(String flyzryxm) {
		this.flyzryxm = flyzryxm;
	}

	public void setFlyzryzw(String flyzryzw) {
		this.flyzryzw = flyzryzw;
	}

	public void setFqnd(String fqnd) {
		this.fqnd = fqnd;
	}

	public void setJd(String jd) {
		this.jd = jd;
	}

	public void setNjtsr(String njtsr) {
		this.njtsr = njtsr;
	}

	public void setQkfx(String qkfx) {
		this.qkfx = qkfx;
	}

	public void setUser(String user) {
		this.user = user;
	}
}
