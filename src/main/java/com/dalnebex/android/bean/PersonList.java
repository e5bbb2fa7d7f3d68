/*
 * Turns a service response JSON object into a list of person records. A factory builds the
 * PersonList by passing the whole response to the ServiceCallback constructor. Only if isSuccess()
 * then reports true does it read a named array and hand it to Person.fromJsonArray. That method
 * maps each array element through Person.fromJson, which copies same-named keys into String fields
 * via JsonParser.parseString, so counts and flags also stay text. The factories return null for a
 * null response. They leave personList null when the response is unsuccessful or lacks the array.
 */
package com.dalnebex.android.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Both this class and the nested Person implement Serializable, and fromJsonArray builds an
 * ArrayList, so a parsed list can be serialized along with this object; the success state that the
 * factories check comes from ServiceCallback.
 */
public class PersonList extends ServiceCallback implements Serializable {
	/**
	 * Fixed stream identifier: changing it makes previously serialized PersonList instances fail
	 * to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -5624673571669593676L;
	/**
	 * Null until a successful parse finds the array; an empty JSON array gives an empty list, and
	 * elements that are not JSON objects are dropped, so its size can be smaller than the array
	 * length.
	 */
	private List<Person> personList;

	/**
	 * Leaves personList null; callers that build an instance by hand must fill it through
	 * setPersonList.
	 */
	public PersonList() {
		super();
	}

	/**
	 * Private, so instances built from JSON come only through the factories, which decide from
	 * isSuccess() whether to read the array.
	 */
	private PersonList(JSONObject json) {
		super(json);
	}

	/**
	 * Reads the array under the fixed key "persons". For example, a successful response with
	 * "persons":[{...},{...}] yields a PersonList holding two Person objects. A null argument
	 * yields null rather than an empty instance, so callers must null-check before calling
	 * isSuccess().
	 */
	public static PersonList fromJsonPersons(JSONObject json) {
		PersonList model = null;
		if (json != null) {
			model = new PersonList(json);
			// The check relies on super(json) having already read the response, so the list is
			// filled only after the success state is known; an unsuccessful response still returns
			// a non-null PersonList whose list is null.
			if (model.isSuccess()) {
				// optJSONArray returns null when the key is absent or not an array, and
				// fromJsonArray then returns null, so personList stays null rather than becoming
				// an empty list.
				model.setPersonList(Person.fromJsonArray(json
						.optJSONArray("persons")));
			}
		}
		return model;
	}

	/**
	 * Same steps as fromJsonPersons, but the caller names the array key; fromJson(json, "persons")
	 * gives the same result as fromJsonPersons(json).
	 */
	public static PersonList fromJson(JSONObject json ,String jsonArrayName){
		PersonList model = null;
		if (json != null) {
			model = new PersonList(json);
			if (model.isSuccess()) {
				model.setPersonList(Person.fromJsonArray(json
						.optJSONArray(jsonArrayName)));
			}
		}
		return model;
	}
	
	/**
	 * Entry point typed as the ServiceCallback base; it always uses the "persons" key, so callers
	 * must cast the result to PersonList to reach the list.
	 */
	public static ServiceCallback fromJson(JSONObject json) {
		return fromJsonPersons(json);
	}

	public List<Person> getPersonList() {
		return personList;
	}

	public void setPersonList(List<Person> personList) {
		this.personList = personList;
	}

	/**
	 * Holds one person's fields exactly as the service sent them; nothing here converts, validates
	 * or combines values.
	 */
	public static class Person implements Serializable {
		private static final long serialVersionUID = 3857157842410708663L;

		/**
		 * Every field is a String filled by fromJson from the JSON key of the same name; flags
		 * such as isExpert and counts such as friendNum must be compared or parsed as text by
		 * callers.
		 */
		private String nickName;
		private String name;
		private String isShowRealName;
		private String headImgUrl;
		private String accountId;
		private String phoneNumber;
		private String eMailAddr;
		private String isEmailAddrVerified;
		private String mailAddr;
		private String postCode;
		private String genderName;
		private String personalGenderName;
		private String isIDVerified;
		private String isVerified;
		private String isIdentityVerified;
		private String roleName;
		private String birthday;
		private String hometownProvinceCode;
		private String hometownCityCode;
		private String hometown;
		private String residenceProvinceCode;
		private String residenceCityCode;
		private String cityName;
		private String bigImgIds;
		private String bigImgUrls;
		private String smallImgUrls;
		private String signature;
		private String sinaWeiboAccount;
		private String isSinaWeiboAccountVerified;
		private String friendNum;
		private String followerAndFollowingNum;
		private String followingsNum;
		private String followerNum;
		private String blacklistNum;
		private String gradeName;
		private String point;
		private String relationStatus;
		private String groupId;
		private String relationId;
		private String companyName;
		private String profession;
		private String industry;
		private String workingPeriod;
		private String isIncumbency;
		private String otherCareer;
		private String constellation;
		private String isExpert;
		private String cardImgUrl;

		/**
		 * Returns null for a null object; otherwise it always returns a Person and calls a setter
		 * for every field, each with whatever JsonParser.parseString yields for its key, including
		 * for keys the object lacks.
		 */
		public static Person fromJson(JSONObject json) {
			Person model = null;
			if (json != null) {
				model = new Person();
				model.setNickName(JsonParser.parseString(json, "nickName"));
				model.setName(JsonParser.parseString(json, "name"));
				model.setIsShowRealName(JsonParser.parseString(json,
						"isShowRealName"));
				model.setHeadImgUrl(JsonParser.parseString(json, "headImgUrl"));
				model.setAccountId(JsonParser.parseString(json, "accountId"));
				model.setPhoneNumber(JsonParser.parseString(json, "phoneNumber"));
				// The key is matched with its exact case, lowercase e first, and is stored through
				// the matching seteMailAddr accessor.
				model.seteMailAddr(JsonParser.parseString(json, "eMailAddr"));
				model.setIsEmailAddrVerified(JsonParser.parseString(json,
						"isEmailAddrVerified"));
				model.setMailAddr(JsonParser.parseString(json, "mailAddr"));
				model.setPostCode(JsonParser.parseString(json, "postCode"));
				model.setGenderName(JsonParser.parseString(json, "genderName"));
				model.setPersonalGenderName(JsonParser.parseString(json,
						"personalGenderName"));
				model.setIsIDVerified(JsonParser.parseString(json, "isIDVerified"));
				model.setIsVerified(JsonParser.parseString(json, "isVerified"));
				model.setIsIdentityVerified(JsonParser.parseString(json,
						"isIdentityVerified"));
				model.setRoleName(JsonParser.parseString(json, "roleName"));
				model.setBirthday(JsonParser.parseString(json, "birthday"));
				model.setHometownProvinceCode(JsonParser.parseString(json,
						"hometownProvinceCode"));
				model.setHometownCityCode(JsonParser.parseString(json,
						"hometownCityCode"));
				model.setHometown(JsonParser.parseString(json, "hometown"));
				// Province and city codes are stored separately from the readable hometown and
				// cityName strings; nothing here relates a code to a name.
				model.setResidenceProvinceCode(JsonParser.parseString(json,
						"residenceProvinceCode"));

				model.setResidenceCityCode(JsonParser.parseString(json,
						"residenceCityCode"));
				model.setCityName(JsonParser.parseString(json, "cityName"));
				model.setBigImgIds(JsonParser.parseString(json, "bigImgIds"));
				model.setBigImgUrls(JsonParser.parseString(json, "bigImgUrls"));
				model.setSmallImgUrls(JsonParser.parseString(json, "smallImgUrls"));
				model.setSignature(JsonParser.parseString(json, "signature"));
				model.setSinaWeiboAccount(JsonParser.parseString(json,
						"sinaWeiboAccount"));
				model.setIsSinaWeiboAccountVerified(JsonParser.parseString(json,
						"isSinaWeiboAccountVerified"));
				// The counts are read as strings like the rest, so a value such as "12" needs
				// parsing before any arithmetic.
				model.setFriendNum(JsonParser.parseString(json, "friendNum"));
				model.setFollowerAndFollowingNum(JsonParser.parseString(json,
						"followerAndFollowingNum"));
				model.setFollowingsNum(JsonParser.parseString(json, "followingsNum"));
				model.setFollowerNum(JsonParser.parseString(json, "followerNum"));
				model.setBlacklistNum(JsonParser.parseString(json, "blacklistNum"));
				model.setGradeName(JsonParser.parseString(json, "gradeName"));
				model.setPoint(JsonParser.parseString(json, "point"));
				model.setRelationStatus(JsonParser.parseString(json,
						"relationStatus"));
				model.setGroupId(JsonParser.parseString(json, "groupId"));
				model.setRelationId(JsonParser.parseString(json, "relationId"));
				model.setCompanyName(JsonParser.parseString(json, "companyName"));
				model.setProfession(JsonParser.parseString(json, "profession"));
				model.setIndustry(JsonParser.parseString(json, "industry"));
				model.setWorkingPeriod(JsonParser.parseString(json,
						"workingPeriod"));
				model.setIsIncumbency(JsonParser.parseString(json, "isIncumbency"));
				model.setOtherCareer(JsonParser.parseString(json, "otherCareer"));
				model.setConstellation(JsonParser
						.parseString(json, "constellation"));
				model.setIsExpert(JsonParser.parseString(json, "isExpert"));
				model.setCardImgUrl(JsonParser.parseString(json, "cardImgUrl"));
			}
			return model;
		}

		/**
		 * Returns null for a null array, so a missing array stays distinguishable from an empty
		 * one, which yields an empty list. Order follows the array. For example, [{...}, 5, {...}]
		 * gives two Persons, because optJSONObject returns null for the number 5 and fromJson
		 * passes that null through.
		 */
		public static List<Person> fromJsonArray(JSONArray array) {
			List<Person> models = null;
			if (array != null) {
				int length = array.length();
				// Presized to the array length, which is an upper bound because non-object
				// elements are skipped.
				models = new ArrayList<Person>(length);
				for (int i = 0; i < length; i++) {
					Person model = fromJson(array.optJSONObject(i));
					// Skipping nulls keeps the returned list free of null entries, so callers can
					// iterate without per-element checks.
					if (model != null) {
						models.add(model);
					}
				}
			}
			return models;
		}

		/**
		 * These accessors neither copy nor check values; a setter simply replaces what fromJson
		 * stored.
		 */
		public String getNickName() {
			return nickName;
		}

		public void setNickName(String nickName) {
			this.nickName = nickName;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getIsShowRealName() {
			return isShowRealName;
		}

		public void setIsShowRealName(String isShowRealName) {
			this.isShowRealName = isShowRealName;
		}

		public String getHeadImgUrl() {
			return headImgUrl;
		}

		public void setHeadImgUrl(String headImgUrl) {
			this.headImgUrl = headImgUrl;
		}

		public String getAccountId() {
			return accountId;
		}

		public void setAccountId(String accountId) {
			this.accountId = accountId;
		}

		public String getPhoneNumber() {
			return phoneNumber;
		}

		public void setPhoneNumber(String phoneNumber) {
			this.phoneNumber = phoneNumber;
		}

		public String geteMailAddr() {
			return eMailAddr;
		}

		public void seteMailAddr(String eMailAddr) {
			this.eMailAddr = eMailAddr;
		}

		public String getIsEmailAddrVerified() {
			return isEmailAddrVerified;
		}

		public void setIsEmailAddrVerified(String isEmailAddrVerified) {
			this.isEmailAddrVerified = isEmailAddrVerified;
		}

		public String getMailAddr() {
			return mailAddr;
		}

		public void setMailAddr(String mailAddr) {
			this.mailAddr = mailAddr;
		}

		public String getPostCode() {
			return postCode;
		}

		public void setPostCode(String postCode) {
			this.postCode = postCode;
		}

		public String getGenderName() {
			return genderName;
		}

		public void setGenderName(String genderName) {
			this.genderName = genderName;
		}

		public String getPersonalGenderName() {
			return personalGenderName;
		}

		public void setPersonalGenderName(String personalGenderName) {
			this.personalGenderName = personalGenderName;
		}

		public String getIsIDVerified() {
			return isIDVerified;
		}

		public void setIsIDVerified(String isIDVerified) {
			this.isIDVerified = isIDVerified;
		}

		public String getIsVerified() {
			return isVerified;
		}

		public void setIsVerified(String isVerified) {
			this.isVerified = isVerified;
		}

		public String getIsIdentityVerified() {
			return isIdentityVerified;
		}

		public void setIsIdentityVerified(String isIdentityVerified) {
			this.isIdentityVerified = isIdentityVerified;
		}

		public String getRoleName() {
			return roleName;
		}

		public void setRoleName(String roleName) {
			this.roleName = roleName;
		}

		public String getBirthday() {
			return birthday;
		}

		public void setBirthday(String birthday) {
			this.birthday = birthday;
		}

		public String getHometownProvinceCode() {
			return hometownProvinceCode;
		}

		public void setHometownProvinceCode(String hometownProvinceCode) {
			this.hometownProvinceCode = hometownProvinceCode;
		}

		public String getHometownCityCode() {
			return hometownCityCode;
		}

		public void setHometownCityCode(String hometownCityCode) {
			this.hometownCityCode = hometownCityCode;
		}

		public String getHometown() {
			return hometown;
		}

		public void setHometown(String hometown) {
			this.hometown = hometown;
		}

		public String getResidenceProvinceCode() {
			return residenceProvinceCode;
		}

		public void setResidenceProvinceCode(String residenceProvinceCode) {
			this.residenceProvinceCode = residenceProvinceCode;
		}

		public String getResidenceCityCode() {
			return residenceCityCode;
		}

		public void setResidenceCityCode(String residenceCityCode) {
			this.residenceCityCode = residenceCityCode;
		}

		public String getCityName() {
			return cityName;
		}

		public void setCityName(String cityName) {
			this.cityName = cityName;
		}

		public String getBigImgIds() {
			return bigImgIds;
		}

		public void setBigImgIds(String bigImgIds) {
			this.bigImgIds = bigImgIds;
		}

		public String getBigImgUrls() {
			return bigImgUrls;
		}

		public void setBigImgUrls(String bigImgUrls) {
			this.bigImgUrls = bigImgUrls;
		}

		public String getSmallImgUrls() {
			return smallImgUrls;
		}

		public void setSmallImgUrls(String smallImgUrls) {
			this.smallImgUrls = smallImgUrls;
		}

		public String getSignature() {
			return signature;
		}

		public void setSignature(String signature) {
			this.signature = signature;
		}

		public String getSinaWeiboAccount() {
			return sinaWeiboAccount;
		}

		public void setSinaWeiboAccount(String sinaWeiboAccount) {
			this.sinaWeiboAccount = sinaWeiboAccount;
		}

		public String getIsSinaWeiboAccountVerified() {
			return isSinaWeiboAccountVerified;
		}

		public void setIsSinaWeiboAccountVerified(String isSinaWeiboAccountVerified) {
			this.isSinaWeiboAccountVerified = isSinaWeiboAccountVerified;
		}

		public String getFriendNum() {
			return friendNum;
		}

		public void setFriendNum(String friendNum) {
			this.friendNum = friendNum;
		}

		public String getFollowerAndFollowingNum() {
			return followerAndFollowingNum;
		}

		public void setFollowerAndFollowingNum(String followerAndFollowingNum) {
			this.followerAndFollowingNum = followerAndFollowingNum;
		}

		public String getFollowingsNum() {
			return followingsNum;
		}

		public void setFollowingsNum(String followingsNum) {
			this.followingsNum = followingsNum;
		}

		public String getFollowerNum() {
			return followerNum;
		}

		public void setFollowerNum(String followerNum) {
			this.followerNum = followerNum;
		}

		public String getBlacklistNum() {
			return blacklistNum;
		}

		public void setBlacklistNum(String blacklistNum) {
			this.blacklistNum = blacklistNum;
		}

		public String getGradeName() {
			return gradeName;
		}

		public void setGradeName(String gradeName) {
			this.gradeName = gradeName;
		}

		public String getPoint() {
			return point;
		}

		public void setPoint(String point) {
			this.point = point;
		}

		public String getRelationStatus() {
			return relationStatus;
		}

		public void setRelationStatus(String relationStatus) {
			this.relationStatus = relationStatus;
		}

		public String getGroupId() {
			return groupId;
		}

		public void setGroupId(String groupId) {
			this.groupId = groupId;
		}

		public String getRelationId() {
			return relationId;
		}

		public void setRelationId(String relationId) {
			this.relationId = relationId;
		}

		public String getCompanyName() {
			return companyName;
		}

		public void setCompanyName(String companyName) {
			this.companyName = companyName;
		}

		public String getProfession() {
			return profession;
		}

		public void setProfession(String profession) {
			this.profession = profession;
		}

		public String getIndustry() {
			return industry;
		}

		public void setIndustry(String industry) {
			this.industry = industry;
		}

		public String getWorkingPeriod() {
			return workingPeriod;
		}

		public void setWorkingPeriod(String workingPeriod) {
			this.workingPeriod = workingPeriod;
		}

		public String getIsIncumbency() {
			return isIncumbency;
		}

		public void setIsIncumbency(String isIncumbency) {
			this.isIncumbency = isIncumbency;
		}

		public String getOtherCareer() {
			return otherCareer;
		}

		public void setOtherCareer(String otherCareer) {
			this.otherCareer = otherCareer;
		}

		public String getConstellation() {
			return constellation;
		}

		public void setConstellation(String constellation) {
			this.constellation = constellation;
		}

		public String getIsExpert() {
			return isExpert;
		}

		public void setIsExpert(String isExpert) {
			this.isExpert = isExpert;
		}

		public String getCardImgUrl() {
			return cardImgUrl;
		}

		/**
		 * Setters can be used after fromJson to change a parsed Person; nothing here links fields,
		 * so setting one flag leaves related fields such as cardImgUrl untouched.
		 */
		public void setCardImgUrl(String cardImgUrl) {
			this.cardImgUrl = cardImgUrl;
		}

	}

}
