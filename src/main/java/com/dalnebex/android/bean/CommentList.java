/*
 * Wraps a comment-list response: the base class reads the common response fields from the JSON,
 * and only when that response reports success are the paging id and the comments array parsed into
 * Commenters entries.
 */
package com.dalnebex.android.bean;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

public class CommentList extends ServiceCallback implements Serializable{
	private static final long serialVersionUID = 1L;
	public static final String TAG="CommentList";

	private ArrayList<Commenters> commenterList;
	private String lastId;
	
	
	public CommentList(){
		
	}
	
	private CommentList(JSONObject data) {
		super(data);
	}

	/**
	 * Same result as fromJson_2, typed as the base class.
	 */
	public static ServiceCallback fromJson(JSONObject data) {
		CommentList commentList=fromJson_2(data);
		return commentList;
	}
	/**
	 * On a non-success response lastId and commenterList stay null; optString without a fallback
	 * gives an empty lastId when the key is missing.
	 */
	public static CommentList fromJson_2(JSONObject data){
		if(data==null){
			return null;
		}
		CommentList commentList= new CommentList(data);
		if(commentList.isSuccess()){
			commentList.setLastId(data.optString("lastId"));
			commentList.setCommenterList(Commenters.fromJsonArray(data.optJSONArray("comments")));
		}
		return commentList;
	}

	/**
	 * @return the commenters
	 */
	public ArrayList<Commenters> getCommenterList() {
		return commenterList;
	}

	/**
	 * @param commenters the commenterList to set
	 */
	public void setCommenterList(ArrayList<Commenters> commenters) {
		this.commenterList = commenters;
	}

	/**
	 * @return the lastId
	 */
	public String getLastId() {
		return lastId;
	}

	/**
	 * @param lastId the lastId to set
	 */
	public void setLastId(String lastId) {
		this.lastId = lastId;
	}
	

	
}
