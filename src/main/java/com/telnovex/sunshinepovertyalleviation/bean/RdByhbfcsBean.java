package com.telnovex.sunshinepovertyalleviation.bean;

public class RdByhbfcsBean {

	private String bfid;
	private String dycs;
	private String fcdhxm;
	private String id;
	private String jszx;
	private String jzwz;
	private String tpta;
	private String zfxx;
	private String zzznrs;

	public String getBfid() {
		return bfid;
	}

	public void setBfid(String bfid) {
		this.bfid = bfid;
	}

	public String getDycs() {
		return dycs;
	}

	public void setDycs(String dycs) {
		this.dycs = dycs;
	}

	public String getFcdhxm() {
		return fcdhxm;
	}

	public void setFcdhxm(String fcdhxm) {
		this.fcdhxm = fcdhxm;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getJszx() {
		return jszx;
	}

	public void setJszx(String jszx) {
		this.jszx = jszx;
	}

	public String getJzwz() {
		return jzwz;
	}

	public void setJzwz(String jzwz) {
		this.jzwz = jzwz;
	}

	public String getTpta() {
		return tpta;
	}

	public void setTpta(String tpta) {
		this.tpta = tpta;
	}

	public String getZfxx() {
		return zfxx;
	}

	public void setZfxx(String zfxx) {
		this.zfxx = zfxx;
	}

	public String getZzznrs() {
		return zzznrs;
	}

	public void setZzznrs(String zzznrs) {
		this.zzznrs = zzznrs;
	}
}
