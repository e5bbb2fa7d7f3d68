/*
 * Handles a successful cancel-collect request from the product detail screen. It marks the result
 * OK for the caller, shows a toast, and moves the icon, the product model and the badge text back
 * to the uncollected state. A failure changes nothing.
 */
package com.dalnebex.android.ui.investment.products;

import android.app.Activity;

import com.dalnebex.android.R;
import com.dalnebex.android.bean.base.BeanBase;
import com.dalnebex.android.service.ResultCallback;
import com.dalnebex.android.utils.BadgeCounter;
import com.dalnebex.android.view.ToastUtil;

class CancelCollectCallback implements ResultCallback<BeanBase> {
    final Activity_ProductDetail activity;

    CancelCollectCallback(Activity_ProductDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BeanBase bean) {
        // RESULT_OK tells the screen that started this activity that the collect state changed.
        activity.setResult(Activity.RESULT_OK);
        ToastUtil.showToast(activity, R.string.activity_productdetail_cancelcollectsuccess);
        activity.updateSecondActionIcon(0);
        activity.product.setIsCollected(0);
        // The model count and the on-screen badge text are lowered separately, so they stay equal
        // only if they were equal before.
        activity.product.setCollectedCnt(activity.product.getCollectedCnt() - 1);
        activity.getSecondActionText().setText(BadgeCounter.decrement(activity.getSecondActionText().getText().toString()));
    }

    @Override
    public void onFailure() {

    }
}
