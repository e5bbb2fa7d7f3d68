/*
 * Carries a response that pairs a list of AdImg carousel entries with a page of Topics, on top of
 * BeanBase's code, message and extra. The same four string markers as the plain article list
 * travel with it. Every getter hands back the stored reference and every setter replaces it
 * without copying, so both lists are shared with whoever supplied them.
 */
package com.dalnebex.android.bean.home;

import com.google.gson.annotations.Expose;
import com.dalnebex.android.bean.base.BeanBase;
import com.dalnebex.android.bean.topic.Topics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BeanImgArticles extends BeanBase implements Serializable {

	/**
	 * @param code
	 * @param message
	 * @param extra
	 */
	public BeanImgArticles(String code, String message, String extra) {
		super(code, message, extra);
	}

	/**
	 * @param code
	 * @param message
	 * @param extra
	 * @param adImgs
	 * @param bbDatas
	 * @param extras
	 */
	public BeanImgArticles(String code, String message, String extra, List<AdImg> adImgs, List<Topics> bbDatas, String extras){
		// Both lists are assigned by reference over their empty defaults. A null argument leaves
		// that list null, so readers cannot rely on the defaults after this constructor.
		super(code, message, extra);
		this.adImgs = adImgs;
		this.dataList = bbDatas;
	}
	
	@Expose
	private List<AdImg> adImgs = new ArrayList<AdImg>(); // 轮播图
	
	@Expose
	private String incrementFlg;
	@Expose
	private String maximalId;
	@Expose
	private String minimalId;
	@Expose
	private String tagTime;

	@Expose
	private List<Topics> dataList = new ArrayList<Topics>();

	/**
	 * @return adImgs
	 */
	public List<AdImg> getAdImgs() {
		// Returns the live list, so adding or removing entries through it changes this object.
		return adImgs;
	}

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
	 * @param adImgs
	 *            要设置的 adImgs
	 */
	public void setAdImgs(List<AdImg> adImgs) {
		this.adImgs = adImgs;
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
