/*
 * Paged product list: on first display it attaches a ProductAdapter and an item-click listener,
 * then asks ProductService for page 1. Pulling calls loadData, which steps the inherited page
 * counter and requests 10 products per page. ProductListCallback2 merges each response and steps
 * the counter back when a later page fails.
 */
package com.dalnebex.android.ui.investment.products;

import android.annotation.SuppressLint;

import com.dalnebex.android.bean.investment.Products;
import com.dalnebex.android.service.ProductService;
import com.dalnebex.android.ui.base.PullListFragment;
import com.dalnebex.android.ui.investment.adapter.ProductAdapter;

import java.util.List;

/**
 * 产品列表
 */
@SuppressLint("NewApi")
public class ProductListFragment2 extends PullListFragment {

	/**
	 * Shared with ProductListCallback2, which replaces it on page 1 and appends to it afterwards.
	 */
	List<Products> products;
	ProductAdapter adapter;
	
	ProductSelectListener listener;

	public static ProductListFragment2 newInstance(ProductSelectListener listener) {
		ProductListFragment2 myFragment = new ProductListFragment2();
		myFragment.setListener(listener);

		return myFragment;
	}
	
	/**
	 * The adapter and click listener are set before the first request, so the callback's adapter
	 * calls have a target.
	 */
	@Override
	protected void lazyLoad() {
		adapter = new ProductAdapter(this.getActivity());
		getListView().setAdapter(adapter);
		getListView().setOnItemClickListener(new ProductSelectItemClickListener(this));
		loadData(true);
	}
	
	@Override
	protected void onLoadData() {
		
	}
	
	@Override
	protected void onInvisible() {
		
	}

	/**
	 * 设置选中产品监听器
	 *
	 * @param listener 选中产品 监听器
	 */
	public void setListener(ProductSelectListener listener) {
		this.listener = listener;
	}
	
	/**
	 * A refresh resets to page 1; otherwise the next page is requested. For example, after pages 1
	 * and 2 a pull-up asks for page 3.
	 */
	@Override
	protected void loadData(boolean refresh) {
		if (refresh) {
			page = 1;
		} else {
			page++;
		}
		
		ProductService.listProducts(getActivity(), page, 10, new ProductListCallback2(this));
	}
}
