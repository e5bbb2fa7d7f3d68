/*
 * Parses a password change reply into a single success flag, which replaces the inherited
 * isSuccess result with this class's own field.
 */
package com.dalnebex.android.bean;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 修改密码结果
 */
public class ChangePasswordResult extends ServiceCallback implements Serializable {

	private static final long serialVersionUID = 4788521039038109102L;
	
	/**
	 * 是否成功
	 */
	private boolean isSuccess;
	
	@Override
	public boolean isSuccess()
	{
		return isSuccess;
	}
	
	public void setSuccess(boolean success)
	{
		isSuccess = success;
	}
	
	public static ChangePasswordResult fromJson_2(JSONObject result) {
		if (result == null) {
			return null;
		}
		
		ChangePasswordResult changePasswordResult = new ChangePasswordResult();
		// The flag is true only when isSuccess reads as the exact string "1"; any other value, or
		// an absent key, gives false. The object is made with the default constructor, so no
		// ServiceCallback status is read from the response.
		changePasswordResult.setSuccess("1".equals(JsonParser.parseString(result, "isSuccess")));
		
		return changePasswordResult;
	}
	
	public static ServiceCallback fromJson(JSONObject result) {
		return fromJson_2(result);
	}

}
