/*
 * Holds one detail record: eight text fields plus two lists, one of ImageUri2 entries and one of
 * GWBean entries. It is filled either through the ten-argument constructor or through the setters
 * after the no-argument constructor. Nothing is validated, copied or defaulted, so every field
 * starts as null until it is set and is returned exactly as stored.
 */
package com.telnovex.sunshinepovertyalleviation.bean;

import java.util.ArrayList;

public class SjsbDetailBean {
	private String id,threename,helpname,sj,dd,zfqk,bbqk,helpId;
	private ArrayList<ImageUri2> murllist;
	private ArrayList<GWBean> mddlist;
	public SjsbDetailBean(){
		
	}
	/**
	 * Arguments are positional and mostly String, so their order matters: helpId comes second here
	 * although it is declared last, and a swapped pair of strings still compiles. Both lists are
	 * kept by reference, so later changes to a caller's list show through getMurllist and
	 * getMddlist.
	 */
	public SjsbDetailBean(String id, String helpId, String threename,
			String helpname, String sj, String dd, String zfqk, String bbqk,
			ArrayList<ImageUri2> murllist,ArrayList<GWBean> mddlist) {
		super();
		this.id = id;
		this.threename = threename;
		this.helpname = helpname;
		this.sj = sj;
		this.dd = dd;
		this.zfqk = zfqk;
		this.bbqk = bbqk;
		this.murllist = murllist;
		this.mddlist = mddlist;
		this.helpId = helpId;
	}
	public String getHelpId() {
		return helpId;
	}
	public void setHelpId(String helpId) {
		this.helpId = helpId;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getThreename() {
		return threename;
	}
	public void setThreename(String threename) {
		this.threename = threename;
	}
	public String getHelpname() {
		return helpname;
	}
	public void setHelpname(String helpname) {
		this.helpname = helpname;
	}
	public String getSj() {
		return sj;
	}
	public void setSj(String sj) {
		this.sj = sj;
	}
	public String getDd() {
		return dd;
	}
	public void setDd(String dd) {
		this.dd = dd;
	}
	public String getZfqk() {
		return zfqk;
	}
	public void setZfqk(String zfqk) {
		this.zfqk = zfqk;
	}
	public String getBbqk() {
		return bbqk;
	}
	public void setBbqk(String bbqk) {
		this.bbqk = bbqk;
	}
	public ArrayList<ImageUri2> getMurllist() {
		return murllist;
	}
	public void setMurllist(ArrayList<ImageUri2> murllist) {
		this.murllist = murllist;
	}
	
	public ArrayList<GWBean> getMddlist() {
		return mddlist;
	}
	public void setMddlist(ArrayList<GWBean> mddlist) {
		this.mddlist = mddlist;
	}
	@Override
	public String toString() {
		return "SjsbDetailBean [id=" + id + ", threename=" + threename
				+ ", helpname=" + helpname + ", sj=" + sj + ", dd=" + dd
				+ ", zfqk=" + zfqk + ", bbqk=" + bbqk + ", helpId=" + helpId
				+ ", murllist=" + murllist + ", mddlist=" + mddlist + "]";
	}


	
	
}
