/*
 * Handles each page of the product list response. Page 1 replaces the list, sets the pull mode
 * from whether it is empty, and rebuilds a bottom bar holding a release button. Later pages append
 * to the list. Failure ends the loading state and steps the fragment's page counter back for later
 * pages. Every success ends with notifyDataSetChanged.
 */
package com.dalnebex.android.ui.investment.products;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.investment.BeanProductList;
import com.dalnebex.android.service.ResultCallback;
import com.dalnebex.android.utils.CommonUtils;
import com.dalnebex.android.view.ToastUtil;

class ProductListCallback2 implements ResultCallback<BeanProductList> {
	/**
	 * Tag used to find and remove the previous release bar before adding a new one.
	 */
	private static final String RELEASE_BAR_TAG = "release_bar";
	final ProductListFragment2 fragment;

	ProductListCallback2(ProductListFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure() {
		// On failure the list content stays as it was. A failed later page steps the page counter
		// back after onLoadFinished, so the next pull asks for that page again.
		this.fragment.onLoadFinished();
		if (this.fragment.page > 1) {
			this.fragment.page--;
		}
	}

	@Override
	public void onSuccess(BeanProductList productList) {
		// Ends the pull-to-refresh animation before either branch changes the list.
		this.fragment.getListView().onRefreshComplete();
		if (this.fragment.page == 1) {
			this.fragment.products = productList.getProducts();
			this.fragment.hideStateContainer();
			this.fragment.adapter.setProducts(this.fragment.products);
			// An empty first page turns off pulling in both directions and item clicks; otherwise
			// both directions are on.
			if ((this.fragment.products == null) || (this.fragment.products.size() == 0)) {
				this.fragment.getListView().setMode(Mode.DISABLED);
				this.fragment.getListView().setOnItemClickListener(null);
			} else {
				this.fragment.getListView().setMode(Mode.BOTH);
			}
				
			// Every page-1 response replaces the bar in the root layout: 64dp tall, pinned to the
			// bottom, holding the release button.
			View oldBar = this.fragment.getRootLayout().findViewWithTag(RELEASE_BAR_TAG);
			if (oldBar != null) {
				this.fragment.getRootLayout().removeView(oldBar);
			}
			RelativeLayout.LayoutParams params = null;
			Button releaseButton = null;
			RelativeLayout.LayoutParams buttonParams = null;
			RelativeLayout buttonContentLayout = null;
			buttonContentLayout  = new RelativeLayout(this.fragment.getActivity());
			buttonContentLayout.setBackgroundResource(R.color.collect_back);
			buttonContentLayout.setTag(RELEASE_BAR_TAG);

			//初始化布局控件
			params = new RelativeLayout.LayoutParams
					(RelativeLayout.LayoutParams.MATCH_PARENT, CommonUtils.dip2px(this.fragment.getActivity(),64f));
			
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			releaseButton = new Button(this.fragment.getActivity());
			releaseButton.setText(this.fragment.getActivity().getString(R.string.release_product));
			releaseButton.setBackground(this.fragment.getActivity().getResources().getDrawable(R.drawable.shape_button_green));
			releaseButton.setTextColor(this.fragment.getActivity().getResources().getColor(R.color.white));
			buttonParams = new RelativeLayout.LayoutParams
					(RelativeLayout.LayoutParams.MATCH_PARENT, CommonUtils.dip2px(this.fragment.getActivity(),45f));
			// setMargins takes raw pixels, not dp, unlike the heights above.
			buttonParams.setMargins(21, 31, 21, 21);
			
			buttonContentLayout.addView(releaseButton, buttonParams);
			this.fragment.getRootLayout().addView(buttonContentLayout, params);
			
			// The listener reaches the fragment through this callback to start the release screen.
			releaseButton.setOnClickListener(new ReleaseClickListener(this));
		} else {
			// Later pages append to the list held by the fragment; an empty page only shows the
			// no-more-data toast.
			this.fragment.products.addAll(productList.getProducts());
			this.fragment.getListView().setMode(Mode.BOTH);
			if (productList.getProducts().size() == 0) {
				ToastUtil.showToast(this.fragment.getActivity(), R.string.no_more_data);
			}
		}
		this.fragment.adapter.notifyDataSetChanged();
	}
}
