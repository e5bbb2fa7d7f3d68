/*
 * Opens the full-screen picture viewer for one seminar image. The detail's list of large image
 * URLs goes under "picture_list", and the tapped index, fixed when the listener is built, goes
 * under "picture_position".
 */
package com.dalnebex.android.ui.investment.seminar;

import android.content.Intent;
import android.view.View;

import com.dalnebex.android.ui.ShowPictureActivity;

class SeminarPictureClickListener implements View.OnClickListener {
	final Activity_SeminarDetail detail;
	private final int position;

	SeminarPictureClickListener(Activity_SeminarDetail detail, int position) {
		this.detail = detail;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(detail, ShowPictureActivity.class);
		intent.putExtra("picture_list", detail.onlineActivity.getOnlineActivityBigImgUrl());
		intent.putExtra("picture_position", position);
		detail.startActivity(intent);
	}
}
