/*
 * Handles taps on the release screen's image grid. The cell just past the last image opens the
 * photo-pick dialog. Any other cell opens ShowPictureActivity for its picture and expects a result
 * under requestPreview.
 */
package com.dalnebex.android.ui.investment.seminar;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.common.lib.util.StringUtils;
import com.dalnebex.android.ui.ShowPictureActivity;
import com.dalnebex.android.ui.editcard.PictureItem;
import com.dalnebex.android.utils.CommonUtils;

class ReleaseImageItemClickListener implements
		AdapterView.OnItemClickListener {
	final Activity_SeminarRelease release;

	ReleaseImageItemClickListener(
			Activity_SeminarRelease activity_SeminarRelease) {
		release = activity_SeminarRelease;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// the last cell is the "add picture" entry
		if (position == release.imageList.size()) {
			release.showPhotoPickDialog();
			return;
		}

		// This guard is checked after the add-cell branch, so it never suppresses taps on the add
		// cell.
		if (CommonUtils.isFastClick()) {
			return;
		}

		PictureItem picture = (PictureItem) parent
				.getItemAtPosition(position);

		if (picture != null) {
			Intent iShowPictureAct = new Intent(release,
					ShowPictureActivity.class);

			// A picture with no URL is shown from its local path in mode 2, and one with a URL
			// from that URL in mode 1.
			if (StringUtils.isEmpty(picture.getUrl())) {
				iShowPictureAct.putExtra(".picture_path",
						picture.getLocalPath());
				iShowPictureAct.putExtra(".picture_mode", 2);
			} else {
				iShowPictureAct.putExtra(".picture_path",
						picture.getUrl());
				iShowPictureAct.putExtra(".picture_mode", 1);
			}
			// The grid position goes along so the viewer's result can be tied to this cell.
			iShowPictureAct.putExtra("picture_position", position);
			release.startActivityForResult(iShowPictureAct,
					release.requestPreview);
		}
	}
}
