/*
 * Wraps the single product object of a detail reply; product stays null if the reply carries no
 * product key.
 */
package com.dalnebex.android.bean.investment;

import com.google.gson.annotations.Expose;
import com.dalnebex.android.bean.base.BeanBase;

import java.io.Serializable;

/**
 * Product detail response: product{}.
 */
public class BeanProduct extends BeanBase implements Serializable {

	@Expose
	private Product product;

	public BeanProduct() {
	}

	public Product getProduct() {
		return product;
	}

	public void setProduct(Product product) {
		this.product = product;
	}
}
