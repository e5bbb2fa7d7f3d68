package com.dalnebex.android.bean;

import java.io.Serializable;

/**
 * One option of a wheel picker: the code sent to the server and the text shown.
 */
public class BeanWheelCommon implements Serializable {

	private String key;
	private String value;

	public BeanWheelCommon() {
	}

	public BeanWheelCommon(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
