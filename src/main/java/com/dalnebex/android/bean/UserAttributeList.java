/*
 * Turns a response JSON object into the endorsing users and three attribute lists for one user.
 * fromJson hands the object to the ServiceCallback constructor and then fills the fields without
 * consulting isSuccess. It reads endorsementUsers through FriendList.Friend.fromJsonArray,
 * personality, specialty and expField through Attribute.fromJsonArray, and a count through
 * JsonParser.parseInt. Attribute.fromJsonArray calls Attribute.fromJson per element and drops
 * elements that are not objects.
 */
package com.dalnebex.android.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserAttributeList extends ServiceCallback implements Serializable {

	private static final long serialVersionUID = 1L;

	public UserAttributeList() {
		super();
	}
	private UserAttributeList(JSONObject json) {
		super(json);
	}
	/**
	 * Returns null only for null json. A list whose key is absent or not an array stays null, so
	 * each list getter may return null.
	 */
	public static ServiceCallback fromJson(JSONObject json) {
		UserAttributeList result = null;
		if(json != null) {
			result = new UserAttributeList(json);

			result.setEndorsementUsersList(FriendList.Friend.fromJsonArray(json.optJSONArray("endorsementUsers")));
			result.setPersonalityList(Attribute.fromJsonArray(json.optJSONArray("personality")));
			result.setSpecialtyList(Attribute.fromJsonArray(json.optJSONArray("specialty")));
			result.setExpFieldList(Attribute.fromJsonArray(json.optJSONArray("expField")));
			// The count is read from its own key and is not derived from the size of the
			// endorsing-users list.
			result.setEndorsementUsersCnt(JsonParser.parseInt(json, "endorsementUsersCnt"));
		}
		return result;
	}

	private List<FriendList.Friend> endorsementUsersList;
	private List<Attribute> personalityList;
	private List<Attribute> specialtyList;
	private List<Attribute> expFieldList;
	private int endorsementUsersCnt;

	public int getEndorsementUsersCnt() {
		return endorsementUsersCnt;
	}

	public List<FriendList.Friend> getEndorsementUsersList() {
		return endorsementUsersList;
	}

	public List<Attribute> getExpFieldList() {
		return expFieldList;
	}

	public List<Attribute> getPersonalityList() {
		return personalityList;
	}

	public List<Attribute> getSpecialtyList() {
		return specialtyList;
	}

	public void setEndorsementUsersCnt(int endorsementUsersCnt) {
		this.endorsementUsersCnt = endorsementUsersCnt;
	}
	public void setEndorsementUsersList(List<FriendList.Friend> endorsementUsersList) {
		this.endorsementUsersList = endorsementUsersList;
	}
	public void setExpFieldList(List<Attribute> expFieldList) {
		this.expFieldList = expFieldList;
	}
	public void setPersonalityList(List<Attribute> personalityList) {
		this.personalityList = personalityList;
	}
	public void setSpecialtyList(List<Attribute> specialtyList) {
		this.specialtyList = specialtyList;
	}

	/**
	 * Holds one attribute entry: its name and code, the owning account, a count kept as a string,
	 * and whether it is endorsed.
	 */
	public static class Attribute implements Serializable {

		private static final long serialVersionUID = 1L;

		public static Attribute fromJson(JSONObject json) {
			Attribute result = null;
			if(json != null) {
				result = new Attribute();

				// The JSON key is "cnt" while the field is count.
				result.setCount(JsonParser.parseString(json, "cnt"));
				result.setAttrName(JsonParser.parseString(json, "attrName"));
				result.setAttrCode(JsonParser.parseString(json, "attrCode"));
				result.setAccountId(JsonParser.parseString(json, "accountId"));
				// True only when parseString yields exactly "1". Any other value, including null,
				// gives false without a NullPointerException, because equals is called on the
				// literal.
				result.setEndorsed("1".equals(JsonParser.parseString(json, "isEndorsed")));
			}
			return result;
		}

		/**
		 * Returns null for a null array. Otherwise it sizes the list to the array length and skips
		 * elements for which optJSONObject gives null, so three entries with one non-object
		 * produce two attributes.
		 */
		public static List<Attribute> fromJsonArray(JSONArray array) {
			List<Attribute> attributeList = null;
			if(array != null) {
				final int len = array.length();
				attributeList = new ArrayList<Attribute>(len);
				for(int i = 0; i < len; i++) {
					Attribute item = fromJson(array.optJSONObject(i));
					if(item != null) {
						attributeList.add(item);
					}
				}
			}
			return attributeList;
		}

		private String accountId;
		private String attrCode;
		private String attrName;
		private String count;
		private boolean isEndorsed;

		public String getAccountId() {
			return accountId;
		}
		public String getAttrCode() {
			return attrCode;
		}
		public String getAttrName() {
			return attrName;
		}
		public String getCount() {
			return count;
		}
		public boolean isEndorsed() {
			return isEndorsed;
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
		public void setCount(String count) {
			this.count = count;
		}
		public void setEndorsed(boolean isEndorsed) {
			this.isEndorsed = isEndorsed;
		}

	}

}
