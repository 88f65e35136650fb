/*
 * Holds one person's record for a year as strings, together with a list of nested Data detail rows
 * and a cjlbList of strings. The outer bean and Data are each filled through their full
 * constructors or their setters. Data is a static nested class, so rows can be created without an
 * outer instance. The outer toString prints the rows through Data.toString.
 */
package com.telnovex.sunshinepovertyalleviation.bean;

import java.util.List;

public class YlbzBean {
	
	private String id;
	private String nd;//年度
	private String acid;//关联扶贫对象
	private String abid;//家庭ID
	private String sfzh;//家庭身份证号
	private String xm;//姓名
	private String yhzgx;//与户主关系
	private String zflx;//帮助类型
	private String qyyljg;//享受兜底政策
	/**
	 * Each element is a YlbzBean.Data row. The list is stored by reference and may be null or
	 * empty.
	 */
	private List<Data> mlist;
	
	private List<String> cjlbList;//残疾类别
	
	
	
	
	public YlbzBean() {
		super();
	}
	
	
	/**
	 * 
	 * @param id       => id
	 * @param nd       => 年度
	 * @param acid     => 关联扶贫对象
	 * @param abid     => 家庭ID
	 * @param sfzh     => 家庭身份证号
	 * @param xm       => 姓名
	 * @param yhzgx    => 与户主关系
	 * @param zflx     => 帮助类型
	 * @param qyyljg   => 享受兜底政策
	 * @param mlist    => 明细List
	 * @param cjlbList    => 残疾类别List
	 */
	public YlbzBean(String id, String nd, String acid, String abid,
			String sfzh, String xm, String yhzgx, String zflx,
			String qyyljg, List<Data> mlist, List<String> cjlbList) {
		// Both lists are kept as passed, not copied, so the caller and this bean share them
		// afterward.
		super();
		this.id = id;
		this.nd = nd;
		this.acid = acid;
		this.abid = abid;
		this.sfzh = sfzh;
		this.xm = xm;
		this.yhzgx = yhzgx;
		this.zflx = zflx;
		this.qyyljg = qyyljg;
		this.mlist = mlist;
		this.cjlbList = cjlbList;
	}


	


	public List<String> getCjlbList() {
		return cjlbList;
	}


	public void setCjlbList(List<String> cjlbList) {
		this.cjlbList = cjlbList;
	}


	public String getId() {
		return id;
	}


	public void setId(String id) {
		this.id = id;
	}


	public String getNd() {
		return nd;
	}


	public void setNd(String nd) {
		this.nd = nd;
	}


	public String getAcid() {
		return acid;
	}


	public void setAcid(String acid) {
		this.acid = acid;
	}


	public String getAbid() {
		return abid;
	}


	public void setAbid(String abid) {
		this.abid = abid;
	}


	public String getSfzh() {
		return sfzh;
	}


	public void setSfzh(String sfzh) {
		this.sfzh = sfzh;
	}


	public String getXm() {
		return xm;
	}


	public void setXm(String xm) {
		this.xm = xm;
	}


	public String getYhzgx() {
		return yhzgx;
	}


	public void setYhzgx(String yhzgx) {
		this.yhzgx = yhzgx;
	}


	public String getZflx() {
		return zflx;
	}


	public void setZflx(String zflx) {
		this.zflx = zflx;
	}


	public String getQyyljg() {
		return qyyljg;
	}


	public void setQyyljg(String qyyljg) {
		this.qyyljg = qyyljg;
	}


	public List<Data> getMlist() {
		return mlist;
	}


	public void setMlist(List<Data> mlist) {
		this.mlist = mlist;
	}

	/**
	 * Declared static so it has no hidden link to an enclosing YlbzBean. Callers create rows with
	 * new YlbzBean.Data(...) and add them to mlist.
	 */
	public static class Data {

		private String id;
		private String jkzk;//健康状况
		private String yjzt;//预警状态
		private String sfzfxx;//是否有校服信息
		private String jbmc;//疾病名称
		
		public Data() {
			super();
		}

		/**
		 * All five arguments are Strings in field order, so mixing up yjzt and sfzfxx still
		 * compiles.
		 */
		public Data(String id, String jkzk, String yjzt, String sfzfxx, String jbmc) {
			super();
			this.id = id;
			this.jkzk = jkzk;
			this.yjzt = yjzt;
			this.sfzfxx = sfzfxx;
			this.jbmc = jbmc;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getJkzk() {
			return jkzk;
		}

		public void setJkzk(String jkzk) {
			this.jkzk = jkzk;
		}

		public String getYjzt() {
			return yjzt;
		}

		public void setYjzt(String yjzt) {
			this.yjzt = yjzt;
		}

		public String getSfzfxx() {
			return sfzfxx;
		}

		public void setSfzfxx(String sfzfxx) {
			this.sfzfxx = sfzfxx;
		}

		public String getJbmc() {
			return jbmc;
		}

		public void setJbmc(String jbmc) {
			this.jbmc = jbmc;
		}

		@Override
		public String toString() {
			return "Data [id=" + id + ", jkzk=" + jkzk + ", yjzt=" + yjzt + ", sfzfxx=" + sfzfxx + ", jbmc=" + jbmc
					+ "]";
		}

	}


	/**
	 * Prints the scalar fields and mlist, whose rows render through Data.toString, e.g. [Data
	 * [id=1, jkzk=null, ...]]. A null mlist prints as null.
	 */
	@Override
	public String toString() {
		return "YlbzBean [id=" + id + ", nd=" + nd + ", acid=" + acid + ", abid=" + abid + ", sfzh=" + sfzh + ", xm="
				+ xm + ", yhzgx=" + yhzgx + ", zflx=" + zflx + ", qyyljg=" + qyyljg + ", mlist=" + mlist + "]";
	}
}
