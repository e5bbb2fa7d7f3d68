package com.dalnebex.android.bean;

import java.io.Serializable;

/**
 * One entry of assets/areaCode.json: {id, name, code}. Passed back to the caller as the extra
 * "beanAreaCode".
 */
public class BeanAreaCode implements Serializable {

	private int id;
	private String name;
	private String code;

	public BeanAreaCode() {
	}

	public BeanAreaCode(int id, String name, String code) {
		this.id = id;
		this.name = name;
		this.code = code;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}
