/*
 * Shows the deleted toast when a request succeeds; a failure does nothing.
 */
package com.dalnebex.android.ui.investment.products;

import com.dalnebex.android.R;
import com.dalnebex.android.bean.base.BeanBase;
import com.dalnebex.android.service.ResultCallback;
import com.dalnebex.android.view.ToastUtil;

class ShowToastCallback implements ResultCallback<BeanBase> {
	final Activity_ProductDetail activity;

	ShowToastCallback(Activity_ProductDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure() {
	}

	@Override
	public void onSuccess(BeanBase result) {
		ToastUtil.showToast(this.activity, R.string.tip_deleted);
	}
}
