package com.dalnebex.android.bean;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Commenters implements Serializable{
	private static final long serialVersionUID = 1L;
	
	private String commentId;
	private String accountId;
	private String name;
	private String roleName;
	private String genderName;
	private String personalGenderName;
	private String signature;
	private String smallImgUrls;
	private String bigImgUrls;
	private String birthday;
	private String homeland;
	private String postCode;
	private String phoneNumber;
	private String mailAddr;
	private String headImgUrl;
	/**
	 * Dates are kept as the server's strings and are not parsed here.
	 */
	private String publishDate;//发布日期
	private String commentContent;//评论内容
	private String nickName;//昵称
	//是否认证实名
	private boolean isIDVerified;
	//是否显示实名
	private boolean isShowRealName;
	//邮箱是否核实
	private boolean isEmailAddrVerified;
	//微博是否核实
	private boolean isSinaWeiboAccountVerified ;
	//微博帐号
	private String sinaWeiboAccount;
	//邮件地址
	private String eMailAddr;
	
	//回复列表
	private ArrayList<BeanParentComment> beanParentComments ;
	
	public Commenters(){
		
	}
	
	/**
	 * Null in, null out. Every field is filled from its own key in the same object.
	 */
	public static Commenters fromJson(JSONObject data){
		if(data==null){
			return null;
		}else{
			Commenters co=new Commenters();
			co.setAccountId(JsonParser.parseString(data, "accountId"));
			co.setName(JsonParser.parseString(data, "name"));
			co.setRoleName(JsonParser.parseString(data, "roleName"));
			co.setGenderName(JsonParser.parseString(data, "genderName"));
			co.setPersonalGenderName(JsonParser.parseString(data, "personalGenderName"));
			co.setSmallImgUrls(JsonParser.parseString(data, "smallImgUrls"));
			co.setBigImgUrls(JsonParser.parseString(data, "bigImgUrls"));
			co.setSignature(JsonParser.parseString(data, "signature"));
			co.setHeadImgUrl(JsonParser.parseString(data, "headImgUrl"));
			co.setPublishDate(JsonParser.parseString(data, "publishDate"));
			co.setCommentContent(JsonParser.parseString(data, "commentContent"));
			co.setBirthday(JsonParser.parseString(data, "birthday"));
			co.setHomeland(JsonParser.parseString(data, "homeland"));
			co.setPostCode(JsonParser.parseString(data, "postCode"));
			co.setNickName(JsonParser.parseString(data, "nickName"));
			co.setPhoneNumber(JsonParser.parseString(data, "phoneNumber"));
			co.seteMailAddr(JsonParser.parseString(data, "eMailAddr"));
			co.setMailAddr(JsonParser.parseString(data, "mailAddr"));
			// Any other value, such as "true", "0" or a missing key, gives false.
			co.setIDVerified("1".equals(JsonParser.parseString(data, "isIDVerified")));
			co.setShowRealName("1".equals(JsonParser.parseString(data, "isShowRealName")));
			co.setEmailAddrVerified("1".equals( JsonParser.parseString(data, "isEmailAddrVerified")));
			co.setSinaWeiboAccountVerified("1".equals(JsonParser.parseString(data, "isSinaWeiboAccountVerified")));
			// Replies come from the "parentComments" array.
			co.setBeanParentComments(BeanParentComment.jsonToBean(data.optJSONArray("parentComments")));
			// Read with optString rather than JsonParser, so a missing "commentId" gives an empty
			// string.
			co.setCommentId(data.optString("commentId"));
			return co;
		}
	}
	/**
	 * Null in, null out; an empty array gives an empty list. Elements that are not JSON objects
	 * are skipped, so the result can be shorter than the array.
	 */
	public static ArrayList<Commenters> fromJsonArray(JSONArray data){
		if(data==null){
			return null;
		}else{
			int totalCount=data.length();
			// Capacity matches the array length, the largest size the list can reach.
			ArrayList<Commenters> commenters=new ArrayList<Commenters>(totalCount);
			for(int i=0; i<totalCount;i++){
				Commenters tmpItem=fromJson(data.optJSONObject(i));
				if(tmpItem!=null){
					commenters.add(tmpItem);
				}
			}
			return commenters;
		}
	}
	/**
	 * @return the accountId
	 */
	public String getAccountId() {
		return accountId;
	}
	/**
	 * @param accountId the accountId to set
	 */
	public void setAccountId(String accountId) {
		this.accountId = accountId;
	}
	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}
	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * @return the roleName
	 */
	public String getRoleName() {
		return roleName;
	}
	/**
	 * @param roleName the roleName to set
	 */
	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}
	/**
	 * @return the genderName
	 */
	public String getGenderName() {
		return genderName;
	}
	/**
	 * @param genderName the genderName to set
	 */
	public void setGenderName(String genderName) {
		this.genderName = genderName;
	}
	/**
	 * @return the personalGenderName
	 */
	public String getPersonalGenderName() {
		return personalGenderName;
	}
	/**
	 * @param personalGenderName the personalGenderName to set
	 */
	public void setPersonalGenderName(String personalGenderName) {
		this.personalGenderName = personalGenderName;
	}
	/**
	 * @return the signature
	 */
	public String getSignature() {
		return signature;
	}
	/**
	 * @param signature the signature to set
	 */
	public void setSignature(String signature) {
		this.signature = signature;
	}
	/**
	 * @return the smallImgUrls
	 */
	public String getSmallImgUrls() {
		return smallImgUrls;
	}
	/**
	 * @param smallImgUrls the smallImgUrls to set
	 */
	public void setSmallImgUrls(String smallImgUrls) {
		this.smallImgUrls = smallImgUrls;
	}
	/**
	 * @return the bigImgUrls
	 */
	public String getBigImgUrls() {
		return bigImgUrls;
	}
	/**
	 * @param bigImgUrls the bigImgUrls to set
	 */
	public void setBigImgUrls(String bigImgUrls) {
		this.bigImgUrls = bigImgUrls;
	}
	/**
	 * @return the birthday
	 */
	public String getBirthday() {
		return birthday;
	}
	/**
	 * @param birthday the birthday to set
	 */
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}
	/**
	 * @return the homeland
	 */
	public String getHomeland() {
		return homeland;
	}
	/**
	 * @param homeland the homeland to set
	 */
	public void setHomeland(String homeland) {
		this.homeland = homeland;
	}
	/**
	 * @return the postCode
	 */
	public String getPostCode() {
		return postCode;
	}
	/**
	 * @param postCode the postCode to set
	 */
	public void setPostCode(String postCode) {
		this.postCode = postCode;
	}
	/**
	 * @return the phoneNumber
	 */
	public String getPhoneNumber() {
		return phoneNumber;
	}
	/**
	 * @param phoneNumber the phoneNumber to set
	 */
	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
	/**
	 * @return the mailAddr
	 */
	public String getMailAddr() {
		return mailAddr;
	}
	/**
	 * @param mailAddr the mailAddr to set
	 */
	public void setMailAddr(String mailAddr) {
		this.mailAddr = mailAddr;
	}
	/**
	 * @return the headImgUrl
	 */
	public String getHeadImgUrl() {
		return headImgUrl;
	}
	/**
	 * @param headImgUrl the headImgUrl to set
	 */
	public void setHeadImgUrl(String headImgUrl) {
		this.headImgUrl = headImgUrl;
	}
	/**
	 * @return the publishDate
	 */
	public String getPublishDate() {
		return publishDate;
	}
	/**
	 * @param publishDate the publishDate to set
	 */
	public void setPublishDate(String publishDate) {
		this.publishDate = publishDate;
	}


	/**
	 * @param commentContent the commentContent to set
	 */
	public void setCommentContent(String commentContent) {
		this.commentContent = commentContent;
	}

	/**
	 * @return the commentContent
	 */
	public String getCommentContent() {
		return commentContent;
	}

	/**
	 * @return the commentId
	 */
	public String getCommentId() {
		return commentId;
	}

	/**
	 * @param commentId the commentId to set
	 */
	public void setCommentId(String commentId) {
		this.commentId = commentId;
	}

	/**
	 * @return the beanParentComments
	 */
	public ArrayList<BeanParentComment> getBeanParentComments() {
		return beanParentComments;
	}

	/**
	 * @param beanParentComments the beanParentComments to set
	 */
	public void setBeanParentComments(ArrayList<BeanParentComment> beanParentComments) {
		this.beanParentComments = beanParentComments;
	}

	/**
	 * @param nickName the nickName to set
	 */
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	/**
	 * @return the nickName
	 */
	public String getNickName() {
		return nickName;
	}

	/**
	 * @return the isIDVerified
	 */
	public boolean isIDVerified() {
		return isIDVerified;
	}

	/**
	 * @param isIDVerified the isIDVerified to set
	 */
	public void setIDVerified(boolean isIDVerified) {
		this.isIDVerified = isIDVerified;
	}

	/**
	 * @return the isShowRealName
	 */
	public boolean isShowRealName() {
		return isShowRealName;
	}

	/**
	 * @param isShowRealName the isShowRealName to set
	 */
	public void setShowRealName(boolean isShowRealName) {
		this.isShowRealName = isShowRealName;
	}

	/**
	 * @return the isEmailAddrVerified
	 */
	public boolean isEmailAddrVerified() {
		return isEmailAddrVerified;
	}

	/**
	 * @param isEmailAddrVerified the isEmailAddrVerified to set
	 */
	public void setEmailAddrVerified(boolean isEmailAddrVerified) {
		this.isEmailAddrVerified = isEmailAddrVerified;
	}

	/**
	 * @return the isSinaWeiboAccountVerified
	 */
	public boolean isSinaWeiboAccountVerified() {
		return isSinaWeiboAccountVerified;
	}

	/**
	 * @param isSinaWeiboAccountVerified the isSinaWeiboAccountVerified to set
	 */
	public void setSinaWeiboAccountVerified(boolean isSinaWeiboAccountVerified) {
		this.isSinaWeiboAccountVerified = isSinaWeiboAccountVerified;
	}

	/**
	 * @return the sinaWeiboAccount
	 */
	public String getSinaWeiboAccount() {
		return sinaWeiboAccount;
	}

	/**
	 * @param sinaWeiboAccount the sinaWeiboAccount to set
	 */
	public void setSinaWeiboAccount(String sinaWeiboAccount) {
		this.sinaWeiboAccount = sinaWeiboAccount;
	}

	/**
	 * @param eMailAddr the eMailAddr to set
	 */
	public void seteMailAddr(String eMailAddr) {
		this.eMailAddr = eMailAddr;
	}

	/**
	 * @return the eMailAddr
	 */
	public String geteMailAddr() {
		return eMailAddr;
	}
	

	//回复
		public static class BeanParentComment implements Serializable{
			private String name ;
			private String accountId ;
			private String commentContent ;
			private String commentId ;
		
			public BeanParentComment(String name, String accountId,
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
			public static ArrayList<BeanParentComment> jsonToBean(JSONArray jsonArray){
				if(jsonArray!=null){
					ArrayList<BeanParentComment> beanParentComment=new ArrayList<BeanParentComment>();
					JSONObject object = null;
					for(int i=0;i<jsonArray.length();i++){
						object = jsonArray.optJSONObject(i);
						if(object==null){
							continue;
						}
						// Fields are passed to the constructor in the order name, accountId,
						// commentContent, commentId.
						beanParentComment.add(new BeanParentComment(object.optString("name"), object.optString("accountId"), object.optString("commentContent"), object.optString("commentId")));
					}
					return beanParentComment;
				}else{
					return null;
				}
			}
		}
}
