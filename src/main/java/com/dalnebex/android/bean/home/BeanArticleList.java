/*
 * Holds one page of Topics records returned along with BeanBase's code, message and extra values,
 * plus four string markers that describe the page. Callers read the list through getDataList and
 * the markers through their getters. Each setter replaces the stored reference without copying it.
 */
package com.dalnebex.android.bean.home;

import com.google.gson.annotations.Expose;
import com.dalnebex.android.bean.base.BeanBase;
import com.dalnebex.android.bean.topic.Topics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BeanArticleList extends BeanBase implements Serializable {

	/**
	 * @param code
	 * @param message
	 * @param extra
	 */
	public BeanArticleList(String code, String message, String extra) {
		super(code, message, extra);
	}

	/**
	 * @param code
	 * @param message
	 * @param extra
	 * @param bbDatas
	 * @param extras
	 */
	public BeanArticleList(String code, String message, String extra, List<Topics> bbDatas, String extras){
		// bbDatas replaces the empty default list by reference. Passing null leaves dataList null,
		// and later changes to the caller's list show up here.
		super(code, message, extra);
		this.dataList = bbDatas;
	}
	
	@Expose
	private String incrementFlg;
	/**
	 * These markers are kept as raw strings; nothing in this class parses or compares them.
	 */
	@Expose
	private String maximalId;
	@Expose
	private String minimalId;
	@Expose
	private String tagTime;

	@Expose
	private List<Topics> dataList = new ArrayList<Topics>();


	/**
	 * @return dataList
	 */
	public List<Topics> getDataList() {
		return dataList;
	}

	public String getIncrementFlg() {
		return incrementFlg;
	}

	public String getMaximalId() {
		return maximalId;
	}

	public String getMinimalId() {
		return minimalId;
	}
	
	public String getTagTime() {
		return tagTime;
	}

	/**
	 * @param dataList
	 *            要设置的 dataList
	 */
	public void setDataList(List<Topics> dataList) {
		this.dataList = dataList;
	}

	public void setIncrementFlg(String incrementFlg) {
		this.incrementFlg = incrementFlg;
	}

	public void setMaximalId(String maximalId) {
		this.maximalId = maximalId;
	}

	public void setMinimalId(String minimalId) {
		this.minimalId = minimalId;
	}

	public void setTagTime(String tagTime) {
		this.tagTime = tagTime;
	}
}
