/*
 * Holds four values that only the four-argument constructor assigns, since the class declares no
 * setters. The no-argument constructor leaves id and pid at 0 and name and type null.
 */
package com.telnovex.sunshinepovertyalleviation.bean;

public class Bean {

	private int id;
	private int pid;
	private String name;
	private String type;

	public Bean() {
	}

	public Bean(int id, int pid, String name, String type) {
		this.id = id;
		this.pid = pid;
		this.name = name;
		this.type = type;
	}

	public int getId() {
		return id;
	}

	public int getPid() {
		return pid;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}
}
