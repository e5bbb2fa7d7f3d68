/*
 * Validates the job form on a click. Company and position must be non-empty, and when both dates
 * parse, the end date must not come before the start date. Only then is SaveJobTask started with
 * the year-month strings held by the activity.
 */
package com.dalnebex.android.ui.editcard;

import android.view.View;

import com.dalnebex.android.R;
import com.dalnebex.android.utils.CommonUtils;
import com.dalnebex.android.view.ToastUtil;

import java.util.Date;

class SaveJobClickListener implements View.OnClickListener {

    final EditAddJobActivity activity;

    SaveJobClickListener(EditAddJobActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        String companyName = activity.companyEdit.getText()
                .toString();
        if (companyName.length() == 0) {
            activity.companyEdit.requestFocus();
            // The message is resolved with getString here, while the date-order toast below passes
            // a resource id; both forms go to ToastUtil.showToast.
            ToastUtil.showToast(activity, activity.getString(R.string.company_name_no_blank));
            return;
        } else {
            String position = activity.positionEdit.getText()
                    .toString();
            if (position.length() == 0) {
                activity.positionEdit.requestFocus();
                ToastUtil.showToast(activity, activity.getString(R.string.position_no_blank));
                return;
            } else {
                /*
                 * Check start date and end date
                 */
                Date startDate = CommonUtils
                        .parseDate(activity.description);
                Date endDate = CommonUtils
                        .parseDate(activity.remark);
                if (startDate != null && endDate != null) {
                    // Equal dates pass because before is false for them; for example, a job
                    // starting and ending on the same day is accepted.
                    if (endDate.before(startDate)) {
                        ToastUtil.showToast(activity,
                                R.string.end_date_must_after_start_date);
                        return;
                    }
                }

                // The task receives the year-month startDate and endDate, not the day-level
                // strings used for the check above.
                new SaveJobTask(activity, companyName, position,
                        activity.startDate, activity.endDate).execute();
            }
        }
    }
}
