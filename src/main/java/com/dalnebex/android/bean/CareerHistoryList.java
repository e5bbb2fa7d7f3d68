/*
 * Parses a response carrying a list of career history entries. fromJson_2 hands the whole object
 * to the ServiceCallback constructor and reads "careerHistories" only when isSuccess reports
 * success; otherwise the list stays null. CareerHistory parses single entries and arrays, and
 * BizCardInfo reuses its fromJsonArray for its own career section.
 */
package com.dalnebex.android.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 工作经历列表
 */
public class CareerHistoryList extends ServiceCallback implements Serializable {

	private static final long serialVersionUID = 1L;
	private List<CareerHistory> careerHistoryList;
	
	public CareerHistoryList() {
		
	}
	
	/**
	 * Private, so status-bearing instances come only from fromJson_2. The public no-argument
	 * constructor leaves the ServiceCallback part unfilled.
	 */
	private CareerHistoryList(JSONObject result) {
		super(result);
	}
	
	/**
	 * A null input gives null. A failed call still returns an object whose list is null, so
	 * callers should check isSuccess before using it.
	 */
	public static CareerHistoryList fromJson_2(JSONObject result) {
		CareerHistoryList careerHistoryList = null;
		if (result == null) {
			return null;
		}
		
		careerHistoryList = new CareerHistoryList(result);
		if (careerHistoryList.isSuccess()) {
			careerHistoryList.setCareerHistoryList(CareerHistory.fromJsonArray(result.optJSONArray("careerHistories")));
		}
		
		return careerHistoryList;
	}
	
	/**
	 * Returns the same result under the wider ServiceCallback type.
	 */
	public static ServiceCallback fromJson(JSONObject result) {
		return fromJson_2(result);
	}

	public List<CareerHistory> getCareerHistoryList() {
		return careerHistoryList;
	}

	public void setCareerHistoryList(List<CareerHistory> careerHistoryList) {
		this.careerHistoryList = careerHistoryList;
	}

	/**
	 * 工作经历
	 */
	public static class CareerHistory implements Serializable {

		/**
		 * 序列化标识
		 */
		private static final long serialVersionUID = -7801802595825270271L;

		private String accountId;

		private String careerId;

		private String comment;

		private String companyName;

		private String endDate;

		private String position;

		private String startDate;

		public String getAccountId() {
			return accountId;
		}

		public String getCareerId() {
			return careerId;
		}

		public String getComment() {
			return comment;
		}

		public String getCompanyName() {
			return companyName;
		}

		public String getEndDate() {
			return endDate;
		}

		public String getPosition() {
			return position;
		}

		public String getStartDate() {
			return startDate;
		}

		public void setAccountId(String accountId) {
			this.accountId = accountId;
		}

		public void setCareerId(String careerId) {
			this.careerId = careerId;
		}

		public void setComment(String comment) {
			this.comment = comment;
		}

		public void setCompanyName(String companyName) {
			this.companyName = companyName;
		}

		public void setEndDate(String endDate) {
			this.endDate = endDate;
		}

		public void setPosition(String position) {
			this.position = position;
		}

		public void setStartDate(String startDate) {
			this.startDate = startDate;
		}
		
		/**
		 * The entry's identifier is read from the "id" key into careerId, while the other fields
		 * use keys matching their names.
		 */
		public static CareerHistory fromJson(JSONObject result) {
			if (result == null) {
				return null;
			}
			
			CareerHistory careerHistory = new CareerHistory();
			careerHistory.setCompanyName(JsonParser.parseString(result, "companyName"));
			careerHistory.setAccountId(JsonParser.parseString(result, "accountId"));
			careerHistory.setStartDate(JsonParser.parseString(result, "startDate"));
			careerHistory.setEndDate(JsonParser.parseString(result, "endDate"));
			careerHistory.setPosition(JsonParser.parseString(result, "position"));
			careerHistory.setComment(JsonParser.parseString(result, "comment"));
			careerHistory.setCareerId(JsonParser.parseString(result, "id"));
			return careerHistory;
		}
		
		/**
		 * Elements that are not JSON objects make optJSONObject return null, which fromJson passes
		 * through, and they are dropped. For example, [obj, 5, obj] gives a list of two. Capacity
		 * is sized to the array length. A null array gives null, not an empty list.
		 */
		public static List<CareerHistory> fromJsonArray(JSONArray result) {
			if (result == null) {
				return null;
			}
			int size = result.length();
			List<CareerHistory> list = new ArrayList<CareerHistory>(size);
			for (int i=0 ; i<size ; i++) {
				CareerHistory careerHistory = fromJson(result.optJSONObject(i));
				if (careerHistory != null) {
					list.add(careerHistory);
				}
			}
			return list;
		}

	}

}
