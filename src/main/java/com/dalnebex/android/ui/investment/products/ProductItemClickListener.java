/*
 * Routes a tap on a product list row according to the session. A logged-out user gets a prompt
 * dialog. A user whose info reports no qualified private setting goes to PrivatePlacementActivity
 * for the six listed type codes, and to the detail screen for any other type. Any other logged-in
 * user goes to the detail screen. The detail screen starts with request code 100, which
 * ProductListFragment.onActivityResult answers with a full reload, and any exception is logged and
 * the tap dropped.
 */
package com.dalnebex.android.ui.investment.products;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalnebex.android.bean.investment.Product;
import com.dalnebex.android.bean.investment.Products;
import com.dalnebex.android.session.UserSession;
import com.dalnebex.android.ui.my.PrivatePlacementActivity;
import com.dalnebex.android.view.TipDialog;
import com.dalnebex.android.view.ToastUtil;
import com.common.lib.log.Logger;

class ProductItemClickListener implements AdapterView.OnItemClickListener {
	final ProductListFragment fragment;

	ProductItemClickListener(ProductListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		try {
			// The adapter's items must be Products; any other type throws a ClassCastException,
			// which the catch below logs.
			Products product = (Products) adapterView.getItemAtPosition(position);
			Product products=product.getProduct();
			if (product != null && product.getProduct() != null) {
				// Login is checked first, so a logged-out user never reaches the qualification
				// check.
				if (!UserSession.isLoggedIn(fragment.getActivity())) {
					TipDialog.showPromptDialog(fragment.getActivity(), 0, 0);
				} else if ("004002".equals("004001") 
						&& !UserSession.isUserValid(fragment.getActivity())) {
					ToastUtil.showToast(fragment.getActivity(), 2131034141);
				} else if (!UserSession.getUserInfo(fragment.getActivity()).isQualifiedPrivateSet()) {
					// these product types open the private placement screen
					String producttype=products.getProductType();
					if("104001".equals(producttype)||"104002".equals(producttype)
							||"104003".equals(producttype)||"104004".equals(producttype)
							||"104005".equals(producttype)||"104006".equals(producttype)){
						Intent intent = new Intent(fragment.getActivity(), PrivatePlacementActivity.class);
						// This screen is started without asking for a result, so returning from it
						// does not reload the list.
						intent.putExtra(".product_id", product.getProduct().getProductId());
						intent.putExtra(".private_placement", 1);
						fragment.startActivity(intent);
					}else{
						Intent intent = new Intent(fragment.getActivity(), Activity_ProductDetail.class);
						intent.putExtra(".product_id", product.getProduct().getProductId());
						fragment.startActivityForResult(intent, 100);
					}
				} else {
					Intent intent = new Intent(fragment.getActivity(), Activity_ProductDetail.class);
					intent.putExtra(".product_id", product.getProduct().getProductId());
					fragment.startActivityForResult(intent, 100);
				}
			}
		} catch (Exception e) {
			Logger.error("Fragment_InvestmentProductsList", e.getMessage(), e);
		}
	}
}
