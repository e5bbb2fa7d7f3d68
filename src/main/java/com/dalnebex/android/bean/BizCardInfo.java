/*
 * Parses a profile card response. The whole object goes to the ServiceCallback constructor, and
 * when isSuccess reports success, each section is read from the "bizCardInfo" sub-object. Each
 * section is delegated to a factory: the nested FinancialExp, FriendCard, GroupCard and Hobbies
 * classes, or the list types EduHistoryList, CareerHistoryList and AwardList. Counts and friendNum
 * are read through JsonParser. Each nested factory shown here returns null for a null input, so an
 * absent section leaves its field null.
 */
package com.dalnebex.android.bean;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

public class BizCardInfo extends ServiceCallback implements Serializable {
	/**
	 * 业务名名称
	 */
	public static final String TAG = "bizCardInfo";

	private static final long serialVersionUID = 7399901161101023329L;
	private int activityCnt;
	private int onlineActivityCnt;
	private int isEndorsementUserCanClick;
	private int productCnt;
	/**
	 * Kept as a string, unlike the integer counts beside it, because it is read with parseString.
	 */
	private String friendNum;
	private GroupCard groupCard;
	private BaseUserInfo baseUserInfo;
	private List<EduHistoryList.EduHistory> eduHistroryList;
	private List<CareerHistoryList.CareerHistory> careerHistoryList;
	private FriendCard friendCard;
	private List<AwardList.Award> awardList;
	private UserAttributeList userAttributeList;
	private Hobbies hobbies;
	private FinancialExp financialExp;
	private int topicCnt;

	public BizCardInfo() {
	}

	/**
	 * Private, so instances that carry a response status are made only through fromJson_2.
	 */
	private BizCardInfo(JSONObject result) {
		super(result);
	}

	/**
	 * 从Json串解析业务数据
	 * 
	 * @param result
	 * @return 业务数据对象
	 */
	public static BizCardInfo fromJson_2(JSONObject result) {
		BizCardInfo bizCardInfo = null;
		if (result == null) {
			return null;
		}

		bizCardInfo = new BizCardInfo(result);
		// Section data sits under the "bizCardInfo" key, while the success status comes from the
		// top-level object given to the super constructor.
		JSONObject object = result.optJSONObject(TAG);
		// When the call is not a success, the object is returned with no section set: lists and
		// nested objects stay null and counts stay 0.
		if (bizCardInfo.isSuccess()) {
			bizCardInfo.setGroupCard(GroupCard.fromJson(object
					.optJSONObject("groupCard")));
			bizCardInfo.setEduHistroryList(EduHistoryList.EduHistory
					.fromJsonArray(object.optJSONArray("eduHistories")));
			bizCardInfo.setCareerHistoryList(CareerHistoryList.CareerHistory
					.fromJsonArray(object.optJSONArray("careerHistories")));
			bizCardInfo.setFriendCard(FriendCard.fromJson(object
					.optJSONObject("myFriendCard")));
			bizCardInfo.setAwardList(AwardList.Award.fromJsonArray(object
					.optJSONArray("awards")));
			bizCardInfo.setUserAttributeList((UserAttributeList) UserAttributeList
					.fromJson(object.optJSONObject("userAttributes")));
			bizCardInfo.setBaseUserInfo(BaseUserInfo.fromJson(object
					.optJSONObject("baseUserInfo")));
			bizCardInfo.setHobbies(Hobbies.fromJson(object
					.optJSONObject("hobbies")));
			bizCardInfo.setFinancialExp(FinancialExp.fromJson(object
					.optJSONObject("financialExp")));
			bizCardInfo.setIsEndorsementUserCanClick(JsonParser.parseInt(
					object, "isEndorsementUserCanClick"));
			bizCardInfo.setActivityCnt(JsonParser.parseInt(object,
					"activityCnt"));
			bizCardInfo.setOnlineActivityCnt(JsonParser.parseInt(object,
					"onlineActivityCnt"));
			bizCardInfo.setProductCnt(JsonParser.parseInt(object, "productCnt"));
			bizCardInfo.setTopicCnt(JsonParser.parseInt(object, "topicCnt"));
			bizCardInfo.setFriendNum(JsonParser.parseString(object, "friendNum"));
		}
		return bizCardInfo;
	}

	/**
	 * Returns the parsed card under the wider ServiceCallback type. CareerHistoryList and
	 * ChangePasswordResult pair fromJson with fromJson_2 in the same way.
	 */
	public static ServiceCallback fromJson(JSONObject result) {
		return fromJson_2(result);
	}

	public int getActivityCnt() {
		return activityCnt;
	}

	public List<AwardList.Award> getAwardList() {
		return awardList;
	}

	public BaseUserInfo getBaseUserInfo() {
		return baseUserInfo;
	}

	public List<CareerHistoryList.CareerHistory> getCareerHistoryList() {
		return careerHistoryList;
	}

	public List<EduHistoryList.EduHistory> getEduHistroryList() {
		return eduHistroryList;
	}

	public FinancialExp getFinancialExp() {
		return financialExp;
	}

	public FriendCard getFriendCard() {
		return friendCard;
	}

	public String getFriendNum() {
		return friendNum;
	}

	public GroupCard getGroupCard() {
		return groupCard;
	}

	public Hobbies getHobbies() {
		return hobbies;
	}

	public int getIsEndorsementUserCanClick() {
		return isEndorsementUserCanClick;
	}

	public int getOnlineActivityCnt() {
		return onlineActivityCnt;
	}

	public int getProductCnt() {
		return productCnt;
	}

	public int getTopicCnt() {
		return topicCnt;
	}

	public UserAttributeList getUserAttributeList() {
		return userAttributeList;
	}

	public void setActivityCnt(int activityCnt) {
		this.activityCnt = activityCnt;
	}

	public void setAwardList(List<AwardList.Award> awardList) {
		this.awardList = awardList;
	}

	public void setBaseUserInfo(BaseUserInfo baseUserInfo) {
		this.baseUserInfo = baseUserInfo;
	}

	public void setCareerHistoryList(List<CareerHistoryList.CareerHistory> careerHistoryList) {
		this.careerHistoryList = careerHistoryList;
	}

	public void setEduHistroryList(
			List<EduHistoryList.EduHistory> eduHistroryList) {
		this.eduHistroryList = eduHistroryList;
	}

	public void setFinancialExp(FinancialExp financialExp) {
		this.financialExp = financialExp;
	}

	public void setFriendCard(FriendCard friendCard) {
		this.friendCard = friendCard;
	}

	public void setFriendNum(String friendNum) {
		this.friendNum = friendNum;
	}

	public void setGroupCard(GroupCard groupCard) {
		this.groupCard = groupCard;
	}

	public void setHobbies(Hobbies hobbies) {
		this.hobbies = hobbies;
	}

	public void setIsEndorsementUserCanClick(int isEndorsementUserCanClick) {
		this.isEndorsementUserCanClick = isEndorsementUserCanClick;
	}

	public void setOnlineActivityCnt(int onlineActivityCnt) {
		this.onlineActivityCnt = onlineActivityCnt;
	}

	public void setProductCnt(int productCnt) {
		this.productCnt = productCnt;
	}

	public void setTopicCnt(int topicCnt) {
		this.topicCnt = topicCnt;
	}

	public void setUserAttributeList(UserAttributeList userAttributeList) {
		this.userAttributeList = userAttributeList;
	}

	/**
	 * 金融经验
	 */
	public static class FinancialExp implements Serializable{

		private static final long serialVersionUID = 1L;

		/**
		 * 关注申购的活动
		 */
		private String followingActivities;

		/**
		 * 关注的金融产品
		 */
		private String followingProducts;

		/**
		 * 持币周期
		 */
		private String expPeriod;

		public String getExpPeriod() {
			return expPeriod;
		}

		public String getFollowingActivities() {
			return followingActivities;
		}

		public String getFollowingProducts() {
			return followingProducts;
		}

		public void setExpPeriod(String expPeriod) {
			this.expPeriod = expPeriod;
		}

		public void setFollowingActivities(String followingActivities) {
			this.followingActivities = followingActivities;
		}

		public void setFollowingProducts(String followingProducts) {
			this.followingProducts = followingProducts;
		}
		
		/**
		 * Returns null for a null input; otherwise it fills the three text fields from keys of the
		 * same names.
		 */
		public static FinancialExp fromJson(JSONObject result) {
			if(result == null){
				return null;
			}
			
			FinancialExp fExp = new FinancialExp();
			fExp.setFollowingActivities(JsonParser.parseString(result, "followingActivities"));
			fExp.setFollowingProducts(JsonParser.parseString(result, "followingProducts"));
			fExp.setExpPeriod(JsonParser.parseString(result, "expPeriod"));
			return fExp;
		}
	}

	/**
	 * Holds a friend count and a list of friends, parsed from the "myFriendCard" section.
	 */
	public static class FriendCard implements Serializable {

		private static final long serialVersionUID = 1L;

		private int friendConut;

		private List<FriendList.Friend> friendList;

		public int getFriendConut() {
			return friendConut;
		}

		public List<FriendList.Friend> getFriendList() {
			return friendList;
		}

		public void setFriendConut(int friendConut) {
			this.friendConut = friendConut;
		}

		public void setFriendList(List<FriendList.Friend> friendList) {
			this.friendList = friendList;
		}

		/**
		 * The count comes from "myFriendsCnt" and is not derived from the "myFriends" array, so it
		 * can differ from the list size. A null input gives null.
		 */
		public static FriendCard fromJson(JSONObject result) {
			if (result == null) {
				return null;
			}
			
			FriendCard friendCard = new FriendCard();
			friendCard.setFriendConut(JsonParser.parseInt(result, "myFriendsCnt"));
			friendCard.setFriendList(FriendList.Friend.fromJsonArray(result
					.optJSONArray("myFriends")));
			return friendCard;
		}
	}

	/**
	 * Holds a group count and a list of groups, parsed from the "groupCard" section.
	 */
	public static class GroupCard implements Serializable {

		private static final long serialVersionUID = 1L;

		private int groupConut;

		private List<GroupList.Group> groupList;

		public int getGroupConut() {
			return groupConut;
		}

		public List<GroupList.Group> getGroupList() {
			return groupList;
		}

		public void setGroupConut(int groupConut) {
			this.groupConut = groupConut;
		}

		public void setGroupList(List<GroupList.Group> groupList) {
			this.groupList = groupList;
		}
		
		/**
		 * groupCnt is read separately from the "groups" array, so the count need not match the
		 * list length. A null input gives null.
		 */
		public static GroupCard fromJson(JSONObject result){
			if(result == null){
				return null;
			}
			
			GroupCard groupCard = new GroupCard();
			groupCard.setGroupConut(JsonParser.parseInt(result, "groupCnt"));
			groupCard.setGroupList(GroupList.Group.fromJsonArray(result
					.optJSONArray("groups")));

			return groupCard;
		}

	}

	/**
	 * 爱好
	 */
	public static class Hobbies implements Serializable {

		private static final long serialVersionUID = 1L;
		private String hobbiesContent;

		public String getHobbiesContent() {
			return hobbiesContent;
		}

		public void setHobbiesContent(String hobbiesContent) {
			this.hobbiesContent = hobbiesContent;
		}

		/**
		 * A null input gives null; otherwise the single hobbiesContent string is copied from the
		 * key of the same name.
		 */
		public static Hobbies fromJson(JSONObject result) {
			if (result == null) {
				return null;
			}
			Hobbies hobbies = new Hobbies();
			hobbies.setHobbiesContent(JsonParser.parseString(result,
					"hobbiesContent"));
			return hobbies;
		}

	}
}
