/*
 * A serializable pair of a menu name and its id, both set by the only constructor and changeable
 * later through setters.
 */
package com.dalnebex.android.bean;

import java.io.Serializable;

public class FinancialPreferenceMenu implements Serializable{

	private static final long serialVersionUID = -4444712071938254262L;

	private String menuName ;
	
	private String id ;

	public String getMenuName() {
		return menuName;
	}

	public void setMenuName(String menuName) {
		this.menuName = menuName;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public FinancialPreferenceMenu(String menuName, String id) {
		super();
		this.menuName = menuName;
		this.id = id;
	}

}
