/*
 * Handles a successful collect request from the product detail screen. It marks the result OK for
 * the caller, shows a toast, and moves the icon, the product model and the badge text to the
 * collected state. A failure changes nothing.
 */
package com.dalnebex.android.ui.investment.products;

import android.app.Activity;

import com.dalnebex.android.R;
import com.dalnebex.android.bean.base.BeanBase;
import com.dalnebex.android.service.ResultCallback;
import com.dalnebex.android.utils.BadgeCounter;
import com.dalnebex.android.view.ToastUtil;

class CollectCallback implements ResultCallback<BeanBase> {
    final Activity_ProductDetail activity;

    CollectCallback(Activity_ProductDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BeanBase bean) {
        // RESULT_OK tells the screen that started this activity that the collect state changed.
        activity.setResult(Activity.RESULT_OK);
        ToastUtil.showToast(activity, R.string.activity_productdetail_collectsuccess);
        activity.updateSecondActionIcon(1);
        activity.product.setIsCollected(1);
        // The model count and the on-screen badge text are raised separately, so they stay equal
        // only if they were equal before.
        activity.product.setCollectedCnt(activity.product.getCollectedCnt() + 1);
        activity.getSecondActionText().setText(BadgeCounter.increment(activity.getSecondActionText().getText().toString()));
    }

    @Override
    public void onFailure() {

    }
}
