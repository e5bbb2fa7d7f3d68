/*
 * Turns JSON service responses into a friend-circle result that holds a list of Friend records,
 * and each Friend may hold a list of CommonFriend entries. Parsing runs top-down. A factory on the
 * outer class builds the response from the JSON and, only when the inherited success check passes,
 * hands an array to Friend.fromJsonArray. That calls Friend.fromJson per element, which passes its
 * "commonFriends" array to CommonFriend.fromJsonArray. Each level returns null for null input and
 * skips array elements that are not JSON objects. Counts and most other values stay strings, and
 * only two flags become booleans.
 */
package com.dalnebex.android.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Response wrapper: the inherited part is built from the JSON, while the friend list and increment
 * flag are filled only by the static factories below.
 */
public class FriendCircleList extends ServiceCallback implements Serializable{
	/**
	 * Null when the response failed, when the parsed array was absent or not an array, or when the
	 * no-arg constructor was used and nothing set it.
	 */
	private List<Friend> dataList;
	
	private String incrementFlg;//当拉取的第一页数据为当前好友圈最新的消息（朋友圈的关注列表更新无新的信息）时，该字段返回0
	
	/**
	 * Fixed so that already-serialized instances still deserialize; changing it makes them
	 * unreadable.
	 */
	private static final long serialVersionUID = -5624673571669593676L;
	
	
	/**
	 * Private so parsed instances come only from the factories, which construct first and then
	 * decide from isSuccess() whether to read the list.
	 */
	private FriendCircleList(JSONObject jobj) {
		super(jobj);
	}
	
	/**
	 * Leaves both fields null; callers must fill them through the setters.
	 */
	public FriendCircleList(){
		
	}

	
	public List<Friend> getDataList() {
		return dataList;
	}

	public void setDataList(List<Friend> dataList) {
		this.dataList = dataList;
	}

	/**
	 * Same result as fromJson_2, typed as the superclass, so callers that only need the
	 * ServiceCallback view can use it.
	 */
	public static ServiceCallback fromJson(JSONObject jobj) {
		return fromJson_2(jobj);
	}

	/**
	 * Variant for responses whose list sits under a caller-chosen key instead of "dataList". It
	 * does not read incrementFlg, so that field stays null on this path.
	 */
	public static FriendCircleList fromJson(JSONObject jobj, String key) {
		FriendCircleList list = null;
		if (jobj != null) {
			list = new FriendCircleList(jobj);
			// On failure the object is still returned, so callers get the superclass status with a
			// null list rather than a null result; null comes back only for null input.
			if (list.isSuccess()) {
				// optJSONArray yields null when the key is missing or not an array, which makes
				// fromJsonArray return null rather than an empty list.
				list.setDataList(Friend.fromJsonArray(jobj
						.optJSONArray(key)));
			}
		}
		return list;
	}

	/**
	 * Standard parse path: reads "dataList" and "incrementFlg" from the same object, but only when
	 * the superclass reports success.
	 */
	public static FriendCircleList fromJson_2(JSONObject jobj) {
		FriendCircleList list = null;
		if (jobj != null) {
			list = new FriendCircleList(jobj);
			if (list.isSuccess()) {
				list.setDataList(Friend.fromJsonArray(jobj
						.optJSONArray("dataList")));
				// Stored as the raw string from JsonParser, with no conversion to a number or
				// boolean, so callers compare it as text.
				list.setIncrementFlg(JsonParser.parseString(jobj, "incrementFlg"));
			}
		}
		return list;
	}

	public String getIncrementFlg() {
		return incrementFlg;
	}

	public void setIncrementFlg(String incrementFlg) {
		this.incrementFlg = incrementFlg;
	}

	/**
	 * Lightweight profile of a friend shared with another user. It is parsed only from the
	 * "commonFriends" array inside a Friend object.
	 */
	public static class CommonFriend implements Serializable {

		private static final long serialVersionUID = 3155479710293477577L;
		
		private String id;
		private String systemMessageId;
		private String headImgUrl;
		private String name;
		private String accountId;
		
		
		/**
		 * Returns null for null input, otherwise a new instance whose five string fields are
		 * copied from the same-named JSON keys.
		 */
		public static CommonFriend fromJson(JSONObject obj){
			CommonFriend commonFriend = null;
			if(obj != null){
				commonFriend = new CommonFriend();
				commonFriend.setId(JsonParser.parseString(obj, "id"));
				commonFriend.setSystemMessageId(JsonParser.parseString(obj, "systemMessageId"));
				commonFriend.setHeadImgUrl(JsonParser.parseString(obj, "headImgUrl"));
				commonFriend.setName(JsonParser.parseString(obj, "name"));
				commonFriend.setAccountId(JsonParser.parseString(obj, "accountId"));
			}
			return commonFriend;
		}
		
		/**
		 * Example: an array of [obj, "x", obj] has length 3 and reserves capacity 3, but "x" gives
		 * a null from optJSONObject, so the list ends with 2 entries. A null array returns null,
		 * and an empty array returns an empty list.
		 */
		public static List<CommonFriend> fromJsonArray(JSONArray arr){
			List<CommonFriend> commonFriends=null;
			if(arr!=null){
				int length = arr.length();
				// Capacity is only a size hint; the final size can be smaller because of skipped
				// elements.
				commonFriends = new ArrayList<CommonFriend>(length);
				for(int i = 0; i < length; i++){
					CommonFriend commonFriend = fromJson(arr.optJSONObject(i));
					if(commonFriend!=null){
						commonFriends.add(commonFriend);
					}
				}
			}
			return commonFriends;
		}
		
		
		public String getAccountId() {
			return accountId;
		}


		public void setAccountId(String accountId) {
			this.accountId = accountId;
		}


		public String getHeadImgUrl() {
			return headImgUrl;
		}


		public void setHeadImgUrl(String headImgUrl) {
			this.headImgUrl = headImgUrl;
		}


		public String getId() {
			return id;
		}


		public void setId(String id) {
			this.id = id;
		}


		public String getName() {
			return name;
		}


		public void setName(String name) {
			this.name = name;
		}


		public String getSystemMessageId() {
			return systemMessageId;
		}


		public void setSystemMessageId(String systemMessageId) {
			this.systemMessageId = systemMessageId;
		}

	}

	/**
	 * Full profile record for one person in the friend circle, also used for notice entries
	 * through the notice fields.
	 */
	public static class Friend implements Serializable {
		private static final long serialVersionUID = 3857157842410708663L;
		
		
		private String id;  //用户id(账号id)
		private String groupId; //分组id
		private String signature; // 签名
		private String headImgUrl; //用户头像
		private String bigImgUrls; //背景图的地址
		private String smallImgUrls; //背景图说明
		private String relationStatus; //关系状态
		private String companyName; //公司名称
		private String accountId; //如果是游客，则没有该字段
		private boolean isBlacklist=true;	//是否是黑名单用户 false表示不是黑名单用户，true表示是黑名单用户（对方登陆的时候，判断自己是否有加对方为黑名单）
		private boolean isAvailable=true; //是否可用 （在对方的黑名单里时，自己按礼物则是不可用的）
		/**
		 * Pure UI selection state: never read from JSON, and it starts unchecked for every parsed
		 * record.
		 */
		private boolean isChecked=false;  //是否选中（管理界面添加黑名单时的选择）
		private String constellation; //星座
		private String workingPeriod; //工作时间
		private String cityName; //城市
		private String industry; //行业，如果是游客，则没有该字段
		private String profession; //职业
		private String gradeName; //等级名称，如果是游客，则没有该字段
		
		private String point; //月经验值
		private String followerAndFollowingNum; //相互关注个数
		private String blacklistNum; //黑名单
		private String followerNum; //粉丝个数
		private String followingsNum; //关注
		private String friendNum; //好友个数
		private String roleName; //角色
		private String birthday; //出生日期
		private String personalGenderName; //性向偏好
		private boolean isIDVerified; //是否实名认证
		private boolean isShowRealName;//是否可以随便看真实名字
		private String homeland; //居住地
		private String postCode; //邮编
		private String nickName; //昵称
		private String mailAddr;
		private String phoneNumber; //手机号码
		private String eMailAddr; //邮箱
		private String genderName;
		private String guestType; //游客类型
		private String name;
		/**
		 * Null when the JSON has no "commonFriends" array, so readers must check for null before
		 * iterating.
		 */
		private List<CommonFriend> commonFriendList;
			
		private String noticeWord; //通知内容
		private String noticeId; //通知id
		private String publishNoticeDate; //通知发布的时间
		private String actionType; //通知操作
		
		/**
		 * Never filled by fromJson; whoever sorts or groups the list must set it through
		 * setSortLetters.
		 */
		private String sortLetters;//显示数据拼音的首字母
		
		
		/**
		 * Copies each string field from the same-named JSON key, converts two flags, and parses
		 * nested common friends. Returns null only for null input. isBlacklist, isAvailable,
		 * isChecked and sortLetters are not touched, so they keep their field defaults.
		 */
		public static Friend fromJson(JSONObject obj){
			Friend friend = null;
			if(obj != null){
				friend = new Friend();
				
				friend.setAccountId(JsonParser.parseString(obj, "accountId"));
				friend.setHeadImgUrl(JsonParser.parseString(obj, "headImgUrl"));
				friend.setName(JsonParser.parseString(obj, "name"));
				friend.setCompanyName(JsonParser.parseString(obj, "companyName"));
				friend.setConstellation(JsonParser.parseString(obj, "constellation"));
				friend.setWorkingPeriod(JsonParser.parseString(obj, "workingPeriod"));
				friend.setCityName(JsonParser.parseString(obj, "cityName"));
				friend.setIndustry(JsonParser.parseString(obj, "industry"));
				friend.setProfession(JsonParser.parseString(obj,"profession"));
				friend.setGradeName(JsonParser.parseString(obj, "gradeName"));
				friend.setFollowerAndFollowingNum(JsonParser.parseString(obj, "followerAndFollowingNum"));
				friend.setBlacklistNum(JsonParser.parseString(obj, "blacklistNum"));
				friend.setFollowerNum(JsonParser.parseString(obj, "followerNum"));
				friend.setFollowingsNum(JsonParser.parseString(obj, "followingsNum"));
				friend.setFriendNum(JsonParser.parseString(obj, "friendNum"));
				friend.setPoint(JsonParser.parseString(obj, "point"));
				friend.setRoleName(JsonParser.parseString(obj, "roleName"));
				friend.setBirthday(JsonParser.parseString(obj, "birthday"));
				friend.setPersonalGenderName(JsonParser.parseString(obj, "personalGenderName"));
				// Only the exact string "1" gives true. For example, "1" gives true, while "0",
				// "true" or an absent value give false, because "1".equals is called on whatever
				// parseString returns.
				friend.setIDVerified("1".equals(JsonParser.parseString(obj, "isIDVerified")) ? true : false);
				friend.setShowRealName("1".equals(JsonParser.parseString(obj, "isShowRealName")) ? true : false);
				friend.setSmallImgUrls(JsonParser.parseString(obj, "smallImgUrls"));
				friend.setGenderName(JsonParser.parseString(obj, "genderName"));
				friend.setBigImgUrls(JsonParser.parseString(obj, "bigImgUrls"));
				friend.setHomeland(JsonParser.parseString(obj, "homeland"));
				friend.setSignature(JsonParser.parseString(obj, "signature"));
				friend.setPostCode(JsonParser.parseString(obj, "postCode"));
				friend.setNickName(JsonParser.parseString(obj, "nickName"));
				friend.setPhoneNumber(JsonParser.parseString(obj, "phoneNumber"));
				// The JSON key "eMailAddr" feeds the separate eMailAddr field, while the next line
				// feeds mailAddr from "mailAddr"; the two are independent.
				friend.seteMailAddr(JsonParser.parseString(obj, "eMailAddr"));
				friend.setMailAddr(JsonParser.parseString(obj, "mailAddr"));
				friend.setGuestType(JsonParser.parseString(obj, "guestType"));
				
				friend.setId(JsonParser.parseString(obj, "id"));
				friend.setGroupId(JsonParser.parseString(obj, "groupId"));
				
				friend.setRelationStatus(JsonParser.parseString(obj, "relationStatus"));
				
				friend.setActionType(JsonParser.parseString(obj,"actionType"));
				
				friend.setNoticeWord(JsonParser.parseString(obj, "noticeWord"));
				friend.setNoticeId(JsonParser.parseString(obj, "noticeId"));
				friend.setPublishNoticeDate(JsonParser.parseString(obj, "publishNoticeDate"));
				
				// The JSON key is "commonFriends", not "commonFriendList", so a rename on either
				// side breaks this link silently and leaves the list null.
				friend.setCommonFriendList(CommonFriend.fromJsonArray(obj.optJSONArray("commonFriends")));
			}
			return friend;
		}

		
		/**
		 * Same contract as CommonFriend.fromJsonArray: null in gives null out, and non-object
		 * elements are dropped, so indexes in the result may not match indexes in the JSON.
		 */
		public static List<Friend> fromJsonArray(JSONArray arr){
			List<Friend> friends=null;
			if(arr!=null){
				int length = arr.length();
				friends = new ArrayList<Friend>(length);
				for(int i = 0; i < length; i++){
					// optJSONObject returns null for a non-object element, and fromJson passes
					// that null back, which the check below filters out.
					Friend friend = fromJson(arr.optJSONObject(i));
					if(friend!=null){
						friends.add(friend);
					}
				}
			}
			return friends;
		}

		public String getId() {
			return id;
		}


		public void setId(String id) {
			this.id = id;
		}


		public String getGroupId() {
			return groupId;
		}


		public void setGroupId(String groupId) {
			this.groupId = groupId;
		}


		public String getRelationStatus() {
			return relationStatus;
		}


		public void setRelationStatus(String relationStatus) {
			this.relationStatus = relationStatus;
		}


		public String getActionType() {
			return actionType;
		}


		public void setActionType(String actionType) {
			this.actionType = actionType;
		}


		public String getNoticeId() {
			return noticeId;
		}


		public void setNoticeId(String noticeId) {
			this.noticeId = noticeId;
		}


		public String getNoticeWord() {
			return noticeWord;
		}


		public void setNoticeWord(String noticeWord) {
			this.noticeWord = noticeWord;
		}


		public String getPublishNoticeDate() {
			return publishNoticeDate;
		}


		public void setPublishNoticeDate(String publishNoticeDate) {
			this.publishNoticeDate = publishNoticeDate;
		}


		public String getCityName() {
			return cityName;
		}


		public void setCityName(String cityName) {
			this.cityName = cityName;
		}


		public String getBirthday() {
			return birthday;
		}


		public void setBirthday(String birthday) {
			this.birthday = birthday;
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


		public String getIndustry() {
			return industry;
		}


		public void setIndustry(String industry) {
			this.industry = industry;
		}


		public String getGuestType() {
			return guestType;
		}


		public void setGuestType(String guestType) {
			this.guestType = guestType;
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


		public String getSortLetters() {
			return sortLetters;
		}


		/**
		 * The only way this field gets a value, since the JSON parse leaves it null.
		 */
		public void setSortLetters(String sortLetters) {
			this.sortLetters = sortLetters;
		}


		public String getCompanyName() {
			return companyName;
		}


		public void setCompanyName(String companyName) {
			this.companyName = companyName;
		}


		public String getConstellation() {
			return constellation;
		}


		public void setConstellation(String constellation) {
			this.constellation = constellation;
		}


		public String getFollowerNum() {
			return followerNum;
		}


		public void setFollowerNum(String followerNum) {
			this.followerNum = followerNum;
		}


		public String getFriendNum() {
			return friendNum;
		}


		public void setFriendNum(String friendNum) {
			this.friendNum = friendNum;
		}


		public String getPoint() {
			return point;
		}


		public void setPoint(String point) {
			this.point = point;
		}


		public String getProfession() {
			return profession;
		}


		public void setProfession(String profession) {
			this.profession = profession;
		}


		public String getRoleName() {
			return roleName;
		}


		public void setRoleName(String roleName) {
			this.roleName = roleName;
		}


		public String getAccountId() {
			return accountId;
		}


		public void setAccountId(String accountId) {
			this.accountId = accountId;
		}


		public String getName() {
			return name;
		}


		public void setName(String name) {
			this.name = name;
		}


		public String getHeadImgUrl() {
			return headImgUrl;
		}


		public void setHeadImgUrl(String headImgUrl) {
			this.headImgUrl = headImgUrl;
		}


		public String getSignature() {
			return signature;
		}


		public void setSignature(String signature) {
			this.signature = signature;
		}


		public String getWorkingPeriod() {
			return workingPeriod;
		}


		public void setWorkingPeriod(String workingPeriod) {
			this.workingPeriod = workingPeriod;
		}


		public String getPersonalGenderName() {
			return personalGenderName;
		}


		public void setPersonalGenderName(String personalGenderName) {
			this.personalGenderName = personalGenderName;
		}


		public String getFollowerAndFollowingNum() {
			return followerAndFollowingNum;
		}


		public void setFollowerAndFollowingNum(String followerAndFollowingNum) {
			this.followerAndFollowingNum = followerAndFollowingNum;
		}


		public boolean isIDVerified() {
			return isIDVerified;
		}


		/**
		 * Stores the boolean that fromJson derived from the "1" string check; it is not re-read
		 * from JSON afterwards.
		 */
		public void setIDVerified(boolean isIDVerified) {
			this.isIDVerified = isIDVerified;
		}


		public boolean isShowRealName() {
			return isShowRealName;
		}


		public void setShowRealName(boolean isShowRealName) {
			this.isShowRealName = isShowRealName;
		}


		public String getHomeland() {
			return homeland;
		}


		public void setHomeland(String homeland) {
			this.homeland = homeland;
		}


		public String getPostCode() {
			return postCode;
		}


		public void setPostCode(String postCode) {
			this.postCode = postCode;
		}


		public String getMailAddr() {
			return mailAddr;
		}


		public void setMailAddr(String mailAddr) {
			this.mailAddr = mailAddr;
		}


		public String getGenderName() {
			return genderName;
		}


		public void setGenderName(String genderName) {
			this.genderName = genderName;
		}


		public String getNickName() {
			return nickName;
		}


		public void setNickName(String nickName) {
			this.nickName = nickName;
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


		public List<CommonFriend> getCommonFriendList() {
			return commonFriendList;
		}


		public void setCommonFriendList(List<CommonFriend> commonFriendList) {
			this.commonFriendList = commonFriendList;
		}


		/**
		 * Defaults to true, and fromJson never reads a blacklist value, so every parsed Friend
		 * reports true until setBlacklist is called.
		 */
		public boolean isBlacklist() {
			return isBlacklist;
		}


		public void setBlacklist(boolean isBlacklist) {
			this.isBlacklist = isBlacklist;
		}


		/**
		 * Also defaults to true and is not set by the parser; callers must update it after
		 * checking the other side's blacklist.
		 */
		public boolean isAvailable() {
			return isAvailable;
		}


		public void setAvailable(boolean isAvailable) {
			this.isAvailable = isAvailable;
		}


		public String getFollowingsNum() {
			return followingsNum;
		}


		public void setFollowingsNum(String followingsNum) {
			this.followingsNum = followingsNum;
		}


		public boolean isChecked() {
			return isChecked;
		}


		/**
		 * Flips UI selection only; it does not change isBlacklist, so the two must be kept in step
		 * by the caller if needed.
		 */
		public void setChecked(boolean isChecked) {
			this.isChecked = isChecked;
		}

	}

}
