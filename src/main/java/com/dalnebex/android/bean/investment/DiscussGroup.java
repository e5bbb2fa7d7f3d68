/*
 * Describes one discussion group: its id, name and type, status, capacity and remaining places,
 * intro, image, two setting flags and its members. It does not extend BeanBase, so it holds no
 * response code or message of its own. Every non-numeric field except groupId is typed Object, so
 * callers must check the runtime type before casting. The counts and flags are Integer wrappers
 * that can be null.
 */
package com.dalnebex.android.bean.investment;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class DiscussGroup implements Serializable {

	/**
	 * Arguments are stored as given, with no checks or copies, so null is accepted for every
	 * field, including the Integer ones.
	 */
	public DiscussGroup(String groupId, Object groupName, Object groupType,
			Object groupTypeName, Object groupStatus, Integer groupResvCnt,
			Integer groupCanResvCnt, Object groupIntro, Object imgUrl,
			Integer isSaveInContact, Integer isMsgNotify, Object members) {
		this.groupId = groupId;
		this.groupName = groupName;
		this.groupType = groupType;
		this.groupTypeName = groupTypeName;
		this.groupStatus = groupStatus;
		this.groupResvCnt = groupResvCnt;
		this.groupCanResvCnt = groupCanResvCnt;
		this.groupIntro = groupIntro;
		this.imgUrl = imgUrl;
		this.isSaveInContact = isSaveInContact;
		this.isMsgNotify = isMsgNotify;
		this.members = members;
	}

	/**
	 * Leaves every field null; values arrive through the setters or by field-level
	 * deserialization.
	 */
	public DiscussGroup() {

	}

		  
	@Expose
	private String groupId;               //群ID 
	/**
	 * When Gson reads JSON into an Object field it produces a String, a Double for any number, a
	 * List or a map, depending on the JSON value. The runtime type of these fields therefore
	 * follows the incoming data.
	 */
	@Expose
	private Object groupName;                 //群名称 
	@Expose
	private Object groupType;                 //群类型 
	@Expose
	private Object groupTypeName;             //群类型名称 
	@Expose
	private Object groupStatus;               //群状态 
	/**
	 * Unboxing a null Integer into an int throws NullPointerException, for example when comparing
	 * groupCanResvCnt to 0, so null-check these counts and flags first.
	 */
	@Expose
	private Integer groupResvCnt;                //群最大容量 
	@Expose
	private Integer groupCanResvCnt;             //群剩余位置 
	@Expose
	private Object groupIntro;                //群简介 
	@Expose
	private Object imgUrl;                    //图片链接 
	@Expose
	private Integer isSaveInContact;             //是否保存到通讯录 
	@Expose
	private Integer isMsgNotify;                 //是否消息提示 
	@Expose
	private Object members;                   //群成员 
	
	
	
	public Integer getGroupCanResvCnt() {
		return groupCanResvCnt;
	}
	public String getGroupId() {
		return groupId;
	}
	public Object getGroupIntro() {
		return groupIntro;
	}
	public Object getGroupName() {
		return groupName;
	}
	public Integer getGroupResvCnt() {
		return groupResvCnt;
	}
	public Object getGroupStatus() {
		return groupStatus;
	}
	public Object getGroupType() {
		return groupType;
	}
	public Object getGroupTypeName() {
		return groupTypeName;
	}
	public Object getImgUrl() {
		return imgUrl;
	}
	public Integer getIsMsgNotify() {
		return isMsgNotify;
	}
	public Integer getIsSaveInContact() {
		return isSaveInContact;
	}
	public Object getMembers() {
		return members;
	}
	public void setGroupCanResvCnt(Integer groupCanResvCnt) {
		this.groupCanResvCnt = groupCanResvCnt;
	}
	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
	public void setGroupIntro(Object groupIntro) {
		this.groupIntro = groupIntro;
	}
	public void setGroupName(Object groupName) {
		this.groupName = groupName;
	}
	public void setGroupResvCnt(Integer groupResvCnt) {
		this.groupResvCnt = groupResvCnt;
	}
	public void setGroupStatus(Object groupStatus) {
		this.groupStatus = groupStatus;
	}
	public void setGroupType(Object groupType) {
		this.groupType = groupType;
	}
	public void setGroupTypeName(Object groupTypeName) {
		this.groupTypeName = groupTypeName;
	}
	public void setImgUrl(Object imgUrl) {
		this.imgUrl = imgUrl;
	}
	public void setIsMsgNotify(Integer isMsgNotify) {
		this.isMsgNotify = isMsgNotify;
	}
	public void setIsSaveInContact(Integer isSaveInContact) {
		this.isSaveInContact = isSaveInContact;
	}
	public void setMembers(Object members) {
		this.members = members;
	}
	
	

}
