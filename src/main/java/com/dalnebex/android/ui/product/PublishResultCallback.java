/*
 * Handles the reply to a publish-word update. On success it shows a toast and closes
 * ProductManageConfirmActivity; a failure leaves the screen and the typed word unchanged.
 */
package com.dalnebex.android.ui.product;

import com.dalnebex.android.R;
import com.dalnebex.android.bean.base.BeanBase;
import com.dalnebex.android.service.ResultCallback;
import com.dalnebex.android.view.ToastUtil;

class PublishResultCallback implements ResultCallback<BeanBase> {

    final ProductManageConfirmActivity activity;

    PublishResultCallback(ProductManageConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onSuccess(BeanBase result) {
        ToastUtil.showToast(activity, R.string.product_pub_success);
        activity.finish();
    }

}
