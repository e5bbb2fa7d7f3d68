/*
 * Turns a user-profile response JSON object into a UserInfo holding account, session, role, career
 * and social-count fields. fromJson passes the object to the ServiceCallback constructor and
 * copies the fields only when isSuccess() is true; otherwise every field keeps its default of null
 * or false. Each value is read as a string through JsonParser.parseString, and three flags are
 * derived by comparing that string with "1". Numeric-looking values such as point, fansNum and
 * friendsNum stay strings.
 */
package com.dalnebex.android.bean;

import java.io.Serializable;

import org.json.JSONObject;

public class UserInfo extends ServiceCallback implements Serializable {

	private static final long serialVersionUID = 1L;

	public static final String TAG = "UserInfo";

	public UserInfo() {
		super();
	}

	/**
	 * Private so that JSON-built instances come only from fromJson, and the superclass sees the
	 * raw response before any field is copied.
	 */
	private UserInfo(JSONObject json) {
		super(json);
	}

	/**
	 * Returns null for null json, and a UserInfo with unset fields for a non-success response, so
	 * isSuccess should be checked before reading values such as getSessionId. The declared return
	 * type is ServiceCallback, so a cast is needed to reach these getters.
	 */
	public static ServiceCallback fromJson(JSONObject json) {
		UserInfo result = null;
		if(json != null) {
			result = new UserInfo(json);

			if(result.isSuccess()) { // success
				result.setAccountId(JsonParser.parseString(json, "accountId"));
				result.setSessionId(JsonParser.parseString(json, "sessionId"));
				result.setRoleCode(JsonParser.parseString(json, "roleCode"));
				result.setUserName(JsonParser.parseString(json, "name"));
				result.setTitle(JsonParser.parseString(json, "title"));
				result.setPoint(JsonParser.parseString(json, "point"));
				result.setPosition(JsonParser.parseString(json, "position"));
				result.setCompanyName(JsonParser.parseString(json, "companyName"));
				result.setSelfAppraisal(JsonParser.parseString(json, "selfAppraisal"));
				// isValid becomes true only for the exact string "1". Any other string or null
				// gives false, since equals runs on the literal.
				result.setValid("1".equals(JsonParser.parseString(json, "isValid")));

				result.setPhotoUrl(JsonParser.parseString(json, "photoUrl"));
				result.setBizCardStatusCode(JsonParser.parseString(json, "bizCardStatusCode"));
				result.setGrade(JsonParser.parseString(json, "grade"));
				result.setFansNum(JsonParser.parseString(json, "fansNum"));
				result.setFriendsNum(JsonParser.parseString(json, "friendsNum"));

				result.setCityName(JsonParser.parseString(json, "cityName"));
				result.setWorkingPeriod(JsonParser.parseString(json, "workingPeriod"));
				result.setProfession(JsonParser.parseString(json, "position"));

				result.setRoleName(JsonParser.parseString(json, "roleName"));
				result.setOtherCareer(JsonParser.parseString(json, "otherCareer"));
				// Uses the same "1" rule: a value of "1" under isIncumbency sets true, and "0"
				// sets false.
				result.setIncumbency("1".equals(JsonParser.parseString(json, "isIncumbency")));
				// The JSON key isQualifiedPrivateInvestors is stored in the field
				// isQualifiedPrivateSet.
				result.setQualifiedPrivateSet("1".equals(JsonParser.parseString(json, "isQualifiedPrivateInvestors")));
			}
		}
		return result;
	}

	/**
	 * These fields are filled only by fromJson on success or by the setters; nothing here checks
	 * or normalises them.
	 */
	private String accountId;
	private String sessionId;
	private String roleCode;
	private String userName;
	private String title;
	/**
	 * Kept as the string received; parse it before comparing numerically.
	 */
	private String point;
	private String position;
	private String companyName;
	private String selfAppraisal;
	/**
	 * Comes from the response's own isValid key and is separate from the inherited isSuccess
	 * check.
	 */
	private boolean isValid;

	/* ************************************************************************************************** */
	private String photoUrl;
	/**
	 * Keeps the raw string from bizCardStatusCode; no mapping to named states is applied here.
	 */
	private String bizCardStatusCode;
	private String grade;
	private String fansNum;
	private String friendsNum;

	/* ******************** */

	private String cityName;
	private String workingPeriod;
	private String profession;
	private String roleName;

	private String otherCareer;
	private boolean isIncumbency;
	private boolean isQualifiedPrivateSet;

	/************************************************************************************ get/set **********************************************************/

	public String getAccountId() {
		return accountId;
	}
	public String getBizCardStatusCode() {
		return bizCardStatusCode;
	}
	public String getCityName() {
		return cityName;
	}
	public String getCompanyName() {
		return companyName;
	}
	public String getFansNum() {
		return fansNum;
	}
	public String getFriendsNum() {
		return friendsNum;
	}
	public String getGrade() {
		return grade;
	}
	public String getOtherCareer() {
		return otherCareer;
	}
	public String getPhotoUrl() {
		return photoUrl;
	}
	public String getPoint() {
		return point;
	}
	public String getPosition() {
		return position;
	}
	public String getProfession() {
		return profession;
	}
	public String getRoleCode() {
		return roleCode;
	}
	public String getRoleName() {
		return roleName;
	}
	public String getSelfAppraisal() {
		return selfAppraisal;
	}
	public String getSessionId() {
		return sessionId;
	}
	public String getTitle() {
		return title;
	}
	public String getUserName() {
		return userName;
	}
	public String getWorkingPeriod() {
		return workingPeriod;
	}
	public boolean isIncumbency() {
		return isIncumbency;
	}
	public boolean isQualifiedPrivateSet() {
		return isQualifiedPrivateSet;
	}
	public boolean isValid() {
		return isValid;
	}
	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}
	public void setBizCardStatusCode(String bizCardStatusCode) {
		this.bizCardStatusCode = bizCardStatusCode;
	}
	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
	public void setFansNum(String fansNum) {
		this.fansNum = fansNum;
	}
	public void setFriendsNum(String friendsNum) {
		this.friendsNum = friendsNum;
	}
	public void setGrade(String grade) {
		this.grade = grade;
	}
	public void setIncumbency(boolean isIncumbency) {
		this.isIncumbency = isIncumbency;
	}
	public void setOtherCareer(String otherCareer) {
		this.otherCareer = otherCareer;
	}
	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}
	public void setPoint(String point) {
		this.point = point;
	}
	public void setPosition(String position) {
		this.position = position;
	}
	public void setProfession(String profession) {
		this.profession = profession;
	}
	public void setQualifiedPrivateSet(boolean isQualifiedPrivateSet) {
		this.isQualifiedPrivateSet = isQualifiedPrivateSet;
	}
	public void setRoleCode(String roleCode) {
		this.roleCode = roleCode;
	}
	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}
	public void setSelfAppraisal(String selfAppraisal) {
		this.selfAppraisal = selfAppraisal;
	}
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public void setValid(boolean isValid) {
		this.isValid = isValid;
	}
	public void setWorkingPeriod(String workingPeriod) {
		this.workingPeriod = workingPeriod;
	}

}
