/*
 * Holds a list of education-history records parsed from a service response. fromJson_2 lets the
 * base class read the common response fields, and only for a successful response passes the
 * eduHistories array to EduHistory.fromJsonArray, which converts each object element with
 * EduHistory.fromJson. fromJson returns the same object typed as the base class, and both return
 * null only for null input.
 */
package com.dalnebex.android.bean;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;
import java.util.ArrayList;
import org.json.JSONArray;

/**
 * 教育经历列表
 *
 */
public class EduHistoryList extends ServiceCallback implements Serializable {
	public static final String TAG = "EduHistoryList";
	private static final long serialVersionUID = 1L;

	/** 教育经历列表 */
	private List<EduHistory> eduHistoryList;
	
	public EduHistoryList() {
		super();
	}
	private EduHistoryList(JSONObject data) {
		super(data);
	}
	
	/**
	 * If the response is not a success, or eduHistories is missing, the list stays null rather
	 * than empty.
	 */
	public static EduHistoryList fromJson_2(final JSONObject data) {
		if (data == null) {
			return null;
		} else {
			final EduHistoryList pu =  new EduHistoryList(data);
			
			if (pu.isSuccess()) {
				pu.setEduHistoryList(EduHistory.fromJsonArray(data.optJSONArray("eduHistories")));
			}
			return pu;
		}
	}

	public static ServiceCallback fromJson(final JSONObject data) {
		return fromJson_2(data);
	}
	
	public List<EduHistory> getEduHistoryList() {
		return eduHistoryList;
	}

	public void setEduHistoryList(List<EduHistory> eduHistoryList) {
		this.eduHistoryList = eduHistoryList;
	}
	

	/**
	 * 教育经历
	 */
	public static class EduHistory implements Serializable{
			private static final long serialVersionUID = 1L;

			private String specialtyName;//专业名称
			private String startDate;//开始日期
			private String endDate;//结束日期
			private String schoolName;//学校名称
			private String accountId;//用户ID
			private String comment;//个人经历
			private String eduId;	//教育ID
		
			public EduHistory() {
				super();
			}
		
			public static EduHistory fromJson(JSONObject data) {
				if (data == null) {
					return null;
				} else {
					EduHistory pu =  new EduHistory();
				
					pu.setSpecialtyName(JsonParser.parseString(data, "specialtyName"));
					pu.setAccountId(JsonParser.parseString(data, "accountId"));
					pu.setStartDate(JsonParser.parseString(data, "startDate"));
					pu.setEndDate(JsonParser.parseString(data, "endDate"));
					pu.setSchoolName(JsonParser.parseString(data, "schoolName"));	
					pu.setComment(JsonParser.parseString(data, "comment"));
					// The id is read from the key "id", so the JSON name and the field name differ
					// here while the other keys match their field names.
					pu.setEduId(JsonParser.parseString(data, "id"));
					return pu;
				}
			}
		
			/**
			 * A null array gives null and an empty array an empty list; elements that are not JSON
			 * objects come back null from optJSONObject and are skipped, e.g. [{...}, 5, {...}]
			 * yields two records.
			 */
			public static List<EduHistory> fromJsonArray(JSONArray data) {
				if (data == null) {
					return null;
				} else {
					final int len = data.length();
					// Capacity is the array length, an upper bound since skipped elements are not
					// added.
					final List<EduHistory> ul = new ArrayList<EduHistory>(len);
					EduHistory t;
					for (int i = 0; i < len; i++) {
						t = fromJson(data.optJSONObject(i));
						if (t != null) {
							ul.add(t);
						}
					}
					return ul;
				}
			}
		
			/**
			 * @return the specialtyName
			 */
			public String getSpecialtyName() {
				return specialtyName;
			}
			/**
			 * @param specialtyName the specialtyName to set
			 */
			public void setSpecialtyName(String specialtyName) {
				this.specialtyName = specialtyName;
			}

			/**
			 * @return the startDate
			 */
			public String getStartDate() {
				return startDate;
			}

			/**
			 * @param startDate the startDate to set
			 */
			public void setStartDate(String startDate) {
				this.startDate = startDate;
			}

			/**
			 * @return the endDate
			 */
			public String getEndDate() {
				return endDate;
			}

			/**
			 * @param endDate the endDate to set
			 */
			public void setEndDate(String endDate) {
				this.endDate = endDate;
			}

			/**
			 * @return the schoolName
			 */
			public String getSchoolName() {
				return schoolName;
			}

			/**
			 * @param schoolName the schoolName to set
			 */
			public void setSchoolName(String schoolName) {
				this.schoolName = schoolName;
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
			 * @return the comment
			 */
			public String getComment() {
				return comment;
			}

			/**
			 * @param comment the comment to set
			 */
			public void setComment(String comment) {
				this.comment = comment;
			}

			/**
			 * get 教育ID 
			 */
			public String getEduId() {
				// Holds the value read from the "id" key in fromJson.
				return eduId;
			}

			/**
			 * set 教育ID 
			 */
			public void setEduId(String eduId) {
				this.eduId = eduId;
			}
		
	}
}
