/*
 * Holds one household registration record as a mutable data carrier. It keeps identifying text,
 * the income figures grouped under the Chinese headings, photo and position text, and several
 * child lists of other bean types. Every scalar field is a String, so amounts such as the yearly
 * income figures are stored as text, and no method here parses, totals, rounds or checks them.
 * Data enters in one of two ways: the no-argument constructor followed by setters, or the long
 * constructor all at once. It leaves through the getters or through toString. No method reads one
 * field to compute another, so any agreement between related figures is up to the code that fills
 * the bean.
 */
package com.telnovex.sunshinepovertyalleviation.bean;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * No equals or hashCode is declared, so two instances with identical contents are still different
 * keys in a HashMap or HashSet. The class also declares no interfaces.
 */
public class RegisterInfoBean {

	/**
	 * With the no-argument constructor this and every other String field starts as null. Nothing
	 * here trims, validates or defaults a value, so an empty string and null stay distinct.
	 */
	private String cbh;// 册本号
	private String pkhbh;// 贫困户编号
	/**
	 * xq, xz and cj are three independent strings. No setter checks that one is consistent with
	 * another, so callers must set them together if they belong together.
	 */
	private String xq;
	private String xz;
	private String cj;
	private String hzxm;
	private String sfzh;
	private String jtrk;
	private String lxfs;
	private String pkhsx;
	private String zpyy;
	private String bz;//备注
	//1是符合，0为不符合
	private String isAccord;
	/**
	 * Set only through its setter or the long constructor. It is printed by toString like every
	 * other field but is read by no other method here.
	 */
	private String appYjxxId2;
	/**
	 * Starts as an empty list, so a bean built with the no-argument constructor can be appended to
	 * at once. The long constructor and setMfamilylist replace this reference, and passing null
	 * there leaves the field null. After that, getMfamilylist().add(...) throws
	 * NullPointerException.
	 */
	private ArrayList<FamilyInfoBean> mfamilylist=new ArrayList<FamilyInfoBean>();
	
	private String xjzd;	//相对贫困户状态
//	用户信息
	private String bfrbh;//'办访人编号',
	private String bfxm;
	private String bfdw;//'办访单位',
	private String bfzw;//'办访职务',
	private String bflxfs;//'办访联系电话',
	private String fpxedk;//非建档立卡贫困户是否有要求享受的扶贫小额贷款',
	private String csgywz;//非建档立卡贫困户是否有要求重点解决的突出问题'
	private String bfqt;
//年年有变的数据
	private String jnyljtsr;//'19年度家庭年收入填13780.00格式',
	/**
	 * No code here divides anything. With a household figure of "13780.00" and two people, the
	 * caller must work out and store "6890.00" itself. Changing jnyljtsr later does not update
	 * this field.
	 */
	private String jnylrjsr;//19年度家庭成员人均年收入填13780.00格式'和家庭年收入区别是，比如只有两个人，人均收入，除以2',
	private String yjqnjtsr;
	private String yjqnrjsr;
	private String jyxsr;//'年初预期,家庭今年收入',
//	家庭收入来源项目分类
	private String sdm;
	private String sdy;
	private String xmm;
	private String xmy;
	private String ymm;
	private String ymy;
	private String qtm;
	private String qty;
	private String jz;
	private String jy;
	private String zt;
	private String zy;
	private String yz;
	private String yy;
	private String qtz;
	private String qtzy;
//	产业就业收入
	private String cjtjjxmsyfp;
	private String ddzsxmsyfp;
	private String zjdhxmsy;
	private String shjjhbz;
	private String zcxscbtsr;
	private String jyzzsr;
	private String csjz;
	//是否符合实际
	private String isMatchActual;
	//说明
	private String incomeRemark;
	/**
	 * In the long constructor these three arguments come right after isMatchActual and
	 * incomeRemark. Swapping any two adjacent String arguments still compiles and silently puts
	 * each value in the wrong field.
	 */
	private String zzyqtsr;
	private String gzxsr;
	private String wgqtsr;
//	转移性收入
	private String ccxsr;
	private String lxsr;
	private String hlsr;
	private String lzcbzjsr;
	private String zcczsr;
	private String qtccxsr;
	private String zyxsr;
	
	/**
	 * These are separate fields from the similarly named ones in the earlier group. Each has its
	 * own accessors and constructor argument, and nothing here keeps the two groups in step.
	 */
	private String ddzssyfp;
    private String cjtsyfp;
    private String shjjbz;
    private String zcxscbt;
    private String zcxshbt;
    private String jyzz;

	private String ylj;
	private String bfwwj;
	private String zyxqtsr;
	/**
	 * Stored separately from isMatchActual and incomeRemark. Setting one pair leaves the other
	 * pair as it was.
	 */
	private String zyxsrIsMatchActual;
	private String zyxsrIncomeRemark;
	private String zqtsr;
//    南长区
    private String sdbrc;
    private String shidbrc;
    private String shifpzx;
    private String ncdb;
    
    /**
     * Like the fields just above, each of these is an independent string, set only through its own
     * setter or its position in the long constructor.
     */
    private String ncyljz;
    private String nclsjz;
    private String ncjzjz;
    private String nczlj;
    private String nctkrygy;
    private String grjhrqs;
    private String cjrlxbt;
    private String clcjxsjybt;
    private String ncnybhbt;
    //获得国家补贴收入
    private String yeyzxj;
    private String ywjyzxj;
    private String gzzxj;
    private String zzzxj;
    private String kndxszxj;
    private String ygjy;
    private String etdbjz;
    private String fpzx;
    
    /**
     * These four sit at the end of the group and are passed just before ac07id in the long
     * constructor.
     */
    private String jsrjxm;
    private String gaqsncsjxyxm;
    private String qnjs;
    private String rdwrjjz;
    
    
	private String ac07id;
	
	private String bfwwp;
	private String bfwwpje;
	
	private String nftp;//农房图片
	private String tpbz;//上传图片状态
	private String tpcd;
	private String tpnd;
	private String jxbfcs;
	private String tpjh;
	private String tpniand;
	private String fqnd;
	/**
	 * Starts as an empty list, like mfamilylist. The same rule holds for this and the next list: a
	 * null passed to the setter or constructor replaces the default and makes the getter return
	 * null.
	 */
	private ArrayList<ToTheHomeBean> mtohomelist=new ArrayList<ToTheHomeBean>();//到户标识dhbs
	private ArrayList<WagesInfoBean> mwginfolist = new ArrayList<WagesInfoBean>();
	
	private String jd;//经度
	private String dwdz;//地理位置
	/**
	 * Defaults to an empty list. getImagelist hands out this same instance, so images a caller
	 * adds through it become part of the bean and of toString output.
	 */
	private ArrayList<UrlBean> imagelist=new ArrayList<UrlBean>();
	
    /**
     * Held as text, so no parsing, time zone or format applies here. Sorting beans by this value
     * compares strings, not times, unless the caller parses it first.
     */
    private String  createDate;
    /**
     * gwxq and gwxqName are set independently. Changing gwxq through its setter leaves gwxqName
     * unchanged, so a caller updating one must update the other too; the same holds for pxxq and
     * pxxqName.
     */
    private String gwxq;
    private String pxxq;
    private String gwxqName;
    private String pxxqName;
    /**
     * Both lists hold GWBean, but each default is a separate instance. If the same list is passed
     * to both setters, the two fields share it, and an add through one getter shows up through the
     * other.
     */
    private ArrayList<GWBean> mgwxqlist=new ArrayList<GWBean>();
    private ArrayList<GWBean> mpxxqlist=new ArrayList<GWBean>();
    private String byhid;
    private String remarkForByh;
    private String grxj;
    
    /**
     * Its type is the concrete LinkedList in the getter and setter signatures too, so callers must
     * pass a LinkedList, not just any List. It defaults to an empty one.
     */
    private LinkedList<RdByhbfcsBean> rdbyhCs=new LinkedList<RdByhbfcsBean>();
    
    //增加字段
    private String dbxm;
    private String npclabel;
    private String delegation;
    private String unitandduty;
    private String wechat;
    private String rdsj;
    
    private String zfid;
    
	/**
	 * Unlike the other list getters, this returns null for a bean made with the no-argument
	 * constructor, because mSqlxrList has no initializer. Java allows the field to be declared
	 * after the accessors that use it.
	 */
	public List<SqlxrBean> getmSqlxrList() {
		return mSqlxrList;
	}

	/**
	 * Typed as List, so it accepts any List implementation, unlike the setters typed ArrayList or
	 * LinkedList. The reference is stored as given, not copied.
	 */
	public void setmSqlxrList(List<SqlxrBean> mSqlxrList) {
		this.mSqlxrList = mSqlxrList;
	}

	/**
	 * No default value: it is null until setmSqlxrList or the long constructor supplies a list.
	 */
	private List<SqlxrBean> mSqlxrList;

	/**
	 * Leaves every String field and mSqlxrList null. The field initializers still give the seven
	 * other list fields fresh empty instances before this empty body runs.
	 */
	public RegisterInfoBean() {
	}
    
	public String getBfwwp() {
		return bfwwp;
	}

	public void setBfwwp(String bfwwp) {
		this.bfwwp = bfwwp;
	}

	public String getBfwwpje() {
		return bfwwpje;
	}

	public void setBfwwpje(String bfwwpje) {
		this.bfwwpje = bfwwpje;
	}

	public String getNftp() {
		return nftp;
	}

	public void setNftp(String nftp) {
		this.nftp = nftp;
	}

	public String getTpbz() {
		return tpbz;
	}

	public void setTpbz(String tpbz) {
		this.tpbz = tpbz;
	}

	public String getXjzd() {
		return xjzd;
	}

	public void setXjzd(String xjzd) {
		this.xjzd = xjzd;
	}

	public String getByhid() {
		return byhid;
	}

	public void setByhid(String byhid) {
		this.byhid = byhid;
	}

	public String getRemarkForByh() {
		return remarkForByh;
	}

	public void setRemarkForByh(String remarkForByh) {
		this.remarkForByh = remarkForByh;
	}

	/**
	 * Returns the stored text as is. It may be null, and it is not limited to the two values
	 * described at the field.
	 */
	public String getIsAccord() {
		return isAccord;
	}

	/**
	 * Accepts any string, including "", "true" or null. Nothing here enforces the 1/0 convention,
	 * so a caller that compares with "1" must handle every other value itself.
	 */
	public void setIsAccord(String isAccord) {
		this.isAccord = isAccord;
	}

	public String getGrxj() {
		return grxj;
	}

	public void setGrxj(String grxj) {
		this.grxj = grxj;
	}

	/**
	 * Returns the live list, not a copy. A caller that adds or removes entries changes this bean
	 * directly, and the change also appears in toString.
	 */
	public LinkedList<RdByhbfcsBean> getRdbyhCs() {
		return rdbyhCs;
	}

	/**
	 * Replaces the reference outright. The previous list is dropped from this bean, and the
	 * caller's list becomes shared with it.
	 */
	public void setRdbyhCs(LinkedList<RdByhbfcsBean> rdbyhCs) {
		this.rdbyhCs = rdbyhCs;
	}

	public String getDbxm() {
		return dbxm;
	}

	public void setDbxm(String dbxm) {
		this.dbxm = dbxm;
	}

	public String getNpclabel() {
		return npclabel;
	}

	public void setNpclabel(String npclabel) {
		this.npclabel = npclabel;
	}

	public String getDelegation() {
		return delegation;
	}

	public void setDelegation(String delegation) {
		this.delegation = delegation;
	}

	public String getUnitandduty() {
		return unitandduty;
	}

	public void setUnitandduty(String unitandduty) {
		this.unitandduty = unitandduty;
	}

	public String getWechat() {
		return wechat;
	}

	public void setWechat(String wechat) {
		this.wechat = wechat;
	}

	public String getRdsj() {
		return rdsj;
	}

	public void setRdsj(String rdsj) {
		this.rdsj = rdsj;
	}

	public String getZfid() {
		return zfid;
	}

	public void setZfid(String zfid) {
		this.zfid = zfid;
	}

	/**
	 * Returns the bean's own list, so sorting or clearing the result changes the bean.
	 */
	public ArrayList<GWBean> getMgwxqlist() {
		return mgwxqlist;
	}

	public void setMgwxqlist(ArrayList<GWBean> mgwxqlist) {
		this.mgwxqlist = mgwxqlist;
	}

	/**
	 * The matching setter is declared much further down. Accessor pairs here follow neither field
	 * order nor any grouping, so search by name rather than by position.
	 */
	public String getIsMatchActual() {
		return isMatchActual;
	}

	public String getZyxsrIsMatchActual() {
		return zyxsrIsMatchActual;
	}

	public void setZyxsrIsMatchActual(String zyxsrIsMatchActual) {
		this.zyxsrIsMatchActual = zyxsrIsMatchActual;
	}

	/**
	 * Its setter also sits far below. Both only copy the reference, with no check.
	 */
	public String getZyxsrIncomeRemark() {
		return zyxsrIncomeRemark;
	}

	public String getSdbrc() {
		return sdbrc;
	}

	public void setSdbrc(String sdbrc) {
		this.sdbrc = sdbrc;
	}

	public String getShidbrc() {
		return shidbrc;
	}

	public void setShidbrc(String shidbrc) {
		this.shidbrc = shidbrc;
	}

	public String getShifpzx() {
		return shifpzx;
	}

	public void setShifpzx(String shifpzx) {
		this.shifpzx = shifpzx;
	}

	public String getNcdb() {
		return ncdb;
	}

	public void setNcdb(String ncdb) {
		this.ncdb = ncdb;
	}

	public String getNcyljz() {
		return ncyljz;
	}

	/**
	 * Placed among the accessors of other fields. Java does not care about member order, so moving
	 * accessors changes nothing at run time.
	 */
	public String getAppYjxxId2() {
		return appYjxxId2;
	}

	public void setAppYjxxId2(String appYjxxId2) {
		this.appYjxxId2 = appYjxxId2;
	}

	public void setNcyljz(String ncyljz) {
		this.ncyljz = ncyljz;
	}

	public String getNclsjz() {
		return nclsjz;
	}

	public void setNclsjz(String nclsjz) {
		this.nclsjz = nclsjz;
	}

	public String getNcjzjz() {
		return ncjzjz;
	}

	public void setNcjzjz(String ncjzjz) {
		this.ncjzjz = ncjzjz;
	}

	public String getNczlj() {
		return nczlj;
	}

	public void setNczlj(String nczlj) {
		this.nczlj = nczlj;
	}

	public String getNctkrygy() {
		return nctkrygy;
	}

	public void setNctkrygy(String nctkrygy) {
		this.nctkrygy = nctkrygy;
	}

	public String getGrjhrqs() {
		return grjhrqs;
	}

	public void setGrjhrqs(String grjhrqs) {
		this.grjhrqs = grjhrqs;
	}

	public String getCjrlxbt() {
		return cjrlxbt;
	}

	public void setCjrlxbt(String cjrlxbt) {
		this.cjrlxbt = cjrlxbt;
	}

	public String getClcjxsjybt() {
		return clcjxsjybt;
	}

	public void setClcjxsjybt(String clcjxsjybt) {
		this.clcjxsjybt = clcjxsjybt;
	}

	public String getNcnybhbt() {
		return ncnybhbt;
	}

	public void setNcnybhbt(String ncnybhbt) {
		this.ncnybhbt = ncnybhbt;
	}

	public String getYeyzxj() {
		return yeyzxj;
	}

	public void setYeyzxj(String yeyzxj) {
		this.yeyzxj = yeyzxj;
	}

	public String getYwjyzxj() {
		return ywjyzxj;
	}

	public void setYwjyzxj(String ywjyzxj) {
		this.ywjyzxj = ywjyzxj;
	}

	public String getGzzxj() {
		return gzzxj;
	}

	public void setGzzxj(String gzzxj) {
		this.gzzxj = gzzxj;
	}

	public String getZzzxj() {
		return zzzxj;
	}

	public void setZzzxj(String zzzxj) {
		this.zzzxj = zzzxj;
	}

	public String getKndxszxj() {
		return kndxszxj;
	}

	public void setKndxszxj(String kndxszxj) {
		this.kndxszxj = kndxszxj;
	}

	public String getYgjy() {
		return ygjy;
	}

	public void setYgjy(String ygjy) {
		this.ygjy = ygjy;
	}

	public String getEtdbjz() {
		return etdbjz;
	}

	public void setEtdbjz(String etdbjz) {
		this.etdbjz = etdbjz;
	}

	public String getFpzx() {
		return fpzx;
	}

	public void setFpzx(String fpzx) {
		this.fpzx = fpzx;
	}

	public String getJsrjxm() {
		return jsrjxm;
	}

	public void setJsrjxm(String jsrjxm) {
		this.jsrjxm = jsrjxm;
	}

	public String getGaqsncsjxyxm() {
		return gaqsncsjxyxm;
	}

	public void setGaqsncsjxyxm(String gaqsncsjxyxm) {
		this.gaqsncsjxyxm = gaqsncsjxyxm;
	}

	public String getQnjs() {
		return qnjs;
	}

	public void setQnjs(String qnjs) {
		this.qnjs = qnjs;
	}

	public String getRdwrjjz() {
		return rdwrjjz;
	}

	public void setRdwrjjz(String rdwrjjz) {
		this.rdwrjjz = rdwrjjz;
	}

	public void setZyxsrIncomeRemark(String zyxsrIncomeRemark) {
		this.zyxsrIncomeRemark = zyxsrIncomeRemark;
	}

	public void setIsMatchActual(String isMatchActual) {
		this.isMatchActual = isMatchActual;
	}

	public String getIncomeRemark() {
		return incomeRemark;
	}

	public void setIncomeRemark(String incomeRemark) {
		this.incomeRemark = incomeRemark;
	}

	public ArrayList<GWBean> getMpxxqlist() {
		return mpxxqlist;
	}

	public void setMpxxqlist(ArrayList<GWBean> mpxxqlist) {
		this.mpxxqlist = mpxxqlist;
	}

	/**
	 * The setter for fqnd is declared much later. Like the others it stores the value without
	 * validation.
	 */
	public String getFqnd() {
		return fqnd;
	}

	public String getGwxqName() {
		return gwxqName;
	}

	public void setGwxqName(String gwxqName) {
		this.gwxqName = gwxqName;
	}

	public String getPxxqName() {
		return pxxqName;
	}

	public void setPxxqName(String pxxqName) {
		this.pxxqName = pxxqName;
	}

	public String getGwxq() {
		return gwxq;
	}

	public void setGwxq(String gwxq) {
		this.gwxq = gwxq;
	}

	/**
	 * As with getFqnd, the matching setter appears further down the class.
	 */
	public String getPxxq() {
		return pxxq;
	}

	public String getCjtjjxmsyfp() {
		return cjtjjxmsyfp;
	}

	public void setCjtjjxmsyfp(String cjtjjxmsyfp) {
		this.cjtjjxmsyfp = cjtjjxmsyfp;
	}

	public String getDdzsxmsyfp() {
		return ddzsxmsyfp;
	}

	public void setDdzsxmsyfp(String ddzsxmsyfp) {
		this.ddzsxmsyfp = ddzsxmsyfp;
	}

	public String getZjdhxmsy() {
		return zjdhxmsy;
	}

	public void setZjdhxmsy(String zjdhxmsy) {
		this.zjdhxmsy = zjdhxmsy;
	}

	public String getShjjhbz() {
		return shjjhbz;
	}

	public void setShjjhbz(String shjjhbz) {
		this.shjjhbz = shjjhbz;
	}

	public String getZcxscbtsr() {
		return zcxscbtsr;
	}

	public void setZcxscbtsr(String zcxscbtsr) {
		this.zcxscbtsr = zcxscbtsr;
	}

	public String getJyzzsr() {
		return jyzzsr;
	}

	public void setJyzzsr(String jyzzsr) {
		this.jyzzsr = jyzzsr;
	}

	public String getCsjz() {
		return csjz;
	}

	public void setCsjz(String csjz) {
		this.csjz = csjz;
	}

	/**
	 * Stores pxxq without touching pxxqName, which must be set through its own setter.
	 */
	public void setPxxq(String pxxq) {
		this.pxxq = pxxq;
	}

	public void setFqnd(String fqnd) {
		this.fqnd = fqnd;
	}

	public String getCbh() {
		return cbh;
	}

	public void setCbh(String cbh) {
		this.cbh = cbh;
	}

	public String getPkhbh() {
		return pkhbh;
	}

	public void setPkhbh(String pkhbh) {
		this.pkhbh = pkhbh;
	}

	public String getBz() {
		return bz;
	}

	public void setBz(String bz) {
		this.bz = bz;
	}

	public String getJd() {
		return jd;
	}

	public void setJd(String jd) {
		this.jd = jd;
	}

	public String getDwdz() {
		return dwdz;
	}

	public void setDwdz(String dwdz) {
		this.dwdz = dwdz;
	}

	/**
	 * Returns the live list, which is null if a null was passed in earlier; callers should allow
	 * for that before iterating.
	 */
	public ArrayList<UrlBean> getImagelist() {
		return imagelist;
	}

	public void setImagelist(ArrayList<UrlBean> imagelist) {
		this.imagelist = imagelist;
	}

	/**
	 * Returns the stored text; see the field note on comparing dates as strings.
	 */
	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public String getBfrbh() {
		return bfrbh;
	}

	public void setBfrbh(String bfrbh) {
		this.bfrbh = bfrbh;
	}

	public String getAc07id() {
		return ac07id;
	}

	public void setAc07id(String ac07id) {
		this.ac07id = ac07id;
	}

	public String getXq() {
		return xq;
	}

	public void setXq(String xq) {
		this.xq = xq;
	}

	public String getXz() {
		return xz;
	}

	public void setXz(String xz) {
		this.xz = xz;
	}

	public String getCj() {
		return cj;
	}

	public void setCj(String cj) {
		this.cj = cj;
	}

	public String getBfqt() {
		return bfqt;
	}

	public void setBfqt(String bfqt) {
		this.bfqt = bfqt;
	}

	public String getHzxm() {
		return hzxm;
	}

	public void setHzxm(String hzxm) {
		this.hzxm = hzxm;
	}

	public String getSfzh() {
		return sfzh;
	}

	public void setSfzh(String sfzh) {
		this.sfzh = sfzh;
	}

	public String getJtrk() {
		return jtrk;
	}

	public void setJtrk(String jtrk) {
		this.jtrk = jtrk;
	}

	public String getLxfs() {
		return lxfs;
	}

	public void setLxfs(String lxfs) {
		this.lxfs = lxfs;
	}

	public String getPkhsx() {
		return pkhsx;
	}

	public void setPkhsx(String pkhsx) {
		this.pkhsx = pkhsx;
	}

	public String getZpyy() {
		return zpyy;
	}

	public void setZpyy(String zpyy) {
		this.zpyy = zpyy;
	}

	public String getBfxm() {
		return bfxm;
	}

	public void setBfxm(String bfxm) {
		this.bfxm = bfxm;
	}

	public String getBfdw() {
		return bfdw;
	}

	public void setBfdw(String bfdw) {
		this.bfdw = bfdw;
	}

	public String getBfzw() {
		return bfzw;
	}

	public void setBfzw(String bfzw) {
		this.bfzw = bfzw;
	}

	public String getBflxfs() {
		return bflxfs;
	}

	public void setBflxfs(String bflxfs) {
		this.bflxfs = bflxfs;
	}

	public String getFpxedk() {
		return fpxedk;
	}

	public void setFpxedk(String fpxedk) {
		this.fpxedk = fpxedk;
	}

	public String getCsgywz() {
		return csgywz;
	}

	public void setCsgywz(String csgywz) {
		this.csgywz = csgywz;
	}

	public String getJnyljtsr() {
		return jnyljtsr;
	}

	public void setJnyljtsr(String jnyljtsr) {
		this.jnyljtsr = jnyljtsr;
	}

	public String getJnylrjsr() {
		return jnylrjsr;
	}

	public void setJnylrjsr(String jnylrjsr) {
		this.jnylrjsr = jnylrjsr;
	}

	public String getYjqnjtsr() {
		return yjqnjtsr;
	}

	public void setYjqnjtsr(String yjqnjtsr) {
		this.yjqnjtsr = yjqnjtsr;
	}

	public String getYjqnrjsr() {
		return yjqnrjsr;
	}

	public void setYjqnrjsr(String yjqnrjsr) {
		this.yjqnrjsr = yjqnrjsr;
	}

	public String getJyxsr() {
		return jyxsr;
	}

	public void setJyxsr(String jyxsr) {
		this.jyxsr = jyxsr;
	}

	public String getSdm() {
		return sdm;
	}

	public void setSdm(String sdm) {
		this.sdm = sdm;
	}

	public String getSdy() {
		return sdy;
	}

	public void setSdy(String sdy) {
		this.sdy = sdy;
	}

	public String getXmm() {
		return xmm;
	}

	public void setXmm(String xmm) {
		this.xmm = xmm;
	}

	public String getXmy() {
		return xmy;
	}

	public void setXmy(String xmy) {
		this.xmy = xmy;
	}

	public String getYmm() {
		return ymm;
	}

	public void setYmm(String ymm) {
		this.ymm = ymm;
	}

	public String getYmy() {
		return ymy;
	}

	public void setYmy(String ymy) {
		this.ymy = ymy;
	}

	public String getQtm() {
		return qtm;
	}

	public void setQtm(String qtm) {
		this.qtm = qtm;
	}

	public String getQty() {
		return qty;
	}

	public void setQty(String qty) {
		this.qty = qty;
	}

	public String getJz() {
		return jz;
	}

	public void setJz(String jz) {
		this.jz = jz;
	}

	public String getJy() {
		return jy;
	}

	public void setJy(String jy) {
		this.jy = jy;
	}

	public String getZt() {
		return zt;
	}

	public void setZt(String zt) {
		this.zt = zt;
	}

	public String getZy() {
		return zy;
	}

	public void setZy(String zy) {
		this.zy = zy;
	}

	public String getYz() {
		return yz;
	}

	public void setYz(String yz) {
		this.yz = yz;
	}

	public String getYy() {
		return yy;
	}

	public void setYy(String yy) {
		this.yy = yy;
	}

	public String getQtz() {
		return qtz;
	}

	public void setQtz(String qtz) {
		this.qtz = qtz;
	}

	public String getQtzy() {
		return qtzy;
	}

	public void setQtzy(String qtzy) {
		this.qtzy = qtzy;
	}

	public String getZzyqtsr() {
		return zzyqtsr;
	}

	public void setZzyqtsr(String zzyqtsr) {
		this.zzyqtsr = zzyqtsr;
	}

	public String getGzxsr() {
		return gzxsr;
	}

	public void setGzxsr(String gzxsr) {
		this.gzxsr = gzxsr;
	}

	public String getWgqtsr() {
		return wgqtsr;
	}

	public void setWgqtsr(String wgqtsr) {
		this.wgqtsr = wgqtsr;
	}

	public String getCcxsr() {
		return ccxsr;
	}

	public void setCcxsr(String ccxsr) {
		this.ccxsr = ccxsr;
	}

	public String getLxsr() {
		return lxsr;
	}

	public void setLxsr(String lxsr) {
		this.lxsr = lxsr;
	}

	public String getHlsr() {
		return hlsr;
	}

	public void setHlsr(String hlsr) {
		this.hlsr = hlsr;
	}

	public String getLzcbzjsr() {
		return lzcbzjsr;
	}

	public void setLzcbzjsr(String lzcbzjsr) {
		this.lzcbzjsr = lzcbzjsr;
	}

	public String getZcczsr() {
		return zcczsr;
	}

	public void setZcczsr(String zcczsr) {
		this.zcczsr = zcczsr;
	}

	public String getQtccxsr() {
		return qtccxsr;
	}

	public void setQtccxsr(String qtccxsr) {
		this.qtccxsr = qtccxsr;
	}

	public String getZyxsr() {
		return zyxsr;
	}

	public void setZyxsr(String zyxsr) {
		this.zyxsr = zyxsr;
	}

	public String getDdzssyfp() {
		return ddzssyfp;
	}

	public void setDdzssyfp(String ddzssyfp) {
		this.ddzssyfp = ddzssyfp;
	}

	public String getCjtsyfp() {
		return cjtsyfp;
	}

	public void setCjtsyfp(String cjtsyfp) {
		this.cjtsyfp = cjtsyfp;
	}

	public String getShjjbz() {
		return shjjbz;
	}

	public void setShjjbz(String shjjbz) {
		this.shjjbz = shjjbz;
	}

	public String getZcxscbt() {
		return zcxscbt;
	}

	public void setZcxscbt(String zcxscbt) {
		this.zcxscbt = zcxscbt;
	}

	public String getZcxshbt() {
		return zcxshbt;
	}

	public void setZcxshbt(String zcxshbt) {
		this.zcxshbt = zcxshbt;
	}

	public String getJyzz() {
		return jyzz;
	}

	public void setJyzz(String jyzz) {
		this.jyzz = jyzz;
	}

	public String getYlj() {
		return ylj;
	}

	public void setYlj(String ylj) {
		this.ylj = ylj;
	}

	public String getBfwwj() {
		return bfwwj;
	}

	public void setBfwwj(String bfwwj) {
		this.bfwwj = bfwwj;
	}

	public String getZyxqtsr() {
		return zyxqtsr;
	}

	public void setZyxqtsr(String zyxqtsr) {
		this.zyxqtsr = zyxqtsr;
	}

	public String getZqtsr() {
		return zqtsr;
	}

	public void setZqtsr(String zqtsr) {
		this.zqtsr = zqtsr;
	}

	public String getTpcd() {
		return tpcd;
	}

	public void setTpcd(String tpcd) {
		this.tpcd = tpcd;
	}

	public String getTpnd() {
		return tpnd;
	}

	public void setTpnd(String tpnd) {
		this.tpnd = tpnd;
	}

	public String getJxbfcs() {
		return jxbfcs;
	}

	public void setJxbfcs(String jxbfcs) {
		this.jxbfcs = jxbfcs;
	}

	public String getTpjh() {
		return tpjh;
	}

	public void setTpjh(String tpjh) {
		this.tpjh = tpjh;
	}

	public String getTpniand() {
		return tpniand;
	}

	public void setTpniand(String tpniand) {
		this.tpniand = tpniand;
	}

	/**
	 * Returns the same list object the bean holds, so edits by the caller are edits to this bean.
	 */
	public ArrayList<FamilyInfoBean> getMfamilylist() {
		return mfamilylist;
	}

	/**
	 * Stores the caller's list by reference. If the caller later changes that list, the bean sees
	 * the change, because no copy is made.
	 */
	public void setMfamilylist(ArrayList<FamilyInfoBean> mfamilylist) {
		this.mfamilylist = mfamilylist;
	}

	public ArrayList<ToTheHomeBean> getMtohomelist() {
		return mtohomelist;
	}

	public void setMtohomelist(ArrayList<ToTheHomeBean> mtohomelist) {
		this.mtohomelist = mtohomelist;
	}

	public ArrayList<WagesInfoBean> getMwginfolist() {
		return mwginfolist;
	}

	public void setMwginfolist(ArrayList<WagesInfoBean> mwginfolist) {
		this.mwginfolist = mwginfolist;
	}



	/**
	 * Assigns every field from its own argument, in the same order the fields are declared, ending
	 * with mSqlxrList. Nearly all parameters are String, so an argument shifted by one position
	 * still compiles and silently lands in the neighbouring field. When adding a field, keep this
	 * parameter list, the assignments and toString in matching order.
	 */
	public RegisterInfoBean(String cbh,
	String pkhbh,
	String xq,
	String xz,
	String cj,
	String hzxm,
	String sfzh,
	String jtrk,
	String lxfs,
	String pkhsx,
	String zpyy,
	String bz,
	//1是符合，0为不符合
	String isAccord,
	String appYjxxId2,
	ArrayList<FamilyInfoBean> mfamilylist,
	String xjzd,
	
//	用户信息
	String bfrbh,
	String bfxm,
	String bfdw,//'办访单位',
	String  bfzw,//'办访职务',
	String  bflxfs,//'办访联系电话',
	String fpxedk,//非建档立卡贫困户是否有要求享受的扶贫小额贷款',
	String csgywz,//非建档立卡贫困户是否有要求重点解决的突出问题'
	String bfqt,
//年年有变的数据
	String jnyljtsr,//'19年度家庭年收入填13780.00格式',
	String jnylrjsr,//19年度家庭成员人均年收入填13780.00格式'和家庭年收入区别是，比如只有两个人，人均收入，除以2',
	String yjqnjtsr,
	String yjqnrjsr,
	String jyxsr,//'年初预期,家庭今年收入',
//	家庭收入来源项目分类
	String sdm,
	String sdy,
	String xmm,
	String xmy,
	String ymm,
	String ymy,
	String qtm,
	String  qty,
	String  jz,
	String jy,
	String zt,
	String zy,
	String yz,
	String yy,
	String qtz,
	String qtzy,
//	产业就业收入
	String cjtjjxmsyfp,
	String ddzsxmsyfp,
	String zjdhxmsy,
	String shjjhbz,
	String zcxscbtsr,
	String jyzzsr,
	String csjz,
	String isMatchActual,
	String incomeRemark,
	
	String zzyqtsr,
	String gzxsr,
	String wgqtsr,


//	转移性收入
	String ccxsr,
	String lxsr,
	String hlsr,
	String lzcbzjsr,
	String zcczsr,
	String qtccxsr,
	String zyxsr,
	
	String ddzssyfp,
    String cjtsyfp,
    String shjjbz,
    String zcxscbt,
    String zcxshbt,
    String jyzz,


	String ylj,
	String bfwwj,
	String zyxqtsr,
	String zyxsrIsMatchActual,
	String zyxsrIncomeRemark,
	String zqtsr,
//    南长区
    String sdbrc,
    String shidbrc,
    String shifpzx,
    String ncdb,
    
    String ncyljz,
    String nclsjz,
    String ncjzjz,
    String nczlj,
    String nctkrygy,
    String grjhrqs,
    String cjrlxbt,
    String clcjxsjybt,
    String ncnybhbt,
    //获得国家补贴收入
    String yeyzxj,
    String ywjyzxj,
    String gzzxj,
    String zzzxj,
    String kndxszxj,
    String ygjy,
    String etdbjz,
    String fpzx,
    String jsrjxm,
    String gaqsncsjxyxm,
    String qnjs,
    String rdwrjjz,
	
	String ac07id,
	
	String bfwwp,
	String bfwwpje,
	
	String nftp,
	String tpbz,
	String tpcd,
	String tpnd,
	String jxbfcs,
	String tpjh,
	String tpniand,
	String fqnd,
	
	ArrayList<ToTheHomeBean> mtohomelist,
	ArrayList<WagesInfoBean> mwginfolist,
	String jd,
	String dwdz,
	ArrayList<UrlBean> imagelist,
	
	String  createDate,
	String gwxq,
	String pxxq,
	String gwxqName,
	String pxxqName,
	ArrayList<GWBean> mgwxqlist,
	ArrayList<GWBean> mpxxqlist,
	
	String byhid,	
	String remarkForByh,
	String grxj, 
	
	LinkedList<RdByhbfcsBean> rdbyhCs,
	
	String dbxm,
	String npclabel,
	String delegation,
	String unitandduty,
	String wechat,
	String rdsj,
	String zfid,
	List<SqlxrBean> mSqlxrList) {
		// Runs Object's constructor. The field initializers then create the seven default empty
		// lists, which the assignments below overwrite with whatever list arguments were passed,
		// including null.
		super();
		this.cbh = cbh;
		this.pkhbh = pkhbh;
		this.xq = xq;
		this.xz = xz;
		this.cj = cj;
		this.hzxm = hzxm;
		this.sfzh = sfzh;
		this.jtrk = jtrk;
		this.lxfs = lxfs;
		this.pkhsx = pkhsx;
		this.zpyy = zpyy;
		this.bz = bz;
		this.isAccord = isAccord;
		this.appYjxxId2=appYjxxId2;
		// Stored by reference, with no copy or null check. A null argument here removes the
		// default empty list.
		this.mfamilylist = mfamilylist;
		this.xjzd = xjzd;
		this.bfrbh = bfrbh;
		this.bfxm = bfxm;
		this.bfdw = bfdw;
		this.bfzw = bfzw;
		this.bflxfs = bflxfs;
		this.fpxedk = fpxedk;
		this.csgywz = csgywz;
		this.bfqt = bfqt;
		this.jnyljtsr = jnyljtsr;
		this.jnylrjsr = jnylrjsr;
		this.yjqnjtsr = yjqnjtsr;
		this.yjqnrjsr = yjqnrjsr;
		this.jyxsr = jyxsr;
		this.sdm = sdm;
		this.sdy = sdy;
		this.xmm = xmm;
		this.xmy = xmy;
		this.ymm = ymm;
		this.ymy = ymy;
		this.qtm = qtm;
		this.qty = qty;
		this.jz = jz;
		this.jy = jy;
		this.zt = zt;
		this.zy = zy;
		this.yz = yz;
		this.yy = yy;
		this.qtz = qtz;
		this.qtzy = qtzy;
		this.cjtjjxmsyfp = cjtjjxmsyfp;
		this.ddzsxmsyfp = ddzsxmsyfp;
		this.zjdhxmsy = zjdhxmsy;
		this.shjjhbz = shjjhbz;
		this.zcxscbtsr = zcxscbtsr;
		this.jyzzsr = jyzzsr;
		this.csjz = csjz;
		this.isMatchActual=isMatchActual;
		this.incomeRemark=incomeRemark;
		
		this.zzyqtsr = zzyqtsr;
		this.gzxsr = gzxsr;
		this.wgqtsr = wgqtsr;
		
//		转移性收入
		this.ccxsr = ccxsr;
		this.lxsr = lxsr;
		this.hlsr = hlsr;
		this.lzcbzjsr = lzcbzjsr;
		this.zcczsr = zcczsr;
		this.qtccxsr = qtccxsr;
		this.zyxsr = zyxsr;
		
		this.ddzssyfp = ddzssyfp;
	    this.cjtsyfp = cjtsyfp;
	    this.shjjbz = shjjbz;
	    this.zcxscbt = zcxscbt;
	    this.zcxshbt = zcxshbt;
	    this.jyzz = jyzz;

	    this.ylj = ylj;
	    this.bfwwj = bfwwj;
	    this.zyxqtsr = zyxqtsr;
	    this.zyxsrIsMatchActual = zyxsrIsMatchActual;
	    this.zyxsrIncomeRemark = zyxsrIncomeRemark;
	    this.zqtsr = zqtsr;
//	    	    南长区
	    this.sdbrc = sdbrc;
	    this.shidbrc = shidbrc;
	    this.shifpzx = shifpzx;
	    this.ncdb = ncdb;
	    
	    this.ncyljz = ncyljz;
	    this.nclsjz = nclsjz;
	    this.ncjzjz = ncjzjz;
	    this.nczlj = nczlj;
	    this.nctkrygy = nctkrygy;
	    this.grjhrqs = grjhrqs;
	    this.cjrlxbt = cjrlxbt;
	    this.clcjxsjybt = clcjxsjybt;
	    this.ncnybhbt = ncnybhbt;
	    //获得国家补贴收入
	    this.yeyzxj = yeyzxj;
	    this.ywjyzxj = ywjyzxj;
	    this.gzzxj = gzzxj;
	    this.zzzxj = zzzxj;
	    this.kndxszxj = kndxszxj;
	    this.ygjy = ygjy;
	    this.etdbjz = etdbjz;
	    this.fpzx = fpzx;
	    this.jsrjxm = jsrjxm;
	    this.gaqsncsjxyxm = gaqsncsjxyxm;
	    this.qnjs = qnjs;
	    this.rdwrjjz = rdwrjjz;
	    
		this.ac07id = ac07id;
		
		this.bfwwp = bfwwp;
		this.bfwwpje = bfwwpje;
		
		this.nftp = nftp;
		this.tpbz = tpbz;
		this.tpcd = tpcd;
		this.tpnd = tpnd;
		this.jxbfcs = jxbfcs;
		this.tpjh = tpjh;
		this.tpniand = tpniand;
		
		this.fqnd = fqnd;
		// Both lists are taken from the arguments as given. Passing null for either leaves that
		// field null and its getter returning null.
		this.mtohomelist = mtohomelist;
		this.mwginfolist = mwginfolist;
		this.jd = jd;
		this.dwdz = dwdz;
		this.imagelist = imagelist;
		
		this.createDate = createDate;
		this.gwxq = gwxq;
		this.pxxq = pxxq;
		this.gwxqName = gwxqName;
		this.pxxqName = pxxqName;
		this.mgwxqlist = mgwxqlist;
		this.mpxxqlist = mpxxqlist;
		
		this.byhid = byhid;
		this.remarkForByh = remarkForByh;
		this.grxj = grxj;
		
		// This must be a LinkedList because the field is typed that way. The caller's list becomes
		// shared with this bean.
		this.rdbyhCs = rdbyhCs;
		
		this.dbxm = dbxm;
		this.npclabel = npclabel;
		this.delegation = delegation;
		this.unitandduty = unitandduty;
		this.wechat = wechat;
		this.rdsj = rdsj;
		
		this.zfid = zfid;
		// Along with setmSqlxrList, this is one of the two ways the field gets a value. A null
		// argument keeps it null, as with the no-argument constructor.
		this.mSqlxrList = mSqlxrList;
	}

	/**
	 * Builds one string by concatenating every field in declaration order, with the field names
	 * written as literals. Renaming a field means editing its label here by hand.
	 */
	@Override
	public String toString() {
		// A null field prints as "null". A list prints in AbstractCollection's bracketed,
		// comma-separated form built from each element's own toString, so the output grows with
		// list sizes. A null list prints "null" rather than "[]", which tells a list replaced with
		// null apart from an empty default.
		return "RegisterInfoBean [cbh=" + cbh + ", pkhbh=" + pkhbh + ", xq=" + xq + ", xz=" + xz + ", cj=" + cj
				+ ", hzxm=" + hzxm + ", sfzh=" + sfzh + ", jtrk=" + jtrk + ", lxfs=" + lxfs + ", pkhsx=" + pkhsx
				+ ", zpyy=" + zpyy + ", bz=" + bz + ", isAccord=" + isAccord + ", appYjxxId2=" + appYjxxId2
				+ ", mfamilylist=" + mfamilylist + ", xjzd=" + xjzd + ", bfrbh=" + bfrbh + ", bfxm=" + bfxm
				+ ", bfdw=" + bfdw + ", bfzw=" + bfzw + ", bflxfs=" + bflxfs + ", fpxedk=" + fpxedk + ", csgywz="
				+ csgywz + ", bfqt=" + bfqt + ", jnyljtsr=" + jnyljtsr + ", jnylrjsr=" + jnylrjsr + ", yjqnjtsr="
				+ yjqnjtsr + ", yjqnrjsr=" + yjqnrjsr + ", jyxsr=" + jyxsr + ", sdm=" + sdm + ", sdy=" + sdy + ", xmm="
				+ xmm + ", xmy=" + xmy + ", ymm=" + ymm + ", ymy=" + ymy + ", qtm=" + qtm + ", qty=" + qty + ", jz="
				+ jz + ", jy=" + jy + ", zt=" + zt + ", zy=" + zy + ", yz=" + yz + ", yy=" + yy + ", qtz=" + qtz
				+ ", qtzy=" + qtzy + ", cjtjjxmsyfp=" + cjtjjxmsyfp + ", ddzsxmsyfp=" + ddzsxmsyfp + ", zjdhxmsy="
				+ zjdhxmsy + ", shjjhbz=" + shjjhbz + ", zcxscbtsr=" + zcxscbtsr + ", jyzzsr=" + jyzzsr + ", csjz="
				+ csjz + ", isMatchActual=" + isMatchActual + ", incomeRemark=" + incomeRemark + ", zzyqtsr="
				+ zzyqtsr + ", gzxsr=" + gzxsr + ", wgqtsr=" + wgqtsr + ", ccxsr=" + ccxsr + ", lxsr=" + lxsr
				+ ", hlsr=" + hlsr + ", lzcbzjsr=" + lzcbzjsr + ", zcczsr=" + zcczsr + ", qtccxsr=" + qtccxsr
				+ ", zyxsr=" + zyxsr + ", ddzssyfp=" + ddzssyfp + ", cjtsyfp=" + cjtsyfp + ", shjjbz=" + shjjbz
				+ ", zcxscbt=" + zcxscbt + ", zcxshbt=" + zcxshbt + ", jyzz=" + jyzz + ", ylj=" + ylj + ", bfwwj="
				+ bfwwj + ", zyxqtsr=" + zyxqtsr + ", zyxsrIsMatchActual=" + zyxsrIsMatchActual
				+ ", zyxsrIncomeRemark=" + zyxsrIncomeRemark + ", zqtsr=" + zqtsr + ", sdbrc=" + sdbrc + ", shidbrc="
				+ shidbrc + ", shifpzx=" + shifpzx + ", ncdb=" + ncdb + ", ncyljz=" + ncyljz + ", nclsjz=" + nclsjz
				+ ", ncjzjz=" + ncjzjz + ", nczlj=" + nczlj + ", nctkrygy=" + nctkrygy + ", grjhrqs=" + grjhrqs
				+ ", cjrlxbt=" + cjrlxbt + ", clcjxsjybt=" + clcjxsjybt + ", ncnybhbt=" + ncnybhbt + ", yeyzxj="
				+ yeyzxj + ", ywjyzxj=" + ywjyzxj + ", gzzxj=" + gzzxj + ", zzzxj=" + zzzxj + ", kndxszxj="
				+ kndxszxj + ", ygjy=" + ygjy + ", etdbjz=" + etdbjz + ", fpzx=" + fpzx + ", jsrjxm=" + jsrjxm
				+ ", gaqsncsjxyxm=" + gaqsncsjxyxm + ", qnjs=" + qnjs + ", rdwrjjz=" + rdwrjjz + ", ac07id=" + ac07id
				+ ", bfwwp=" + bfwwp + ", bfwwpje=" + bfwwpje + ", nftp=" + nftp + ", tpbz=" + tpbz + ", tpcd=" + tpcd
				+ ", tpnd=" + tpnd + ", jxbfcs=" + jxbfcs + ", tpjh=" + tpjh + ", tpniand=" + tpniand + ", fqnd=" + fqnd
				+ ", mtohomelist=" + mtohomelist + ", mwginfolist=" + mwginfolist + ", jd=" + jd + ", dwdz=" + dwdz
				+ ", imagelist=" + imagelist + ", createDate=" + createDate + ", gwxq=" + gwxq + ", pxxq=" + pxxq
				+ ", gwxqName=" + gwxqName + ", pxxqName=" + pxxqName + ", mgwxqlist=" + mgwxqlist + ", mpxxqlist="
				+ mpxxqlist + ", byhid=" + byhid + ", remarkForByh=" + remarkForByh + ", grxj=" + grxj + ", rdbyhCs="
				+ rdbyhCs + ", dbxm=" + dbxm + ", npclabel=" + npclabel + ", delegation=" + delegation
				+ ", unitandduty=" + unitandduty + ", wechat=" + wechat + ", rdsj=" + rdsj + ", zfid=" + zfid
				+ ", mSqlxrList=" + mSqlxrList + "]";
	}



}
