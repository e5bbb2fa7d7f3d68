/*
 * Holds a list of Role entries, each with its own list of Func entries, on top of the values kept
 * by BeanBase. It also defines MENU_ID_* string constants, each ten characters long, grouped under
 * the labels given in the existing comments.
 */
package com.dalnebex.android.bean.main;

import com.google.gson.annotations.Expose;
import com.dalnebex.android.bean.base.BeanBase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页底部导航配置信息
 *
 */
public class BeanMainTab  extends  BeanBase implements Serializable {
	
	public BeanMainTab(){}
	
	/**
	 * Field initializers run before this body, so the caller's list replaces the empty default as
	 * given, and passing null leaves roles null rather than empty.
	 */
	public BeanMainTab(List<Role> roles) {
		super();
		this.roles = roles;
	}
	@Expose
	private List<Role> roles = new ArrayList<Role>();

	/**
	 * Returns the stored list itself rather than a copy, so adding or removing entries through it
	 * changes this bean's roles.
	 */
	public List<Role> getRoles() {
		return roles;
	}

	/**
	 * Assigns the inherited code field directly without calling the BeanBase version, so any extra
	 * work that version does is skipped for this class.
	 */
	@Override
	public void setCode(String code) {
		this.code = code;
	}
	
	/**
	 * 投资经理底部四个导航
	 */
	public static final String MENU_ID_QUANZI = "0000000008";			//圈子
	public static final String MENU_ID_LIAOTIAN = "0000000007";		//联系人
	public static final String MENU_ID_RENMAIQUAN = "0000000006";	//人脉
	public static final String MENU_ID_YEWU = "0000000003";			//业务
	/**
	 * 
	 * 圈子tab的二级菜单
	 */
	public static final String MENU_ID_TZJH = "0000000021";			//投资计划
	public static final String MENU_ID_SY = "0000000028";				//收益
	public static final String MENU_ID_YANTAOHUI = "0000000012";	//研讨会
	public static final String MENU_ID_TONGZHI = "0000000014";		//通知
	public static final String MENU_ID_TZRMQ = "0000000015";		//投资人脉圈
	/**
	 * 
	 * 人脉tab的二级菜单
	 */
	public static final String MENU_ID_RENMAI = "0000000004";		//人脉
	
	/**
	 * 投资人底部
	 */
	public static final String MENU_ID_TOUZI = "0000000002";		//投资
	public static final String MENU_ID_GUANGCHANG = "0000000001";		//广场
	/**
	 * 消息中心 tab
	 */
	public static final String MENU_ID_PRODUCT = "0000000069";		//产品
	public static final String MENU_ID_INFO = "0000000073";		//资讯
	public static final String MENU_ID_COMMENT = "0000000068";	//评论
	public static final String MENU_ID_CUSCHAT = "0000000055";	//私聊
	public static final String MENU_ID_PROCHAT = "0000000063";	//公聊
	public static final String MENU_ID_FRIENDCIRCLE = "0000000070";	//朋友圈
	
}
