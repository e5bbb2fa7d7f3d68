/*
 * Opens the product detail screen when a tapped business notice has one particular message type
 * code and carries a product; any other row does nothing.
 */
package com.dalnebex.android.ui.chat.business;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.common.lib.log.Logger;
import com.dalnebex.android.bean.business.Notice;
import com.dalnebex.android.ui.investment.products.Activity_ProductDetail;

/**
 * Class Name : BusinessItemClickListener<br/>
 * Description : 商机信息列表点击事件
 */
class BusinessItemClickListener implements AdapterView.OnItemClickListener {

	private final Activity_Business activity;

	/**
	 * @param activity
	 */
	BusinessItemClickListener(Activity_Business activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			Intent intent = null;
			Notice notice = (Notice) parent.getItemAtPosition(position);
			// Only rows with this type code are followed; for every other row intent stays null
			// and no screen starts.
			if (notice != null && "056005".equals(notice.getMessageTypeCode()))
				if (notice.getBizOpportunitiesInfo().getProduct() != null) {
					intent = new Intent(activity, Activity_ProductDetail.class);
					intent.putExtra(".product_id", notice.getBizOpportunitiesInfo()
							.getProduct().getProductId());
				}
			if (intent != null)
				activity.startActivity(intent);
		} catch (Exception e) {
			// Any exception while reading the row, for example when the notice has no business
			// info, is logged and the tap is dropped.
			Logger.error("BaseRefreshList", e.getMessage(), e);
		}
	}

}
