/*
 * Checks that both private-placement radio groups have a choice before submitting. It shows a
 * separate toast for each incomplete case; otherwise it sends the codes set by the two radio
 * listeners to SubmitPrivatePlacementTask as a JSON array string.
 */
package com.dalnebex.android.ui.my;

import android.view.View;

import com.dalnebex.android.view.ToastUtil;

class PrivatePlacementSubmitListener implements View.OnClickListener {

    final PrivatePlacementActivity activity;

    PrivatePlacementSubmitListener(PrivatePlacementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String selectionJson = null;
        // getCheckedRadioButtonId gives -1 for a group with nothing checked. The first three
        // branches cover both empty, only the first empty, and only the second empty.
        if (activity.investableGroup.getCheckedRadioButtonId() == -1
                && activity.annualIncomeGroup.getCheckedRadioButtonId() == -1) {
            ToastUtil.showToast(activity, 2131034188);
            return;
        } else if (activity.investableGroup.getCheckedRadioButtonId() == -1
                && activity.annualIncomeGroup.getCheckedRadioButtonId() != -1) {
            ToastUtil.showToast(activity, 2131034186);
            return;
        } else if (activity.investableGroup.getCheckedRadioButtonId() != -1
                && activity.annualIncomeGroup.getCheckedRadioButtonId() == -1) {
            ToastUtil.showToast(activity, 2131034187);
            return;
        } else {
            // For example, investable code 046001 and income code 046004 produce
            // ["046001","046004"].
            selectionJson = "[\"" + activity.investableCode + "\"," + "\""
                    + activity.annualIncomeCode + "\"]";
        }
        new SubmitPrivatePlacementTask(activity, selectionJson)
        .execute();
    }

}
