/*
 * Holder of nine string fields that are all written through setters, but id is the only one with a
 * getter. The other eight values therefore cannot be read back through this class's own methods,
 * and nothing here validates any of them.
 */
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

	public void setBfid(String bfid) {
		this.bfid = bfid;
	}

	public void setDycs(String dycs) {
		this.dycs = dycs;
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

	public void setJszx(String jszx) {
		this.jszx = jszx;
	}

	public void setJzwz(String jzwz) {
		this.jzwz = jzwz;
	}

	public void setTpta(String tpta) {
		this.tpta = tpta;
	}

	public void setZfxx(String zfxx) {
		this.zfxx = zfxx;
	}

	public void setZzznrs(String zzznrs) {
		this.zzznrs = zzznrs;
	}
}
