/*
 * After a successful finish request, shows a success toast and closes the existing-product screen.
 * On failure the screen stays open and no message is shown.
 */
package com.dalnebex.android.ui.investment.products;

import com.dalnebex.android.R;
import com.dalnebex.android.bean.base.BeanBase;
import com.dalnebex.android.service.ResultCallback;
import com.dalnebex.android.view.ToastUtil;

class FinishCallback implements ResultCallback<BeanBase> {
    final Activity_ProductExisting activity;

    FinishCallback(Activity_ProductExisting activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(BeanBase bean) {
        ToastUtil.showToast(activity, R.string.activity_productdetail_finishsuccess);
        // The toast is shown before finish so it appears as the screen closes.
        activity.finish();
    }

    @Override
    public void onFailure() {

    }
}
