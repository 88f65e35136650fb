/*
 * Pairs two text values, sqlxr and sqlxrdh, with getters, setters and a toString that prints both;
 * nothing is checked, so either may be null or empty.
 */
package com.telnovex.sunshinepovertyalleviation.bean;

public class SqlxrBean {
	private String sqlxr,sqlxrdh;

	public SqlxrBean(){
		
	}
	public SqlxrBean(String sqlxr, String sqlxrdh) {
		super();
		this.sqlxr = sqlxr;
		this.sqlxrdh = sqlxrdh;
	}
	public String getSqlxr() {
		return sqlxr;
	}
	public void setSqlxr(String sqlxr) {
		this.sqlxr = sqlxr;
	}
	public String getSqlxrdh() {
		return sqlxrdh;
	}
	public void setSqlxrdh(String sqlxrdh) {
		this.sqlxrdh = sqlxrdh;
	}
	@Override
	public String toString() {
		return "SqlxrBean [sqlxr=" + sqlxr + ", sqlxrdh=" + sqlxrdh + "]";
	}

	
}
