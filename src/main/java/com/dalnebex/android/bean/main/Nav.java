/*
 * Describes one navigation entry by navId, by a local int resId, or by both, together with a name,
 * a type and an icon string. The constructors each set a different subset; any field not passed
 * stays null, or 0 for resId. Every field except resId carries @Expose.
 */
package com.dalnebex.android.bean.main;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 首页底部导航
 *
 */
public class Nav  implements Serializable {
	private int resId = 0;
	@Expose
	private String navId;
	@Expose
	private String navName;
	@Expose
	private Integer navType;
	@Expose
	private String navIcon;
	public Nav() {}

	public Nav(String navId, String navName, Integer navType) {
		super();
		this.navId = navId;
		this.navName = navName;
		this.navType = navType;
	}
	/**
	 * Builds an entry from a resource id alone, leaving navId and navIcon null.
	 */
	public Nav(int resId, String navName, Integer navType) {
		super();
		this.resId = resId;
		this.navName = navName;
		this.navType = navType;
	}
	public Nav(int resId, String navId, String navName, Integer navType) {
		super();
		this.resId = resId;
		this.navId = navId;
		this.navName = navName;
		this.navType = navType;
	}
	/**
	 * Leaves navId and navIcon null and resId at 0, so such an entry has neither identifier.
	 */
	public Nav(String navName, Integer navType) {
		super();
		this.navName = navName;
		this.navType = navType;
	}
	/**
	 * navType stays null here; unboxing getNavType() to int on such an entry throws
	 * NullPointerException.
	 */
	public Nav(String navId, String navName) {
		super();
		this.navId = navId;
		this.navName = navName;
	}

	public Nav(String navId, String navName, Integer navType, String navIcon) {
		super();
		this.navId = navId;
		this.navName = navName;
		this.navType = navType;
		this.navIcon = navIcon;
	}


	public String getNavIcon() {
		return navIcon;
	}
	public String getNavId() {
		return navId;
	}
	public String getNavName() {
		return navName;
	}
	public Integer getNavType() {
		return navType;
	}
	public int getResId() {
		return resId;
	}



	public void setNavIcon(String navIcon) {
		this.navIcon = navIcon;
	}



	public void setNavId(String navId) {
		this.navId = navId;
	}



	public void setNavName(String navName) {
		this.navName = navName;
	}



	public void setNavType(Integer navType) {
		this.navType = navType;
	}



	public void setResId(int resId) {
		this.resId = resId;
	}
	
	
	

	
}
