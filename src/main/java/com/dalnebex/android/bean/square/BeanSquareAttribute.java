/*
 * Carries one attribute entry as plain strings: account, code, name, count and endorsement flag.
 * It is Serializable, so it can sit in BeanSquareEndorsed's lists and be written along with them.
 */
package com.dalnebex.android.bean.square;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class BeanSquareAttribute implements Serializable {
	@Expose
	private String accountId;
	@Expose
	private String attrCode;
	@Expose
	private String attrName;
	/**
	 * cnt is text, not a number, so callers must parse it and must handle null when the JSON lacks
	 * the key.
	 */
	@Expose
	private String cnt;
	@Expose
	private String isEndorsed;

	public String getAccountId() {
		return this.accountId;
	}

	public String getAttrCode() {
		return this.attrCode;
	}

	public String getAttrName() {
		return this.attrName;
	}

	public String getCnt() {
		return this.cnt;
	}

	public String getIsEndorsed() {
		return this.isEndorsed;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public void setAttrCode(String attrCode) {
		this.attrCode = attrCode;
	}

	public void setAttrName(String attrName) {
		this.attrName = attrName;
	}

	public void setCnt(String cnt) {
		this.cnt = cnt;
	}

	public void setIsEndorsed(String isEndorsed) {
		this.isEndorsed = isEndorsed;
	}
}
