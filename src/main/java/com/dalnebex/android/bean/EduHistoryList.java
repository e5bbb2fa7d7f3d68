package com.dalnebex.android.bean;

import java.io.Serializable;
import java.util.List;

import org.json.JSONObject;

/**
 * 教育经历列表
 *
 */
public class EduHistoryList extends ServiceCallback implements Serializable {
	public static final String TAG = "EduHistoryList";
	private static final long serialVersionUID = 1L;

	/** 教育经历列表 */
	private List<EduHistoryList$EduHistory> eduHistoryList;
	
	public EduHistoryList() {
		super();
	}
	private EduHistoryList(JSONObject data) {
		super(data);
	}
	
	/**
	 * Null in, null out. "eduHistories" is read only when the result is a success; otherwise the
	 * list stays null.
	 */
	public static EduHistoryList fromJson_2(final JSONObject data) {
		if (data == null) {
			return null;
		} else {
			final EduHistoryList pu =  new EduHistoryList(data);
			
			if (pu.isSuccess()) {
				pu.setEduHistoryList(EduHistoryList$EduHistory.fromJsonArray(data.optJSONArray("eduHistories")));
			}
			return pu;
		}
	}

	/**
	 * Same result as fromJson_2, typed as the base class.
	 */
	public static ServiceCallback fromJson(final JSONObject data) {
		return fromJson_2(data);
	}
	
	public List<EduHistoryList$EduHistory> getEduHistoryList() {
		return eduHistoryList;
	}

	public void setEduHistoryList(List<EduHistoryList$EduHistory> eduHistoryList) {
		this.eduHistoryList = eduHistoryList;
	}
	
}
