/*
 * Wraps a list of OnlineActivity records in a BeanBase response. The list has no default, so
 * getOnlineActivities returns null until the one-argument constructor or the setter supplies one.
 */
package com.dalnebex.android.bean.investment;

import com.google.gson.annotations.Expose;
import com.dalnebex.android.bean.base.BeanBase;

import java.io.Serializable;
import java.util.List;

public class BeanOnlineActivities extends BeanBase implements Serializable {

	@Expose
	private List<OnlineActivity> onlineActivities;

	public BeanOnlineActivities() {
		super();
	}

	/**
	 * @param onlineActivities
	 */
	public BeanOnlineActivities(List<OnlineActivity> onlineActivities) {
		// BeanBase's no-argument constructor runs implicitly before this assignment.
		this.onlineActivities = onlineActivities;
	}

	/**
	 * @return onlineActivities
	 */
	public List<OnlineActivity> getOnlineActivities() {
		return onlineActivities;
	}

	/**
	 * @param onlineActivities
	 *            要设置的 onlineActivities
	 */
	public void setOnlineActivities(List<OnlineActivity> onlineActivities) {
		this.onlineActivities = onlineActivities;
	}

}
