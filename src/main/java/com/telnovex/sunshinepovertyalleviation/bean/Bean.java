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

	public void setId(int id) {
		this.id = id;
	}

	public int getPid() {
		return pid;
	}

	public void setPid(int pid) {
		this.pid = pid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
