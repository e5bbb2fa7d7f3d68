package com.dalnebex.android.bean;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

//回复
	public class Commenters$BeanParentComment implements Serializable{
		private String name ;
		private String accountId ;
		private String commentContent ;
		private String commentId ;
		
		public Commenters$BeanParentComment(String name, String accountId,
				String commentContent, String commentId) {
			super();
			this.name = name;
			this.accountId = accountId;
			this.commentContent = commentContent;
			this.commentId = commentId;
		}
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
		public String getAccountId() {
			return accountId;
		}
		public void setAccountId(String accountId) {
			this.accountId = accountId;
		}
		public String getCommentContent() {
			return commentContent;
		}
		public void setCommentContent(String commentContent) {
			this.commentContent = commentContent;
		}
		public String getCommentId() {
			return commentId;
		}
		public void setCommentId(String commentId) {
			this.commentId = commentId;
		}
		/**
		 * Null in, null out; an empty array gives an empty list. Missing keys in an element become
		 * empty strings via optString.
		 */
		public static ArrayList<Commenters$BeanParentComment> jsonToBean(JSONArray jsonArray){
			if(jsonArray!=null){
				ArrayList<Commenters$BeanParentComment> beanParentComment=new ArrayList<Commenters$BeanParentComment>();
				JSONObject object = null;
				for(int i=0;i<jsonArray.length();i++){
					object = jsonArray.optJSONObject(i);
					// Fields are passed to the constructor in the order name, accountId,
					// commentContent, commentId.
					beanParentComment.add(new Commenters$BeanParentComment(object.optString("name"), object.optString("accountId"), object.optString("commentContent"), object.optString("commentId")));
				}
				return beanParentComment;
			}else{
				return null;
			}
		}
	}
