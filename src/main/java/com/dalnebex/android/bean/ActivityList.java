/*
 * Parses an activity list response into ActivityAll entries, each pairing an Activity with its
 * post id, counts and an own-post flag. fromJson_2, also reached through fromJson, keeps the
 * response in the ServiceCallback base and reads the "activities" array only when the base reports
 * success. ActivityAll.fromJsonArray walks that array and converts each element with
 * ActivityAll.fromJson. That method in turn builds the nested Activity from the element's
 * "activity" object. Each parse method here returns null for a null input instead of throwing.
 */
package com.dalnebex.android.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityList extends ServiceCallback implements Serializable {
	public static final String TAG = ActivityList.class.getSimpleName();
	private static final long serialVersionUID = 1L;
	/**
	 * Stays null when the response failed or had no "activities" array. Otherwise it holds the
	 * parsed entries in array order.
	 */
	private List<ActivityAll> activityAllList;

	/**
	 * Returns null for null input. On a failed response the object is still returned, but its list
	 * stays null.
	 */
	public static ActivityList fromJson_2(JSONObject obj) {
		ActivityList o = null;
		if (obj != null) {
			o = new ActivityList(obj);
			if (o.isSuccess()) {
				o.setActivityAllList(ActivityAll.fromJsonArray(obj
						.optJSONArray("activities")));
			}
		}
		return o;
	}

	public ActivityList() {
		super();
	}

	/**
	 * Private constructor used by fromJson_2; it hands the raw response to the ServiceCallback
	 * base before the list is read.
	 */
	private ActivityList(JSONObject rawData) {
		super(rawData);
	}

	/**
	 * Typed as ServiceCallback and delegates to fromJson_2, so its results are the same as
	 * fromJson_2's.
	 */
	public static ServiceCallback fromJson(JSONObject jsonObject) {
		return fromJson_2(jsonObject);
	}

	public List<ActivityAll> getActivityAllList() {
		return activityAllList;
	}

	public void setActivityAllList(List<ActivityAll> activityAllList) {
		this.activityAllList = activityAllList;
	}

	// 对应所有帖子json中的activities
	public static class ActivityAll implements Serializable {

		private static final long serialVersionUID = -1127483579321224298L;
		/**
		 * 活动信息
		 */
		private Activity activity;
		/**
		 * 分享数
		 */
		private String sharedCnt;
		/**
		 * 评论数
		 */
		private String commentedCnt;
		/**
		 * 收藏个数
		 */
		private String collectedCnt;
		/**
		 * 点赞个数
		 */
		private String endorsedCnt;
		/**
		 * Read from the list entry itself, separately from the postId that Activity.fromJson reads
		 * inside the nested "activity" object.
		 */
		private String postId;
		/**
		 * 发布者roleType为"0"时为true
		 */
		private boolean isMyPublish;

		/**
		 * Builds one entry from an array element. It returns null for a null element, so
		 * fromJsonArray can drop that element.
		 */
		public static ActivityAll fromJson(JSONObject obj) {
			ActivityAll o = null;
			if (obj != null) {
				o = new ActivityAll();
				o.setActivity(Activity.fromJson(obj.optJSONObject("activity")));
				o.setCollectedCnt(JsonParser.parseString(obj, "collectedCnt"));
				o.setCommentedCnt(JsonParser.parseString(obj, "commentedCnt"));
				o.setEndorsedCnt(JsonParser.parseString(obj, "endorsedCnt"));
				o.setSharedCnt(JsonParser.parseString(obj, "sharedCnt"));
				o.setPostId(JsonParser.parseString(obj, "postId"));
				// The flag is set only when a "publisher" object exists. There, roleType "0" gives
				// true, while any other value or an absent key gives false, since optString
				// returns an empty string for a missing key. With no publisher object the flag
				// keeps its default of false.
				JSONObject publisher = obj.optJSONObject("publisher");
				if (publisher != null) {
					String roleType = publisher.optString("roleType");
					o.setMyPublish("0".equals(roleType));
				}
			}
			return o;
		}

		/**
		 * Presizes the list to the array length, then keeps only non-null results. Elements that
		 * are not JSON objects yield null from optJSONObject and are skipped, so the list can be
		 * shorter than the array; for example, an array of [object, 5, object] gives two entries.
		 * A null array gives null, while an empty array gives an empty list.
		 */
		public static List<ActivityAll> fromJsonArray(JSONArray objArray) {
			List<ActivityAll> oList = null;
			if (objArray != null) {
				int objLength = objArray.length();
				oList = new ArrayList<ActivityAll>(objLength);
				for (int i = 0; i < objLength; i++) {
					ActivityAll o = fromJson(objArray.optJSONObject(i));
					if (o != null) {
						oList.add(o);
					}
				}
			}
			return oList;
		}

		public Activity getActivity() {
			return activity;
		}

		public void setActivity(Activity activity) {
			this.activity = activity;
		}

		public String getSharedCnt() {
			return sharedCnt;
		}

		public void setSharedCnt(String sharedCnt) {
			this.sharedCnt = sharedCnt;
		}

		public String getCommentedCnt() {
			return commentedCnt;
		}

		public void setCommentedCnt(String commentedCnt) {
			this.commentedCnt = commentedCnt;
		}

		public String getCollectedCnt() {
			return collectedCnt;
		}

		public void setCollectedCnt(String collectedCnt) {
			this.collectedCnt = collectedCnt;
		}

		public String getEndorsedCnt() {
			return endorsedCnt;
		}

		public void setEndorsedCnt(String endorsedCnt) {
			this.endorsedCnt = endorsedCnt;
		}

		public String getPostId() {
			return postId;
		}

		public void setPostId(String postId) {
			this.postId = postId;
		}

		public boolean isMyPublish() {
			return isMyPublish;
		}

		public void setMyPublish(boolean isMyPublish) {
			this.isMyPublish = isMyPublish;
		}

	}

	/**
	 * Flat copy of one "activity" object. Unlike ActivityDetail, it reads no date codes, counts,
	 * flags or participant lists.
	 */
	public static class Activity implements Serializable {

		private static final long serialVersionUID = 1L;
		/**
		 * 活动id
		 */
		private String activityId;
		/**
		 * 活动名称
		 */
		private String activityName;
		/**
		 * 活动状态
		 */
		private String activityStatus;
		/**
		 * 已预定
		 */
		private String activityResvCnt;
		/**
		 * 可预定
		 */
		private String activityCanResvCnt;
		/**
		 * 活动类型
		 */
		private String activityType;
		/**
		 * 活动开始时间
		 */
		private String activityDateFrom;
		/**
		 * 活动结束时间
		 */
		private String activityDateTo;
		/**
		 * 活动地点
		 */
		private String activityAddr;
		/**
		 * 活动介绍
		 */
		private String activityIntro;
		/**
		 * 活动图片URL
		 */
		private String activityBigImgUrl;
		/**
		 * 活动小图片URL
		 */
		private String activitySmallImgUrl;
		/**
		 * 活动举办方
		 */
		private String activityHoldComapany;

		private String activityCity;

		/**
		 * Read from inside the "activity" object, separately from the postId that ActivityAll
		 * reads from the enclosing entry.
		 */
		private String postId;

		/**
		 * Returns null for a null object, which happens when an ActivityAll element has no
		 * "activity" object; that entry's activity then stays null. The type field takes its value
		 * from the "activityTypeName" key.
		 */
		public static Activity fromJson(JSONObject obj) {
			Activity o = null;
			if (obj != null) {
				o = new Activity();
				o.setActivityId(JsonParser.parseString(obj, "activityId"));
				o.setActivityName(JsonParser.parseString(obj, "activityName"));
				o.setActivityStatus(JsonParser.parseString(obj, "activityStatus"));
				o.setActivityResvCnt(JsonParser.parseString(obj,
						"activityResvCnt"));
				o.setActivityCanResvCnt(JsonParser.parseString(obj,
						"activityCanResvCnt"));
				o.setActivityType(JsonParser.parseString(obj,
						"activityTypeName"));
				o.setActivityDateFrom(JsonParser.parseString(obj, "activityDateFrom"));
				o.setActivityDateTo(JsonParser.parseString(obj, "activityDateTo"));
				o.setActivityAddr(JsonParser.parseString(obj, "activityAddr"));
				o.setActivityIntro(JsonParser.parseString(obj, "activityIntro"));
				o.setActivityBigImgUrl(JsonParser.parseString(obj,
						"activityBigImgUrl"));
				o.setActivitySmallImgUrl(JsonParser.parseString(obj,
						"activitySmallImgUrl"));
				o.setActivityHoldComapany(JsonParser.parseString(obj,
						"activityHoldComapany"));
				o.setActivityCity(JsonParser.parseString(obj, "activityCity"));
				o.setPostId(JsonParser.parseString(obj, "postId"));
			}
			return o;
		}

		public String getActivityId() {
			return activityId;
		}

		public void setActivityId(String activityId) {
			this.activityId = activityId;
		}

		public String getActivityName() {
			return activityName;
		}

		public void setActivityName(String activityName) {
			this.activityName = activityName;
		}

		public String getActivityStatus() {
			return activityStatus;
		}

		public void setActivityStatus(String activityStatus) {
			this.activityStatus = activityStatus;
		}

		public String getActivityResvCnt() {
			return activityResvCnt;
		}

		public void setActivityResvCnt(String activityResvCnt) {
			this.activityResvCnt = activityResvCnt;
		}

		public String getActivityCanResvCnt() {
			return activityCanResvCnt;
		}

		public void setActivityCanResvCnt(String activityCanResvCnt) {
			this.activityCanResvCnt = activityCanResvCnt;
		}

		public String getActivityType() {
			return activityType;
		}

		public void setActivityType(String activityType) {
			this.activityType = activityType;
		}

		public String getActivityDateFrom() {
			return activityDateFrom;
		}

		public void setActivityDateFrom(String activityDateFrom) {
			this.activityDateFrom = activityDateFrom;
		}

		public String getActivityDateTo() {
			return activityDateTo;
		}

		public void setActivityDateTo(String activityDateTo) {
			this.activityDateTo = activityDateTo;
		}

		public String getActivityAddr() {
			return activityAddr;
		}

		public void setActivityAddr(String activityAddr) {
			this.activityAddr = activityAddr;
		}

		public String getActivityIntro() {
			return activityIntro;
		}

		public void setActivityIntro(String activityIntro) {
			this.activityIntro = activityIntro;
		}

		public String getActivityBigImgUrl() {
			return activityBigImgUrl;
		}

		public void setActivityBigImgUrl(String activityBigImgUrl) {
			this.activityBigImgUrl = activityBigImgUrl;
		}

		public String getActivitySmallImgUrl() {
			return activitySmallImgUrl;
		}

		public void setActivitySmallImgUrl(String activitySmallImgUrl) {
			this.activitySmallImgUrl = activitySmallImgUrl;
		}

		public String getActivityHoldComapany() {
			return activityHoldComapany;
		}

		public void setActivityHoldComapany(String activityHoldComapany) {
			this.activityHoldComapany = activityHoldComapany;
		}

		public String getActivityCity() {
			return activityCity;
		}

		public void setActivityCity(String activityCity) {
			this.activityCity = activityCity;
		}

		public String getPostId() {
			return postId;
		}

		public void setPostId(String postId) {
			this.postId = postId;
		}
	}
}
