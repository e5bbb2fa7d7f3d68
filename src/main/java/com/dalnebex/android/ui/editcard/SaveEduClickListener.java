/*
 * Validates the education form on a click. School and major must be non-empty, and when both dates
 * parse, the end date must not come before the start date. Only then is SaveEduTask started with
 * the year-month strings held by the activity.
 */
package com.dalnebex.android.ui.editcard;

import android.view.View;

import com.dalnebex.android.R;
import com.dalnebex.android.utils.CommonUtils;
import com.dalnebex.android.view.ToastUtil;

import java.util.Date;

class SaveEduClickListener implements View.OnClickListener {

    final EditAddEduActivity activity;

    SaveEduClickListener(EditAddEduActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        String schoolName = activity.schoolEdit.getText()
                .toString();
        if (schoolName.length() == 0) {
            activity.schoolEdit.requestFocus();
            ToastUtil.showToast(activity, R.string.school_name_no_blank);
            return;
        } else {
            String specialtyName = activity.majorEdit.getText().toString();
            if (specialtyName.length() == 0) {
                activity.majorEdit.requestFocus();
                ToastUtil.showToast(activity, R.string.major_name_no_blank);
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
                    // Equal dates pass because before is false for them; for example, a start and
                    // end on the same day are accepted.
                    if (endDate.before(startDate)) {
                        ToastUtil.showToast(activity,
                                R.string.end_date_must_after_start_date);
                        return;
                    }
                }

                // The task receives the year-month startDate and endDate, not the day-level
                // strings used for the check above.
                new SaveEduTask(activity, schoolName, specialtyName,
                        activity.startDate, activity.endDate).execute();
            }
        }
    }
}
