/*
 * Holds one page of square posts as the bean's post list, plus the strings incrementFlg, maximalId
 * and minimalId that travel with it. Every field carries @Expose, so a Gson built to skip
 * unannotated fields still reads and writes them.
 */
package com.dalnebex.android.bean.square;

import com.google.gson.annotations.Expose;
import com.dalnebex.android.bean.base.BeanBase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BeanSquare extends BeanBase implements Serializable {
	/**
	 * Starts as an empty list, so a response without this key yields an empty list rather than
	 * null; getDataList hands out this same list, not a copy.
	 */
	@Expose
	private List<BeanSquarePost> dataList = new ArrayList<BeanSquarePost>();
	@Expose
	private String incrementFlg;
	@Expose
	private String maximalId;
	@Expose
	private String minimalId;

	public List<BeanSquarePost> getDataList() {
		return dataList;
	}

	public String getIncrementFlg() {
		return this.incrementFlg;
	}

	public String getMaximalId() {
		return this.maximalId;
	}

	public String getMinimalId() {
		return this.minimalId;
	}

	public void setDataList(List<BeanSquarePost> dataList) {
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
}
