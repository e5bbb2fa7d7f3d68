/*
 * Associates a menu id string with a count; BeanMenuCnt carries a list of these.
 */
package com.dalnebex.android.bean.main;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class MenuCnt implements Serializable {

	public MenuCnt() {}

	public MenuCnt(String menuId, Integer cnt) {
		super();
		this.menuId = menuId;
		this.cnt = cnt;
	}
	@Expose
	private String menuId;
	/**
	 * Boxed Integer, so it is null when not set; unboxing it to int without a null check throws
	 * NullPointerException.
	 */
	@Expose
	private Integer cnt;
	
	public Integer getCnt() {
		return cnt;
	}
	public String getMenuId() {
		return menuId;
	}
	public void setCnt(Integer cnt) {
		this.cnt = cnt;
	}
	public void setMenuId(String menuId) {
		this.menuId = menuId;
	}
	
	
}
