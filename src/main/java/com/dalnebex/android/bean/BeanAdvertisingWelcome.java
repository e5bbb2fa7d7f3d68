/*
 * Wraps a welcome-advert response as a list holding one image URL. jsonToBean returns null for
 * null input. Otherwise it builds the object through the inherited JSON constructor and, with no
 * success check, stores a one-element list.
 */
package com.dalnebex.android.bean;

import java.util.ArrayList;

import org.json.JSONObject;

public class BeanAdvertisingWelcome extends ServiceCallback {

	private static final long serialVersionUID = 1L;


	private ArrayList<String> beanAdvertisingWelcomes;


	public BeanAdvertisingWelcome(){
		super();
	}
	public BeanAdvertisingWelcome(JSONObject json){
		super(json);
	}

	public static BeanAdvertisingWelcome jsonToBean(JSONObject json) {
		if(json == null)
			return null;
		BeanAdvertisingWelcome bean =  new BeanAdvertisingWelcome(json);
		ArrayList<String> list = new ArrayList<String>();
		// optString returns a non-null string even when "imgUrl" is absent, so the list always
		// holds exactly one non-null element.
		list.add(json.optString("imgUrl"));
		bean.setBeanAdvertisingWelcomes(list);
		return bean;

	}
	public ArrayList<String> getBeanAdvertisingWelcomes() {
		return beanAdvertisingWelcomes;
	}


	public void setBeanAdvertisingWelcomes(ArrayList<String> list) {
		this.beanAdvertisingWelcomes = list;
	}

}
