/*
 * One click handler for the release form's rows, chosen by view id. Topic and content open editor
 * screens seeded with the current text, expecting results under requestName and requestDetail. The
 * four date and time rows show the matching picker dialog held by the release screen.
 */
package com.dalnebex.android.ui.investment.seminar;

import android.content.Intent;
import android.view.View;

import com.dalnebex.android.R;

class ReleaseViewClickListener implements View.OnClickListener {
	final Activity_SeminarRelease release;

	ReleaseViewClickListener(Activity_SeminarRelease xianshangChuangjianActivity) {
		release = xianshangChuangjianActivity;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		// Ids not listed reach default and do nothing; in a switch, where default sits does not
		// affect matching.
		default:
			break;

		case R.id.edit_topic:
			Intent intent2 = new Intent(release,
					Activity_SeminarEditName.class);
			intent2.putExtra(".online_activity_name",
					release.activityName);
			release.startActivityForResult(intent2, release.requestName);
			break;

		case R.id.content:
			Intent intent3 = new Intent(release,
					Activity_SeminarEditDetailContent.class);
			intent3.putExtra(".online_activity_detail_str",
					release.activityDetail);
			release.startActivityForResult(intent3, release.requestDetail);
			return;

		case R.id.from_date:
			release.startDateDialog.show();
			return;

		case R.id.from_time:
			release.startTimeDialog.show();
			return;

		case R.id.to_date:
			release.endDateDialog.show();
			return;

		case R.id.to_time:
			// The last case has no break or return and simply ends the switch.
			release.endTimeDialog.show();
		}
	}
}
