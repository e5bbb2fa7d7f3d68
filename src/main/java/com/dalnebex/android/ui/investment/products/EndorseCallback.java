/*
 * Applies a successful endorse request to the product detail screen: it shows a toast, switches
 * the third action icon, and increments both the product's endorse count and the badge text. A
 * failure changes nothing.
 */
package com.dalnebex.android.ui.investment.products;

import android.app.Activity;

import com.dalnebex.android.R;
import com.dalnebex.android.bean.base.BeanBase;
import com.dalnebex.android.service.ResultCallback;
import com.dalnebex.android.utils.BadgeCounter;
import com.dalnebex.android.view.ToastUtil;

class EndorseCallback implements ResultCallback<BeanBase> {
	final Activity_ProductDetail activity;

	EndorseCallback(Activity_ProductDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure() {
	}

	@Override
	public void onSuccess(BeanBase result) {
		ToastUtil.showToast(this.activity, R.string.tip_endorsed);
		this.activity.updateThirdActionIcon(1);
		this.activity.product.setEndorsedCnt(this.activity.product.getEndorsedCnt() + 1);
		this.activity.product.setIsEndorsed(1);
		// The badge is stepped from its own current text, so it moves in line with the endorsedCnt
		// bump above.
		this.activity.getThirdActionText().setText(BadgeCounter
				.increment(this.activity.getThirdActionText().getText().toString()));
		// Lets whatever started this activity receive RESULT_OK when the activity finishes.
		this.activity.setResult(Activity.RESULT_OK);
	}
}
