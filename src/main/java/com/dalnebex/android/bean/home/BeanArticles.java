package com.dalnebex.android.bean.home;

import com.google.gson.annotations.Expose;
import com.dalnebex.android.bean.base.BeanBase;
import com.dalnebex.android.bean.topic.Topics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Article response whose articles and lastVisitId are filled together by the five-argument
 * constructor.
 */
public class BeanArticles extends BeanBase implements Serializable {

	/**
	 * @param code
	 * @param message
	 * @param extra
	 */
	public BeanArticles(String code, String message, String extra) {
		super(code, message, extra);
	}

	/**
	 * @param code
	 * @param message
	 * @param extra
	 * @param articles
	 * @param lastVisitId
	 */
	public BeanArticles(String code, String message, String extra, List<Topics> articles, String lastVisitId){
		// The articles argument replaces the empty default list, and a null argument leaves the
		// field null.
		super(code, message, extra);
		this.articles = articles;
		this.lastVisitId = lastVisitId;
	}
	
	@Expose
	private List<Topics> articles = new ArrayList<Topics>();
	@Expose
	private String lastVisitId;
	/**
	 * @return the articles
	 */
	public List<Topics> getArticles() {
		// Live list, not a copy, so callers that change it change this bean.
		return articles;
	}
	/**
	 * @return the lastVisitId
	 */
	public String getLastVisitId() {
		return lastVisitId;
	}
	/**
	 * @param articles the articles to set
	 */
	public void setArticles(List<Topics> articles) {
		this.articles = articles;
	}
	/**
	 * @param lastVisitId the lastVisitId to set
	 */
	public void setLastVisitId(String lastVisitId) {
		this.lastVisitId = lastVisitId;
	}

}
