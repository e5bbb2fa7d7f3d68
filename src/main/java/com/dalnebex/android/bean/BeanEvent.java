/*
 * Serializable event object carrying a tag string and a boolean flag. The flag stays false when
 * the object is built without one.
 */
package com.dalnebex.android.bean;

import java.io.Serializable;

/** 
 * 广播实体
 */  
public class BeanEvent implements Serializable{
	
	private String tag;
	private boolean flag;
	
	public BeanEvent() {
	}
	public BeanEvent(String tag) {
		this.tag = tag;
	}
	public BeanEvent(String tag,boolean flag) {
		this.tag = tag;
		this.flag  = flag;
	}
	
	public String getTag() {
		return tag;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}
	public boolean isFlag() {
		return flag;
	}
	public void setFlag(boolean flag) {
		this.flag = flag;
	}
	

}
