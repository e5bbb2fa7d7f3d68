/*
 * Starts SubmitAuditTask for the company profession screen, but only once an image file name has
 * been chosen; otherwise it shows a toast and submits nothing.
 */
package com.dalnebex.android.ui.editcard;

import android.view.View;

import com.common.lib.util.StringUtils;
import com.dalnebex.android.view.ToastUtil;

class SubmitClickListener implements View.OnClickListener {

    final EditCompanyProfessionProActivity activity;

    SubmitClickListener(final EditCompanyProfessionProActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (StringUtils.isEmpty(activity.imageFileName)) {
            ToastUtil.showToast(activity, 2131034163);
            return;
        }

        new SubmitAuditTask(activity).execute();
    }

}
