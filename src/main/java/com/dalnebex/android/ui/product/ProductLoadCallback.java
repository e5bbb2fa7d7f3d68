/*
 * Handles the result of loading a product for ProductManageConfirmActivity. On failure it shows
 * the status container with only the retry layout visible, and tapping that layout reloads. On
 * success it hides the status container and all its layouts, then fills the screen through
 * showProduct.
 */
package com.dalnebex.android.ui.product;

import android.view.View;

import com.dalnebex.android.bean.investment.BeanProduct;
import com.dalnebex.android.service.ResultCallback;

class ProductLoadCallback implements ResultCallback<BeanProduct> {

    final ProductManageConfirmActivity activity;

    ProductLoadCallback(ProductManageConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
        activity.statusContainer.setVisibility(View.VISIBLE);
        activity.retryLayout2.setVisibility(View.VISIBLE);
        activity.noticeLayout.setVisibility(View.GONE);
        activity.messageLayout.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(BeanProduct result) {
        activity.showRetryState();

        activity.statusContainer.setVisibility(View.GONE);
        activity.retryLayout2.setVisibility(View.GONE);
        activity.noticeLayout.setVisibility(View.GONE);
        activity.messageLayout.setVisibility(View.GONE);

        activity.showProduct(result);
    }
}
