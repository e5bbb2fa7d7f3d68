/*
 * Wraps a single RelationShip alongside the code, message and info values passed to BeanBase.
 */
package com.dalnebex.android.bean.remind;

import com.google.gson.annotations.Expose;
import com.dalnebex.android.bean.base.BeanBase;

import java.io.Serializable;

public class BeanRelationShip extends BeanBase implements Serializable {

	public BeanRelationShip(String code, String message, String info) {
		super(code, message, info);
	}

	/**
	 * Has no initializer, so it stays null after the three-argument constructor or when a payload
	 * has no relationShip entry.
	 */
	@Expose
	private RelationShip relationShip;

	public BeanRelationShip(String code, String message, String info,
			RelationShip relationShip) {
		super(code, message, info);
		this.relationShip = relationShip;
	}

	public RelationShip getRelationShip() {
		return relationShip;
	}

	public void setRelationShip(RelationShip relationShip) {
		this.relationShip = relationShip;
	}
	
}
