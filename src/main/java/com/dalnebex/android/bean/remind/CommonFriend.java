/*
 * Holds one person listed as a shared connection in a Remind, keeping an id, a systemMessageId, an
 * avatar URL, a name and an account id as plain strings.
 */
package com.dalnebex.android.bean.remind;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 共同关系的人
 */
public class CommonFriend  implements Serializable {

	@Expose
	private String id;
	@Expose
	private String systemMessageId;
	@Expose
	private String headImgUrl;
	@Expose
	private String name;
	@Expose
	private String accountId;


	/**
	 * Leaves every field null, so values have to come later through the setters or from
	 * deserialization.
	 */
	public CommonFriend(){}
	/**
	 * Arguments are assigned in order, and all five are Strings. Passing two of them in the wrong
	 * positions, for example name and accountId, still compiles and silently stores each value
	 * under the other field.
	 */
	public CommonFriend(String id, String systemMessageId, String headImgUrl, String name, String accountId) {
		this.id = id;
		this.systemMessageId = systemMessageId;
		this.headImgUrl = headImgUrl;
		this.name = name;
		this.accountId = accountId;
	}



	public String getAccountId() {
		return accountId;
	}

	public String getHeadImgUrl() {
		return headImgUrl;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getSystemMessageId() {
		return systemMessageId;
	}

	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public void setHeadImgUrl(String headImgUrl) {
		this.headImgUrl = headImgUrl;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSystemMessageId(String systemMessageId) {
		this.systemMessageId = systemMessageId;
	}



	
}
