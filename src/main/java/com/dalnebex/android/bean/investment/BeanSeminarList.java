/*
 * Wraps a list of OnlineActivitys records in a BeanBase response. The list starts empty, so a
 * default-built instance returns a non-null list.
 */
package com.dalnebex.android.bean.investment;

import com.google.gson.annotations.Expose;
import com.dalnebex.android.bean.base.BeanBase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BeanSeminarList extends BeanBase implements Serializable {

	/**
	 * @param onlineActivities
	 */

	public BeanSeminarList(List<OnlineActivitys> onlineActivities) {
		// The field initializer has already created an empty list by this point. This assignment
		// replaces it, so a null argument leaves the list null.
		this.onlineActivities = onlineActivities;
	}

	public BeanSeminarList() {
		super();
	}

	@Expose
	private List<OnlineActivitys> onlineActivities = new ArrayList<OnlineActivitys>();

	/**
	 * @return onlineActivities
	 */
	public List<OnlineActivitys> getOnlineActivities() {
		return onlineActivities;
	}

	/**
	 * @param onlineActivities
	 *            要设置的 onlineActivities
	 */
	public void setOnlineActivities(List<OnlineActivitys> onlineActivities) {
		this.onlineActivities = onlineActivities;
	}

}
