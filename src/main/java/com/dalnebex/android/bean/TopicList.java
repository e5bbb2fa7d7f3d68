/*
 * Turns a service response JSON object into a list of topic entries. fromJson passes the whole
 * object to the ServiceCallback constructor. Only when isSuccess() is true does it convert the
 * array under "topics", or under a key the caller names, with TopicAll.fromJsonArray. That method
 * calls TopicAll.fromJson for each element, which hands the nested "topic" object to
 * Topic.fromJson and "publisher" to Publisher.fromJson. Ids and counts are all kept as strings,
 * and a null input yields null at each level.
 */
package com.dalnebex.android.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TopicList extends ServiceCallback implements Serializable {

	private static final long serialVersionUID = 6561748281196443161L;

	public static final String TAG = "TopicsList";

	public TopicList() {
		super();
	}

	/**
	 * Private so that JSON-built instances come only from the fromJson factories; the raw response
	 * reaches the superclass before isSuccess is consulted.
	 */
	private TopicList(JSONObject json) {
		super(json);
	}

	/**
	 * Returns null for null json. For a non-success response it returns the object with
	 * getTopicAllList still null. The declared return type is ServiceCallback, so code that needs
	 * the list must cast the result.
	 */
	public static ServiceCallback fromJson(JSONObject json) {
		TopicList result = null;
		if(json != null) {
			result = new TopicList(json);

			if(result.isSuccess()) {
				result.setTopicAllList(TopicAll.fromJsonArray(json.optJSONArray("topics")));
			}
		}
		return result;
	}

	/**
	 * Runs the same steps as the one-argument form but reads the array under str and returns a
	 * TopicList; fromJson(json, "topics") gives the same list as fromJson(json).
	 */
	public static TopicList fromJson(JSONObject json, String str) {
		TopicList result = null;
		if(json != null) {
			result = new TopicList(json);

			if(result.isSuccess()) {
				// optJSONArray returns null when the key is absent or not an array, which leaves
				// the list null rather than empty.
				result.setTopicAllList(TopicAll.fromJsonArray(json.optJSONArray(str)));
			}
		}
		return result;
	}

	/******************************************************************************************/

	private List<TopicAll> topicAllList;

	public List<TopicAll> getTopicAllList() {
		return topicAllList;
	}
	public void setTopicAllList(List<TopicAll> topicAllList) {
		this.topicAllList = topicAllList;
	}

	/**
	 * Holds one topic's six string fields; fromJson returns null for null input and otherwise
	 * copies each key through JsonParser.parseString.
	 */
	public static class Topic implements Serializable {

		private static final long serialVersionUID = 1L;

		public static Topic fromJson(JSONObject json) {
			Topic result = null;
			if(json != null) {
				result = new Topic();

				result.setTopicId(JsonParser.parseString(json, "topicId"));
				result.setTopicTitle(JsonParser.parseString(json, "topicTitle"));
				result.setTopicContent(JsonParser.parseString(json, "topicContent"));

				result.setPostId(JsonParser.parseString(json, "postId"));
				result.setSource(JsonParser.parseString(json, "source"));
				result.setPostTypeCode(JsonParser.parseString(json, "postTypeCode"));
			}
			return result;
		}

		private String topicId;
		private String topicTitle;
		private String topicContent;
		private String postId;
		private String source;
		private String postTypeCode;

		public String getPostId() {
			return postId;
		}
		public String getPostTypeCode() {
			return postTypeCode;
		}
		public String getSource() {
			return source;
		}
		public String getTopicContent() {
			return topicContent;
		}
		public String getTopicId() {
			return topicId;
		}
		public String getTopicTitle() {
			return topicTitle;
		}

		public void setPostId(String postId) {
			this.postId = postId;
		}
		public void setPostTypeCode(String postTypeCode) {
			this.postTypeCode = postTypeCode;
		}
		public void setSource(String source) {
			this.source = source;
		}
		public void setTopicContent(String topicContent) {
			this.topicContent = topicContent;
		}
		public void setTopicId(String topicId) {
			this.topicId = topicId;
		}
		public void setTopicTitle(String topicTitle) {
			this.topicTitle = topicTitle;
		}

	}

	public static class TopicAll implements Serializable {

		private static final long serialVersionUID = -1027053087833007120L;

		public static TopicAll fromJson(JSONObject json) {
			TopicAll result = null;
			if(json != null) {
				result = new TopicAll();

				// optJSONObject yields null for an absent or non-object value, which
				// Topic.fromJson turns into a null topic instead of an exception.
				result.setTopic(Topic.fromJson(json.optJSONObject("topic")));
				result.setPublisher(Publisher.fromJson(json.optJSONObject("publisher")));

				// The counts stay strings, so they must be parsed before any arithmetic.
				result.setCollectedCnt(JsonParser.parseString(json, "collectedCnt"));
				result.setCommentedCnt(JsonParser.parseString(json, "commentedCnt"));
				result.setEndorsedCnt(JsonParser.parseString(json, "endorsedCnt"));
				result.setSharedCnt(JsonParser.parseString(json, "sharedCnt"));

				result.setPostId(JsonParser.parseString(json, "postId"));
			}
			return result;
		}

		/**
		 * Returns null for a null array. Otherwise the list is sized to the array length and skips
		 * non-object elements: for [obj, 5, obj], optJSONObject(1) is null, fromJson returns null,
		 * and the list holds two items.
		 */
		public static List<TopicAll> fromJsonArray(JSONArray array) {
			List<TopicAll> topicList = null;
			if(array != null) {
				final int len = array.length();
				topicList = new ArrayList<TopicAll>(len);
				for(int i = 0; i < len; i++) {
					TopicAll item = fromJson(array.optJSONObject(i));
					if(item != null) {
						topicList.add(item);
					}
				}
			}
			return topicList;
		}

		// --------------------------------------------------------------------------------------------

		private Topic topic;
		private Publisher publisher;

		private String collectedCnt;
		private String commentedCnt;
		private String endorsedCnt;
		private String sharedCnt;

		private String postId;

		public String getCollectedCnt() {
			return collectedCnt;
		}

		public String getCommentedCnt() {
			return commentedCnt;
		}

		public String getEndorsedCnt() {
			return endorsedCnt;
		}

		public String getPostId() {
			return postId;
		}

		public Publisher getPublisher() {
			return publisher;
		}

		public String getSharedCnt() {
			return sharedCnt;
		}

		public Topic getTopic() {
			return topic;
		}

		public void setCollectedCnt(String collectedCnt) {
			this.collectedCnt = collectedCnt;
		}
		public void setCommentedCnt(String commentedCnt) {
			this.commentedCnt = commentedCnt;
		}
		public void setEndorsedCnt(String endorsedCnt) {
			this.endorsedCnt = endorsedCnt;
		}
		public void setPostId(String postId) {
			this.postId = postId;
		}
		public void setPublisher(Publisher publisher) {
			this.publisher = publisher;
		}
		public void setSharedCnt(String sharedCnt) {
			this.sharedCnt = sharedCnt;
		}
		public void setTopic(Topic topic) {
			this.topic = topic;
		}

	}

}
