package com.dalnebex.android.bean.investment;

import com.google.gson.annotations.Expose;
import com.dalnebex.android.bean.base.BeanBase;

import java.io.Serializable;
import java.util.List;

/**
 * Plain product list response: products[]. The paged search answer is BeanProducts.
 */
public class BeanProductList extends BeanBase implements Serializable {

	@Expose
	private List<Products> products;

	public BeanProductList() {
	}

	public List<Products> getProducts() {
		return products;
	}

	public void setProducts(List<Products> products) {
		this.products = products;
	}
}
