/*
 * Checks the event creation form field by field and, if every check passes, sends the filled
 * ActivityDetail, the comment text and any pictures to ActivityManageConfirmActivity for a result.
 * Checks run from top to bottom, and the first failure ends the click, either by focusing the
 * field with an inline error or by showing a toast. Values are written into
 * activity.activityDetail as each field passes, so a failed click leaves the earlier fields
 * already stored.
 */
package com.dalnebex.android.ui.activity;

import android.content.Intent;
import android.view.View;

import com.dalnebex.android.R;
import com.dalnebex.android.bean.ActivityDetail;
import com.dalnebex.android.bean.ReleaseImage;
import com.dalnebex.android.utils.CommonUtils;
import com.dalnebex.android.view.ToastUtil;
import com.common.lib.util.StringUtils;

import java.util.Date;

class ReleaseSubmitListener implements View.OnClickListener {

    final ActivityReleaseChuangjianActivity activity;

    ReleaseSubmitListener(ActivityReleaseChuangjianActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The detail object lives on the activity and is reused across clicks, so it is created
        // only the first time.
        if (activity.activityDetail == null) {
            activity.activityDetail = new ActivityDetail();
        }

        // 活动名称
        String name = activity.activityNameEdit.getText().toString();
        // The activity name is limited to 15 characters.
        if (StringUtils.isEmpty(name)) {
            activity.activityNameEdit.requestFocus();
            activity.activityNameEdit.setError(activity.getString(R.string.create_activity_name_empty));
            return;
        }
        // The name is stored before its length check, so a name over 15 characters stays in
        // activityDetail even though the click stops.
        activity.activityDetail.setActivityName(name);
        if (name.length() > 15) {
            activity.activityNameEdit.requestFocus();
            activity.activityNameEdit.setError(activity.getString(R.string.volley_field_exceed,
                    activity.getString(R.string.create_activity_name_hint)));
            return;
        }

        // 活动类型
        if (StringUtils.isEmpty(activity.activityTypeEdit.getText().toString())) {
            // Only the presence of type text is checked; nothing from activityTypeEdit is written
            // into activityDetail here.
            ToastUtil.showToast(activity, activity.getString(R.string.create_activity_type_empty));
            return;
        }

        // 组织方
        String company = activity.companyEdit.getText().toString();
        if (StringUtils.isEmpty(company)) {
            activity.companyEdit.requestFocus();
            activity.companyEdit.setError(activity.getString(R.string.create_activity_org_empty));
            return;
        }

        activity.activityDetail.setActivityHoldComapany(company);

        // 活动日期
        if (StringUtils.isEmpty(activity.startDate)) {
            // This is the first of four checks on plain string fields of the activity, namely the
            // start and end date and time. endTime, for example, is set by ReleaseEndTimeListener.
            // All four must be non-empty before the city is read.
            ToastUtil.showToast(activity, activity.getString(R.string.create_activity_start_date_empty));
            return;
        }

        if (StringUtils.isEmpty(activity.endDate)) {
            ToastUtil.showToast(activity, activity.getString(R.string.create_activity_end_date_empty));
            return;
        }

        if (StringUtils.isEmpty(activity.startTime)) {
            ToastUtil.showToast(activity, activity.getString(R.string.create_activity_start_time_empty));
            return;
        }

        if (StringUtils.isEmpty(activity.endTime)) {
            ToastUtil.showToast(activity, activity.getString(R.string.create_activity_end_time_empty));
            return;
        }

        // 活动城市
        String city = activity.cityEdit.getText().toString();
        if (StringUtils.isEmpty(city)) {
            ToastUtil.showToast(activity, activity.getString(R.string.create_activity_address_empty));
            return;
        }
        activity.activityDetail.setActivityCity(city);

        // 详细地址
        String addr = activity.addressEdit.getText().toString();
        if (StringUtils.isEmpty(addr)) {
            activity.addressEdit.requestFocus();
            activity.addressEdit.setError(activity.getString(R.string.create_activity_phone_empty));
            return;
        }

        activity.activityDetail.setActivityAddr(addr);
        // The detailed address is also limited to 15 characters.
        if (addr.length() > 15) {
            activity.addressEdit.requestFocus();
            activity.addressEdit.setError(activity.getString(R.string.volley_field_exceed,
                    activity.getString(R.string.create_activity_contact_hint)));
            return;
        }

        // 活动描述
        String intro = activity.descriptionEdit.getText().toString();
        if (StringUtils.isEmpty(intro)) {
            activity.descriptionEdit.requestFocus();
            activity.descriptionEdit.setError(activity.getString(R.string.create_activity_description_empty));
            return;
        }

        activity.activityDetail.setActivityIntro(intro);
        if (intro.length() > 200) {
            activity.descriptionEdit.requestFocus();
            activity.descriptionEdit.setError(activity.getString(R.string.volley_field_exceed,
                    activity.getString(R.string.create_activity_intro_hint)));
            return;
        }

        // 人数限制
        String canResvCnt = activity.resvCountEdit.getText().toString();
        if (StringUtils.isEmpty(canResvCnt)) {
            activity.resvCountEdit.requestFocus();
            activity.resvCountEdit.setError(activity.getString(R.string.create_activity_count_empty));
            return;
        }

        // The reservation limit is stored as typed, with no numeric check, and the reserved count
        // starts at "0".
        activity.activityDetail.setActivityCanResvCnt(canResvCnt);
        activity.activityDetail.setActivityResvCnt("0");

        // 点评
        String introAdv = activity.publishWordEdit.getText().toString();
        if (StringUtils.isEmpty(introAdv)) {
            activity.publishWordEdit.requestFocus();
            activity.publishWordEdit.setError(activity.getString(R.string.create_activity_comment_empty));
            return;
        }

        // The comment text is never stored in activityDetail; it goes to the next screen as its
        // own extra.
        if (introAdv.length() > 200) {
            activity.publishWordEdit.requestFocus();
            activity.publishWordEdit.setError(activity.getString(R.string.volley_field_exceed, activity.getString(R.string.product_introduction)));
            return;
        }

        // Each timestamp string is the date, then the time code, then a literal "00". The null
        // checks below cover a string that CommonUtils.parseDateTime cannot turn into a Date.
        Date d1 = CommonUtils.parseDateTime(activity.startDate + activity.startTime + "00");
        Date d2 = CommonUtils.parseDateTime(activity.endDate + activity.endTime + "00");
        // If either string fails to parse, both date checks and the four date fields are skipped,
        // and the form is still submitted.
        if (d1 != null && d2 != null) {
            Date today = new Date();
            // A start earlier than now is rejected. An end equal to the start passes, because only
            // d2.before(d1) rejects the pair.
            if (d1.before(today)) {
                ToastUtil.showToast(activity, R.string.activity_info_check_error);
                return;
            }
            if (d2.before(d1)) {
                ToastUtil.showToast(activity, R.string.check_date_time_error);
                return;
            }
            // The display strings use two spaces between date and time. startTimeEdit supplies the
            // start time text and endTimeEdit the end time text.
            String activityDateFrom = activity.startDateEdit.getText().toString().trim() + "  "
                    + activity.startTimeEdit.getText().toString().trim();
            String activityDateTo = activity.endDateEdit.getText().toString().trim() + "  "
                    + activity.endTimeEdit.getText().toString().trim();

            activity.activityDetail.setActivityDateFrom(activityDateFrom);
            activity.activityDetail.setActivityDateTo(activityDateTo);
            // The code fields hold the exact strings parsed above, while the DateFrom and DateTo
            // fields hold the text shown on screen.
            activity.activityDetail.setActivityDateFromCode(activity.startDate + activity.startTime + "00");
            activity.activityDetail.setActivityDateToCode(activity.endDate + activity.endTime + "00");
        }


        ReleaseImage mReleaseImage = null;
        // With no picture paths the extra is null; otherwise a single ReleaseImage carries the
        // uuids, the paths and the picture items together.
        if (activity.picturePaths.size() != 0) {
            mReleaseImage = new ReleaseImage();
            mReleaseImage.setImageName(activity.pictureUuids);
            mReleaseImage.setImagePath(activity.picturePaths);
            mReleaseImage.setmImgList(activity.pictureItems);
        }

        Intent intent = new Intent(activity, ActivityManageConfirmActivity.class);
        intent.putExtra(".activity_detail", activity.activityDetail);
        intent.putExtra(".product_dianping", introAdv);
        intent.putExtra(".release_image", mReleaseImage);
        activity.startActivityForResult(intent, activity.REQUEST_FINISH);
    }

}
