/*
 * Holds a page of OnlineActivitys records with BeanBase's response fields, together with an
 * increment flag, a request time string and the start-time bounds of the returned records. Every
 * value besides the list is a plain string that this class only stores and returns.
 */
package com.dalnebex.android.bean.investment;

import com.google.gson.annotations.Expose;
import com.dalnebex.android.bean.base.BeanBase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BeanSeminars extends BeanBase implements Serializable {

	@Expose
	private String incrementFlg;

	@Expose
	private String lastGetAllNewRequestTime;
	@Expose
	private String maximalStartTime; // 当前返回列表中开始时间最大的记录的开始时间
	@Expose
	private String minimalStartTime; // 当前返回列表中开始时间最小的记录的开始时间

	/**
	 * The list starts empty, so the no-argument constructor yields a usable list. The list
	 * constructor and setDataList swap in the caller's reference, which may be null.
	 */
	@Expose
	private List<OnlineActivitys> dataList = new ArrayList<OnlineActivitys>();

	public BeanSeminars() {
	}

	/**
	 * @param dataList
	 */
	public BeanSeminars(List<OnlineActivitys> dataList) {
		this.dataList = dataList;
	}

	/**
	 * @return dataList
	 */
	public List<OnlineActivitys> getDataList() {
		return dataList;
	}

	public String getIncrementFlg() {
		return incrementFlg;
	}

	public String getLastGetAllNewRequestTime() {
		return lastGetAllNewRequestTime;
	}

	/**
	 * The value is held as a string, so any ordering or arithmetic on start times needs it parsed
	 * first.
	 */
	public String getMaximalStartTime() {
		return maximalStartTime;
	}

	public String getMinimalStartTime() {
		return minimalStartTime;
	}

	/**
	 * @param dataList
	 *            要设置的 dataList
	 */
	public void setDataList(List<OnlineActivitys> dataList) {
		this.dataList = dataList;
	}

	public void setIncrementFlg(String incrementFlg) {
		this.incrementFlg = incrementFlg;
	}

	public void setLastGetAllNewRequestTime(String lastGetAllNewRequestTime) {
		this.lastGetAllNewRequestTime = lastGetAllNewRequestTime;
	}

	public void setMaximalStartTime(String maximalStartTime) {
		this.maximalStartTime = maximalStartTime;
	}

	public void setMinimalStartTime(String minimalStartTime) {
		this.minimalStartTime = minimalStartTime;
	}

}
