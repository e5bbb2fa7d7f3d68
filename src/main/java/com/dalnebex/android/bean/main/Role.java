/*
 * Groups a list of Func entries under one role code; BeanMainTab keeps a list of these.
 */
package com.dalnebex.android.bean.main;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Role implements Serializable  {

	public Role() {}
	
	/**
	 * The passed list replaces the empty default as is, including a null.
	 */
	public Role(List<Func> funcs, String roleCode) {
		super();
		this.funcs = funcs;
		this.roleCode = roleCode;
	}
	@Expose()
	private List<Func> funcs = new ArrayList<Func>();
	@Expose()
	private String roleCode;
	
	public List<Func> getFuncs() {
		return funcs;
	}
	public String getRoleCode() {
		return roleCode;
	}

	
	public void setFuncs(List<Func> funcs) {
		this.funcs = funcs;
	}

	public void setRoleCode(String roleCode) {
		this.roleCode = roleCode;
	}

	/**
	 * Public, static and not final, so any code can reassign it, and as a static field it is left
	 * out of both Gson and Java serialization. Its initial value is the fully qualified name
	 * com.dalnebex.android.bean.main.Role.
	 */
	public static String Tag  = Role.class.getName();
	
	
}
