/*
 * Checks the identity form before starting SubmitIdentityTask. An image file name is required.
 * imageNumber records the agreement check box as 1 or 0, and SubmitIdentityTask sends that value
 * with the request.
 */
package com.dalnebex.android.ui.editcard;

import android.view.View;

import com.common.lib.util.StringUtils;
import com.dalnebex.android.bean.UserAttributeList.Attribute;
import com.dalnebex.android.view.ToastUtil;

import java.util.List;

class IdentitySubmitListener implements View.OnClickListener {

    final EditIdentityAuthActivity activity;

    IdentitySubmitListener(final EditIdentityAuthActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (StringUtils.isEmpty(activity.imageFileName)) {
            ToastUtil.showToast(activity, 2131034163);
            return;
        }

        // When the box is checked, the exp field list and the specialty list on the card must both
        // be non-empty; otherwise a toast is shown and nothing is sent. When it is unchecked,
        // these checks are skipped.
        if (activity.agreeCheckBox.isChecked()) {
            activity.imageNumber = 1;
            
            // Requires bizCardInfo and its user attribute list to be set before a checked submit.
            final List<Attribute> expFieldList = activity.bizCardInfo.getUserAttributeList().getExpFieldList();
            final List<Attribute> specialtyList = activity.bizCardInfo.getUserAttributeList().getSpecialtyList();
            if (expFieldList == null || expFieldList.size() == 0) {
                ToastUtil.showToast(activity, 2131034164);
                return;
            }
            
            if (specialtyList == null || specialtyList.size() == 0) {
                ToastUtil.showToast(activity, 2131034165);
                return;
            }
        } else {
            activity.imageNumber = 0;
        }

        new SubmitIdentityTask(activity).execute();
    }

}
