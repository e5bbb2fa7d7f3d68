/*
 * Turns a product popup choice into an activity launch, then closes the popup.
 */
package com.dalnebex.android.ui.investment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalnebex.android.ui.investment.products.Activity_ProductExisting;
import com.dalnebex.android.ui.investment.products.Activity_ProductManage;
import com.dalnebex.android.ui.product.ProductReleaseXinActivity;

class ProductMenuItemListener implements AdapterView.OnItemClickListener {
	final InvestmentFragment owner;
	ProductMenuItemListener(InvestmentFragment owner){
		this.owner = owner;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent seminarIntent =null;
		// Positions follow the productMenuItems order: 0 Activity_ProductManage, 1
		// ProductReleaseXinActivity, 2 Activity_ProductExisting. Any other position starts
		// nothing.
		if(position == 0){
			seminarIntent = new Intent(owner.getActivity(), Activity_ProductManage.class);
		}else if(position ==1){
			seminarIntent = new Intent(owner.getActivity(), ProductReleaseXinActivity.class);
		}else if(position ==2){
			seminarIntent = new Intent(owner.getActivity(), Activity_ProductExisting.class);
		}
		if(seminarIntent!=null){
			owner.startActivity(seminarIntent);
		}
		// The popup is dismissed and the shared field cleared on every click, including one that
		// started nothing.
		owner.popupWindow.dismiss();
		owner.popupWindow = null;
	}
	
}
