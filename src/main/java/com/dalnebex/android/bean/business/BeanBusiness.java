/*
 * Extends the base response with a list of Notice entries and a last-visit id, and sits at the top
 * of the path from Notice to BizOpportunitiesInfo, then to Product and Publisher.
 */
package com.dalnebex.android.bean.business;

import com.google.gson.annotations.Expose;
import com.dalnebex.android.bean.base.BeanBase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BeanBusiness extends BeanBase implements Serializable {

	/**
	 * Starts as an empty list under the short constructor, but the long constructor and the setter
	 * replace it with the given reference, which may be null.
	 */
	@Expose
	private List<Notice> notices = new ArrayList<Notice>();
	@Expose
	private Integer lastVisitId;

	public BeanBusiness(String message, String code, String captcha) {
		super(message, code, captcha);
	}


	public BeanBusiness(String message, String code, String captcha,
						List<Notice> notices, Integer lastVisitId) {
		super(message, code, captcha);
       this.notices=notices;
		this.lastVisitId=lastVisitId;
	}


	public Integer getLastVisitId() {
		return lastVisitId;
	}


	public List<Notice> getNotices() {
		return notices;
	}


	public void setLastVisitId(Integer lastVisitId) {
		this.lastVisitId = lastVisitId;
	}


	public void setNotices(List<Notice> notices) {
		this.notices = notices;
	}

	
}
