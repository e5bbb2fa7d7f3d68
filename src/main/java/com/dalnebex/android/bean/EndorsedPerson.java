/*
 * Describes an endorsed person from one response object: the base class reads the common response
 * fields, the same object is also parsed as a FriendList.Friend, and three arrays fill the
 * personality, specialty and experience-field attribute lists.
 */
package com.dalnebex.android.bean;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

public class EndorsedPerson extends ServiceCallback implements Serializable{

	private static final long serialVersionUID = 1L;
	
	private List<UserAttributeList.Attribute> specialtyList;  //专业领域、擅长领域
	private List<UserAttributeList.Attribute> personalityList; //性格
	private List<UserAttributeList.Attribute> expFieldList; //行业领域、经验领域

	private FriendList.Friend endorsedFriend;

	private EndorsedPerson(JSONObject data) {
		super(data);
	}
	public EndorsedPerson() {
		super();
	}
	/**
	 * Unlike the list responses, the fields are filled whether or not the response reports
	 * success, and only null input returns null.
	 */
	public static EndorsedPerson fromJson_2(JSONObject data){
		EndorsedPerson person;
		if(data == null ) {
			person =  null;
		}else{
			person =  new EndorsedPerson(data);
			// The friend is read from the top-level object itself, not from a nested key, so its
			// fields share the response's JSON level.
			person.setEndorsedFriend(FriendList.Friend.fromJson(data));
			person.setPersonalityList(UserAttributeList.Attribute.fromJsonArray(data.optJSONArray("personality")));
			person.setSpecialtyList(UserAttributeList.Attribute.fromJsonArray(data.optJSONArray("specialty")));
			person.setExpFieldList(UserAttributeList.Attribute.fromJsonArray(data.optJSONArray("expField")));
			return person;
		}
		return person;
	}
	
	/**
	 * Returns the fromJson_2 result typed as the base class.
	 */
	public static ServiceCallback fromJson(final JSONObject data) {
		return fromJson_2(data);
	}
	public List<UserAttributeList.Attribute> getSpecialtyList() {
		return specialtyList;
	}
	public void setSpecialtyList(List<UserAttributeList.Attribute> specialtyList) {
		this.specialtyList = specialtyList;
	}
	public List<UserAttributeList.Attribute> getPersonalityList() {
		return personalityList;
	}
	public void setPersonalityList(List<UserAttributeList.Attribute> personalityList) {
		this.personalityList = personalityList;
	}
	public List<UserAttributeList.Attribute> getExpFieldList() {
		return expFieldList;
	}
	public void setExpFieldList(List<UserAttributeList.Attribute> expFieldList) {
		this.expFieldList = expFieldList;
	}
	public FriendList.Friend getEndorsedFriend() {
		return endorsedFriend;
	}
	public void setEndorsedFriend(FriendList.Friend endorsedFriend) {
		this.endorsedFriend = endorsedFriend;
	}

	
}
