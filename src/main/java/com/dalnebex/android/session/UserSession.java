/*
 * Keeps the signed-in user in static fields that are backed by storage. UserInfo lives in the
 * "user_iofo" preferences file and is loaded on the first getUserInfo call. MyInfo is an object
 * cache file named "my_info", read and written through CacheUtils. Remembered login fields go to
 * the "share_user_pwd" preferences file. Setters update memory and then save, and the clear
 * methods wipe storage and null the field, so the next read loads again.
 */
package com.dalnebex.android.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.common.lib.util.CacheUtils;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.bean.MyInfo;
import com.dalnebex.android.bean.UserInfo;
import com.dalnebex.android.bean.UserLocal;

import java.io.File;

/**
 * 
 * [用户session-缓存用户信息]
 */
public class UserSession {
	/**
	 * Null until first read or after clearUserInfo; loadUserInfo always returns an object, so once
	 * read it stays non-null until cleared.
	 */
	private static UserInfo userInfo = null;
	private static MyInfo myInfo = null;
	/**
	 * After clearUserInfo this returns a fresh UserInfo with empty strings and false flags, not
	 * null.
	 */
	public static UserInfo getUserInfo(Context context) {
		if (userInfo == null) {
			userInfo = loadUserInfo(context);
		}		
		return userInfo;
	}
	/**
	 * Passing null clears only the in-memory copy; the "my_info" file stays, so the next getMyInfo
	 * reads it back.
	 */
	public static void setMyInfo(Context context,MyInfo myInfo) {
		UserSession.myInfo = myInfo;
		if(UserSession.myInfo != null){
			CacheUtils.saveObject(context, UserSession.myInfo, "my_info");
		}
	}
	/**
	 * As with setMyInfo, null resets only memory, so the next getUserInfo reloads the stored
	 * values.
	 */
	public static void setUserInfo(Context context, UserInfo userInfo) {
		UserSession.userInfo = userInfo;
		if (UserSession.userInfo != null) {
			saveUserInfo(context, userInfo);
		}
	}
	//保存手机记住密码等本地化的数据
		public static void saveLocalUser(Context context, UserLocal userlocal) {
			SharedPreferences.Editor editor = context.getSharedPreferences("share_user_pwd",
					Context.MODE_PRIVATE).edit();
			editor.putString("phoneNo", userlocal.getPhoneNo());
			editor.putString("acountId", userlocal.getAcountId());
			editor.putString("CountryCode", userlocal.getCountryCode());
			editor.putBoolean("isAcountidFlag", userlocal.isAcountidFlag());
			editor.putString("CountryCodeName", userlocal.getCountryCodeName());
			editor.putString("password",userlocal.getPassword());
			editor.putBoolean("isSaved", userlocal.isSaved());
			editor.commit();
		}
	
	/**
	 * Returns true only when a regular file in the app's private file directory existed and was
	 * deleted; a null argument, a missing file or a directory gives false.
	 */
	public static boolean deleteFile(Context context, String fileName) {
		boolean status = false;
		if (context != null && fileName != null) {
			File cache = context.getFileStreamPath(fileName);
			if (cache != null) {
				if (cache.exists()) {
					if (cache.isFile()) {
						status = cache.delete();
					}
				}
			}
		}
		return status;
	}
	
	/**
	 * 读取本地缓存的用户信息
	 * */
	public static UserInfo loadUserInfo(Context context) {
		UserInfo userinfo = new UserInfo();
		SharedPreferences preferences = context.getSharedPreferences(
				"user_iofo", Context.MODE_PRIVATE);
		userinfo.setAccountId(preferences.getString("accountId", ""));
		userinfo.setSessionId(preferences.getString("sessionId", ""));
		userinfo.setRoleCode(preferences.getString("roleCode", ""));
		userinfo.setUserName(preferences.getString("userName", ""));
		userinfo.setTitle(preferences.getString("title", ""));
		userinfo.setPoint(preferences.getString("point", ""));
		userinfo.setPosition(preferences.getString("position", ""));
		userinfo.setCompanyName(preferences.getString("companyName", ""));
		userinfo.setSelfAppraisal(preferences.getString("selfAppraisal", ""));
		userinfo.setValid(preferences.getBoolean("isValid", false));
		userinfo.setPhotoUrl(preferences.getString("photoUrl", ""));
		userinfo.setBizCardStatusCode(preferences.getString("bizCardStatusCode", ""));
		userinfo.setGrade(preferences.getString("grade", ""));
		userinfo.setFansNum(preferences.getString("fansNum", ""));
		userinfo.setFriendsNum(preferences.getString("friendsNum", ""));
		userinfo.setCityName(preferences.getString("cityName", ""));
		userinfo.setWorkingPeriod(preferences.getString("workingPeriod", ""));
		userinfo.setProfession(preferences.getString("profession", ""));
		userinfo.setRoleName(preferences.getString("roleName", ""));
		userinfo.setIncumbency(preferences.getBoolean("isIncumbency", false));
		userinfo.setOtherCareer(preferences.getString("otherCareer", ""));
		userinfo.setQualifiedPrivateSet(preferences.getBoolean("isQualifiedPrivateSet", false));
		return userinfo;
	}
	
	/**
	 * Key names must match loadUserInfo exactly; commit writes synchronously.
	 */
	public static void saveUserInfo(Context context, UserInfo userInfo){
		SharedPreferences.Editor editor = context.getSharedPreferences("user_iofo",
				Context.MODE_PRIVATE).edit();
	    editor.putString("accountId", userInfo.getAccountId());
	    editor.putString("sessionId", userInfo.getSessionId());
		editor.putString("roleCode", userInfo.getRoleCode());
		editor.putString("userName", userInfo.getUserName());
		editor.putString("title", userInfo.getTitle());
		editor.putString("point", userInfo.getPoint());
		editor.putString("position", userInfo.getPosition());
		editor.putString("companyName", userInfo.getCompanyName());
		editor.putString("selfAppraisal", userInfo.getSelfAppraisal());
		editor.putBoolean("isValid", userInfo.isValid());
		editor.putString("photoUrl", userInfo.getPhotoUrl());
		editor.putString("bizCardStatusCode", userInfo.getBizCardStatusCode());
		editor.putString("grade", userInfo.getGrade());
		editor.putString("fansNum", userInfo.getFansNum());
		editor.putString("friendsNum", userInfo.getFriendsNum());
		editor.putString("cityName", userInfo.getCityName());
		editor.putString("workingPeriod", userInfo.getWorkingPeriod());
		editor.putString("profession", userInfo.getProfession());
		editor.putString("roleName", userInfo.getRoleName());
		editor.putBoolean("isIncumbency", userInfo.isIncumbency());
		editor.putString("otherCareer", userInfo.getOtherCareer());
		editor.putBoolean("isQualifiedPrivateSet", userInfo.isQualifiedPrivateSet());
	    editor.commit();
	}
	
	//读取手机记住密码等本地化的数据
	public static UserLocal loadLocalUser(Context context) {
        UserLocal user = new UserLocal();
		SharedPreferences preferences = context.getSharedPreferences("share_user_pwd",
						Context.MODE_PRIVATE);
		user.setAcountId(preferences.getString("acountId", ""));	
		user.setPhoneNo(preferences.getString("phoneNo", ""));
		user.setCountryCode(preferences.getString("CountryCode", "+86"));
		user.setAcountidFlag(preferences.getBoolean("isAcountidFlag", false));
		user.setCountryCodeName(preferences.getString("CountryCodeName", "中国大陆(+86)"));
		user.setPassword(preferences.getString("password",""));
		user.setSaved(preferences.getBoolean("isSaved", false));

		return user;	
	}
	
	/**
	 * Returns the stored account id, which is an empty string when none is stored, through
	 * loadUserInfo's defaults.
	 */
	public static String getAccountId(Context context) {
		getUserInfo(context);
		if (userInfo == null) {
			return "";
		}
		return userInfo.getAccountId();
	}

	public static String getSessionId(Context context) {
		getUserInfo(context);
		if (userInfo == null) {
			return "";
		}
		return userInfo.getSessionId();
	}

	/**
	 * Clears storage and memory together; clearing only the field would reload the stale values on
	 * the next read.
	 */
	public static void clearUserInfo(Context context) {
		SharedPreferences.Editor editor = context.getSharedPreferences("user_iofo",
				Context.MODE_PRIVATE).edit();
		editor.clear();
		editor.commit();
		userInfo = null;
	}

	/**
	 * Counts as signed in when the stored account id is non-empty; the session id is not checked.
	 */
	public static boolean isLoggedIn(Context context) {
		getUserInfo(context);
		return (userInfo != null && StringUtils.isNotEmpty(userInfo.getAccountId()));
	}
	/**
	 * Reads the stored isValid flag, which defaults to false.
	 */
	public static boolean isUserValid(Context context) {
		getUserInfo(context);
		return (userInfo != null && userInfo.isValid());
	}
	
	/**
	 * Reads the cache file only while the field is null, and returns what CacheUtils gives, cast
	 * to MyInfo.
	 */
	public static MyInfo getMyInfo(Context context) {
		if (myInfo == null) {
			myInfo = (MyInfo) CacheUtils.readObject(context,
					"my_info");
		}
		return myInfo;
	}
	
	/**
	 * Deletes the cache file before nulling the field, so getMyInfo cannot reload old data.
	 */
	public static void clearMyInfo(Context context) {
		deleteFile(context, "my_info");
		myInfo = null;
	}
}
