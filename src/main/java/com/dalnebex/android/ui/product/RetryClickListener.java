/*
 * Handles a tap on the retry layout shown after a failed load: it calls showEmptyState, then
 * reloads the product with the activity's stored productId.
 */
package com.dalnebex.android.ui.product;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final ProductManageConfirmActivity activity;

    RetryClickListener(ProductManageConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showEmptyState();

        // 重试加载信息
        activity.loadProduct(activity.productId);
    }
}
