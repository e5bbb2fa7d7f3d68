/*
 * Carries a list of MenuCnt entries, each pairing a menu id with a count, next to the code,
 * message and info values passed to BeanBase.
 */
package com.dalnebex.android.bean.main;

import com.google.gson.annotations.Expose;
import com.dalnebex.android.bean.base.BeanBase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页待办消息
 */
public class BeanMenuCnt extends BeanBase implements Serializable {

	public BeanMenuCnt(String code, String message, String info) {
		super(code, message, info);
	}
	
	@Expose
	private List<MenuCnt> menuCnts = new ArrayList<MenuCnt>();

	/**
	 * Stores the given list reference as is; a null argument replaces the empty-list default,
	 * because field initializers run before this body.
	 */
	public BeanMenuCnt(String code, String message, String info,
			List<MenuCnt> menuCnts) {
		super(code, message, info);
		this.menuCnts = menuCnts;
	}

	public List<MenuCnt> getMenuCnts() {
		return menuCnts;
	}

	public void setMenuCnts(List<MenuCnt> menuCnts) {
		this.menuCnts = menuCnts;
	}
	
	
}
