/*
 * Validates the release form when submit is tapped and copies the values into the screen's
 * OnlineActivity, creating it on first use. It then opens Activity_SeminarPreview with the
 * activity and any chosen images, expecting a result under requestFinish. Checks run in a fixed
 * order: name, detail, start date, start time, end date, end time, capacity, then timing. The
 * first failure shows a message and returns, but values copied by earlier steps stay on the
 * activity. The compact date and time strings it reads are the ones stored by the four picker
 * listeners.
 */
package com.dalnebex.android.ui.investment.seminar;

import android.content.Intent;
import android.view.View;

import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.ReleaseImage;
import com.dalnebex.android.bean.investment.OnlineActivity;
import com.dalnebex.android.utils.CommonUtils;
import com.dalnebex.android.view.ToastUtil;

import java.util.Date;

class ReleaseSubmitClickListener implements View.OnClickListener {
	final Activity_SeminarRelease release;

	ReleaseSubmitClickListener(Activity_SeminarRelease xianshangChuangjianActivity) {
		release = xianshangChuangjianActivity;
	}

	@Override
	public void onClick(View view) {

		// The same activity object is reused on later taps, so each submit overwrites its fields.
		if (release.activity == null) {
			release.activity = new OnlineActivity();
		}

		String activityName = release.activityName;

		if (StringUtils.isEmpty(activityName)) {
			ToastUtil.showToast(release, release.getString(R.string.input_error, release.getString(R.string.activity_name)),
					"201");
			return;
		}

		// The name is set before detail is checked, so a failed detail check still leaves the new
		// name on the activity.
		release.activity.setOnlineActivityName(activityName);
		String activityDetail = release.activityDetail;

		if (StringUtils.isEmpty(activityDetail)) {
			ToastUtil.showToast(release, release.getString(R.string.input_error, release.getString(R.string.activity_detail)),
					"201");
			return;
		}

		release.activity.setOnlineActivityDetail(activityDetail);

		if (StringUtils.isEmpty(release.startDate)) {
			ToastUtil.showToast(release, release.getString(R.string.hint_start_date));
			return;
		}

		if (StringUtils.isEmpty(release.startTime)) {
			ToastUtil.showToast(release, release.getString(R.string.hint_start_time));
			return;
		}

		if (StringUtils.isEmpty(release.endDate)) {
			ToastUtil.showToast(release, release.getString(R.string.hint_end_date));
			return;
		}

		if (StringUtils.isEmpty(release.endTime)) {
			ToastUtil.showToast(release, release.getString(R.string.hint_end_time));
			return;
		}

		// Capacity is read straight from the edit field, not from a stored string.
		String inputNumber = release.capacityEdit.getText().toString();

		if (StringUtils.isEmpty(inputNumber)) {
			release.capacityEdit.requestFocus();
			release.capacityEdit.setError(release.getString(R.string.invalid_activity_quota));
			return;
		}

		// Text that is not an int, including a number out of int range, makes Integer.valueOf
		// throw NumberFormatException out of onClick.
		release.activity.setOnlineActivityCanResvCnt(Integer
				.valueOf(inputNumber));

		// A new release always starts with zero reservations.
		release.activity.setOnlineActivityResvCnt(0);

		// Compact date plus compact time plus "00" seconds forms the string parsed here; the same
		// string is stored later as the start and end date.
		Date mStartDate = CommonUtils.parseDateTime(release.startDate
				+ release.startTime + "00");
		Date mEndDate = CommonUtils.parseDateTime(release.endDate
				+ release.endTime + "00");

		String startDate;
		String endDate;
		String activityStartDate;
		String activityEndDate;

		// If either value fails to parse, the timing checks and all four date fields are skipped
		// and the preview still opens.
		if ((mStartDate != null) && (mEndDate != null)) {
			Date currentDate = new Date();
			// The start may not lie in the past. before is strict, so an end equal to the start
			// passes the next check.
			if (mStartDate.before(currentDate)) {
				ToastUtil.showToast(release, R.string.err_start_date);
				return;
			}

			if (mEndDate.before(mStartDate)) {
				ToastUtil.showToast(release, R.string.err_end_date);
				return;
			}

			// Date-from and date-to use the displayed text, with hyphens and colon, joined by a
			// space. The start and end dates use the compact form plus seconds.
			startDate = release.startDateEdit.getText().toString()
					.trim();
			endDate = release.endDateEdit.getText().toString().trim();
			activityStartDate = startDate + " "
					+ release.startTimeEdit.getText().toString().trim();
			activityEndDate = endDate + " "
					+ release.endTimeEdit.getText().toString().trim();

			release.activity.setOnlineActivityDateFrom(activityStartDate);
			release.activity.setOnlineActivityDateTo(activityEndDate);

			release.activity.setOnlineActivityStartDate(release.startDate
					+ release.startTime + "00");
			release.activity.setOnlineActivityEndDate(release.endDate
					+ release.endTime + "00");
		}

		ReleaseImage releaseImage = null;
		// Images are packed only when at least one path exists; otherwise null is sent as the
		// .release_image extra.
		if (release.imagePaths.size() != 0) {
			releaseImage = new ReleaseImage();
			releaseImage.setImageName(release.imageNames);
			releaseImage.setImagePath(release.imagePaths);
			releaseImage.setmImgList(release.imageList);
		}

		Intent previewIntent = new Intent(release, Activity_SeminarPreview.class);
		previewIntent.putExtra(".online_activity_detail", release.activity);
		previewIntent.putExtra(".release_image", releaseImage);
		release.startActivityForResult(previewIntent,
				release.requestFinish);
	}
}
