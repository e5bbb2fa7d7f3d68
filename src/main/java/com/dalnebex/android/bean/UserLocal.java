/*
 * Serializable holder for locally kept sign-in details: country code and its name, phone number,
 * password, account id and two flags, with plain getters and setters and no other logic.
 */
package com.dalnebex.android.bean;

import java.io.Serializable;

public class UserLocal implements Serializable {

	/**
	 * Changing this value stops previously serialized instances from deserializing.
	 */
	private static final long serialVersionUID = -5204785592957670241L;
	private String CountryCode;// 国家码
	private String CountryCodeName;// 国家码名称
	private String phoneNo;
	private String password;

	private boolean isSaved=false;//保存用户信息
	private String acountId;//用户ID

	/**
	 * Defaults to false and changes only through setAcountidFlag; nothing here ties it to
	 * acountId.
	 */
	private boolean isAcountidFlag=false;

	public String getAcountId() {
		return acountId;
	}
	public String getCountryCode() {
		return CountryCode;
	}

	public String getCountryCodeName() {
		return CountryCodeName;
	}

	public String getPassword() {
		return password;
	}

	public String getPhoneNo() {
		return phoneNo;
	}

	public boolean isAcountidFlag() {
		return isAcountidFlag;
	}

	public boolean isSaved() {
		return isSaved;
	}

	public void setAcountId(String acountId) {
		this.acountId = acountId;
	}

	public void setAcountidFlag(boolean isAcountidFlag) {
		this.isAcountidFlag = isAcountidFlag;
	}

	/**
	 * Writes the capitalised field CountryCode; the parameter name differs from it only in case.
	 */
	public void setCountryCode(String countryCode) {
		CountryCode = countryCode;
	}

	public void setCountryCodeName(String countryCodeName) {
		CountryCodeName = countryCodeName;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setPhoneNo(String phoneNo) {
		this.phoneNo = phoneNo;
	}

	public void setSaved(boolean isSaved) {
		this.isSaved = isSaved;
	}

}
