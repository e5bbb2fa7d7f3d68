/*
 * Wraps a single OnlineActivity in a BeanBase response. The field starts null and is filled only
 * through the one-argument constructor or setOnlineActivity.
 */
package com.dalnebex.android.bean.investment;

import com.google.gson.annotations.Expose;
import com.dalnebex.android.bean.base.BeanBase;

import java.io.Serializable;

public class BeanSeminarDetail extends BeanBase implements Serializable {

	@Expose
	private OnlineActivity onlineActivity;

	public BeanSeminarDetail() {
		super();
	}

	/**
	 * @param onlineActivity
	 */
	public BeanSeminarDetail(OnlineActivity onlineActivity) {
		// As in the no-argument form, BeanBase's no-argument constructor runs implicitly first.
		this.onlineActivity = onlineActivity;
	}

	/**
	 * @return onlineActivity
	 */
	public OnlineActivity getOnlineActivity() {
		return onlineActivity;
	}

	/**
	 * @param onlineActivity
	 *            要设置的 onlineActivity
	 */
	public void setOnlineActivity(OnlineActivity onlineActivity) {
		this.onlineActivity = onlineActivity;
	}

}
