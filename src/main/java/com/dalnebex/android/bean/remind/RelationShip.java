/*
 * Holds a relationStatus, actionType and groupId along with two lists of message strings. Only the
 * three strings carry @Expose, so a Gson instance that excludes unannotated fields never fills the
 * lists. In that case they get values only through the five-argument constructor or their setters.
 * Remind carries fields with the same three names.
 */
package com.dalnebex.android.bean.remind;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class RelationShip  implements Serializable {

	/**
	 * Neither list has an initializer, so both are null after the no-argument or three-argument
	 * constructor; check for null before iterating.
	 */
	private List<String> messageShowInNoticeCenter;
	private List<String> messageShowWhenStatusCheckFailed;
	
	@Expose
	private String relationStatus;
	@Expose
	private String actionType;
	@Expose
	private String groupId;



	public RelationShip(){}

	/**
	 * Stores the list references as given without copying, so later changes to the caller's lists
	 * show up here.
	 */
	public RelationShip(List<String> messageShowInNoticeCenter,
			List<String> messageShowWhenStatusCheckFailed,
			String relationStatus, String actionType, String groupId) {
		super();
		this.messageShowInNoticeCenter = messageShowInNoticeCenter;
		this.messageShowWhenStatusCheckFailed = messageShowWhenStatusCheckFailed;
		this.relationStatus = relationStatus;
		this.actionType = actionType;
		this.groupId = groupId;
	}

	/**
	 * Sets only the three exposed strings and leaves both message lists null.
	 */
	public RelationShip(String relationStatus,String actionType,String groupId){
		this.relationStatus=relationStatus;
		this.actionType=actionType;
		this.groupId=groupId;
	}


	
	public String getActionType() {
		return actionType;
	}
	
	public String getGroupId() {
		return groupId;
	}
	
	/**
	 * Returns the stored reference, possibly null; changes made through it alter this object.
	 */
	public List<String> getMessageShowInNoticeCenter() {
		return messageShowInNoticeCenter;
	}
	
	public List<String> getMessageShowWhenStatusCheckFailed() {
		return messageShowWhenStatusCheckFailed;
	}
	
	public String getRelationStatus() {
		return relationStatus;
	}
	
	public void setActionType(String actionType) {
		this.actionType = actionType;
	}
	
	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
	
	public void setMessageShowInNoticeCenter(
			List<String> messageShowInNoticeCenter) {
		this.messageShowInNoticeCenter = messageShowInNoticeCenter;
	}
	
	public void setMessageShowWhenStatusCheckFailed(
			List<String> messageShowWhenStatusCheckFailed) {
		this.messageShowWhenStatusCheckFailed = messageShowWhenStatusCheckFailed;
	}
	
	public void setRelationStatus(String relationStatus) {
		this.relationStatus = relationStatus;
	}



	
	
}
