/*
 * Pairs a function code with a display name; Role keeps a list of these.
 */
package com.dalnebex.android.bean.main;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class Func  implements Serializable  {

	public Func() {}

	public Func(String funcCode, String funcName) {
		super();
		this.funcCode = funcCode;
		this.funcName = funcName;
	}
	@Expose
	private String funcCode;
	private String funcName;
	public String getFuncCode() {
		return funcCode;
	}
	public String getFuncName() {
		return funcName;
	}

	public void setFuncCode(String funcCode) {
		this.funcCode = funcCode;
	}

	public void setFuncName(String funcName) {
		this.funcName = funcName;
	}
	
}
