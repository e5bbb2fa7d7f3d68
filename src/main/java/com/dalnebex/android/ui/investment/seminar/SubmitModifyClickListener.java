/*
 * Validates the modify form and launches SaveActivityTask. The checks run in order: name, detail,
 * from date, to date, from time, to time, and the first empty one shows a toast and stops. Each
 * date code, time code and "00" are joined and parsed. When both parse, a start before now or an
 * end before the start is rejected; otherwise display strings and codes are written to
 * activityDetailData. Finally unusedIntList is filled with imageCount zeros if it is null or
 * empty, and the save runs.
 */
package com.dalnebex.android.ui.investment.seminar;

import android.view.View;

import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.OnlineActivityDetail;
import com.dalnebex.android.bean.ReleaseImage;
import com.dalnebex.android.utils.CommonUtils;
import com.dalnebex.android.view.ToastUtil;

import java.util.Date;
import java.util.LinkedList;

class SubmitModifyClickListener implements View.OnClickListener {
    final Activity_SeminarModify modifyActivity;

    SubmitModifyClickListener(Activity_SeminarModify modify) {
        this.modifyActivity = modify;
    }

    @Override
    public void onClick(View v) {
        // Creates an empty detail when none was loaded, so the setters below always have a target.
        if (this.modifyActivity.activityDetailData == null) {
            this.modifyActivity.activityDetailData = new OnlineActivityDetail();
        }
        String onlineActivityName = this.modifyActivity.activityName;
        if (StringUtils.isEmpty(onlineActivityName)) {
            // Name and detail share the need_online_activity_name format and differ only in the
            // field-name argument.
            ToastUtil.showToast(
                    this.modifyActivity,
                    this.modifyActivity.getString(R.string.need_online_activity_name,
                            this.modifyActivity.getString(R.string.online_activity_name)),
                    "201");
            return;
        }
        this.modifyActivity.activityDetailData
                .setOnlineActivityName(onlineActivityName);
        String onlineActivityDetail = this.modifyActivity.activityDetail;
        if (StringUtils.isEmpty(onlineActivityDetail)) {
            ToastUtil.showToast(
                    this.modifyActivity,
                    this.modifyActivity.getString(R.string.need_online_activity_name,
                            this.modifyActivity.getString(R.string.online_activity_detail)),
                    "201");
            return;
        }
        this.modifyActivity.activityDetailData
                .setOnlineActivityDetail(onlineActivityDetail);
        if (StringUtils.isEmpty(this.modifyActivity.fromDateCode)) {
            ToastUtil.showToast(this.modifyActivity,
                    this.modifyActivity.getString(R.string.no_from_date));
            return;
        }
        if (StringUtils.isEmpty(this.modifyActivity.toDateCode)) {
            ToastUtil.showToast(this.modifyActivity,
                    this.modifyActivity.getString(R.string.no_to_date));
            return;
        }
        if (StringUtils.isEmpty(this.modifyActivity.fromTimeCode)) {
            ToastUtil.showToast(this.modifyActivity,
                    this.modifyActivity.getString(R.string.no_from_time));
            return;
        }
        if (StringUtils.isEmpty(this.modifyActivity.toTimeCode)) {
            ToastUtil.showToast(this.modifyActivity,
                    this.modifyActivity.getString(R.string.no_to_time));
            return;
        }
        // The "00" is appended after the hour-minute code built by the time listeners, and the
        // same strings are stored as the codes below.
        Date dateFrom = CommonUtils.parseDateTime(this.modifyActivity.fromDateCode
                + this.modifyActivity.fromTimeCode + "00");
        Date dateTo = CommonUtils.parseDateTime(this.modifyActivity.toDateCode
                + this.modifyActivity.toTimeCode + "00");
        // If either string fails to parse, the time checks and the date fields are skipped, and
        // the save still goes ahead.
        if (dateFrom != null && dateTo != null) {
            Date nowTime = new Date();
            // The comparisons are strict, so an end equal to the start is accepted.
            if (dateFrom.before(nowTime)) {
                ToastUtil.showToast(this.modifyActivity,
                        R.string.from_date_invalid_outdated);
                return;
            }
            if (dateTo.before(dateFrom)) {
                ToastUtil.showToast(this.modifyActivity,
                        R.string.from_later_than_to_date);
                return;
            }
            String fromDate = this.modifyActivity.dateFromEdit.getText().toString()
                    .trim();
            String fromTime = this.modifyActivity.timeFromEdit.getText().toString()
                    .trim();
            // The display string joins the date text and the time text with two spaces.
            String fullFromDate = fromDate + "  " + fromTime;
            String toDate = this.modifyActivity.dateToEdit.getText().toString().trim();
            String toTime = this.modifyActivity.timeToEdit.getText().toString().trim();
            String fullToDate = toDate + "  " + toTime;
            this.modifyActivity.activityDetailData
                    .setOnlineActivityDateFrom(fullFromDate);
            this.modifyActivity.activityDetailData.setOnlineActivityDateTo(fullToDate);
            this.modifyActivity.activityDetailData
                    .setOnlineActivityDateFromCode(this.modifyActivity.fromDateCode
                            + this.modifyActivity.fromTimeCode + "00");
            this.modifyActivity.activityDetailData
                    .setOnlineActivityDateToCode(this.modifyActivity.toDateCode
                            + this.modifyActivity.toTimeCode + "00");
        }
        if (this.modifyActivity.imagePaths.size() != 0) {
            ReleaseImage imageData = new ReleaseImage();
            imageData.setImageName(this.modifyActivity.imageNames);
            imageData.setImagePath(this.modifyActivity.imagePaths);
            imageData.setmImgList(this.modifyActivity.imageList);
        }
        // A non-empty list is kept, so images flagged 1 by an earlier SaveActivityTask run are not
        // uploaded again.
        if (this.modifyActivity.unusedIntList == null
                || this.modifyActivity.unusedIntList.size() == 0) {
            this.modifyActivity.unusedIntList = new LinkedList<>();
            int i = 0;
            while (i < this.modifyActivity.imageCount) {
                this.modifyActivity.unusedIntList.add(Integer.valueOf(0));
                i++;
            }
        }
        // A new task is created on each click because an AsyncTask instance can be executed only
        // once.
        SaveActivityTask task = new SaveActivityTask(this.modifyActivity);
        task.execute(new Void[0]);
    }
}
