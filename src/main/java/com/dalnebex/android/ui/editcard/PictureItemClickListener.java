/*
 * Handles taps in the picture grid. The cell just past the last picture starts picking an image
 * into a new random jpg name. A tap on any picture opens ShowPictureActivity for a result.
 */
package com.dalnebex.android.ui.editcard;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.common.lib.util.StringUtils;
import com.dalnebex.android.ui.ShowPictureActivity;
import com.dalnebex.android.utils.ImageUtils;

import java.util.UUID;

class PictureItemClickListener implements AdapterView.OnItemClickListener {
	final UploadPictureActivity activity;

	PictureItemClickListener(UploadPictureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position == activity.pictures.size()) {
			// The random name is stored on the activity, so it is still available after pickImage
			// returns.
			activity.tempFileName = UUID.randomUUID().toString() + ".jpg";

			ImageUtils.pickImage(activity, activity.tempFileName);
		} else {
			// Taps that isFastClick reports as too quick are dropped, so repeated taps open only
			// one viewer.
			if (!com.dalnebex.android.utils.CommonUtils.isFastClick()) {
				PictureItem item = (PictureItem) parent.getItemAtPosition(position);
				if (item != null) {
					Intent i = new Intent(activity, ShowPictureActivity.class);

					// mode 1 shows the remote url, mode 2 the local file
					int picMode = 1;

					String url = item.getUrl();
					if (StringUtils.isEmpty(url)) {
						url = item.getLocalPath();
						picMode = 2;
					}

					i.putExtra(".picture_path", url);
					i.putExtra(".picture_mode", picMode);

					// The tapped position is sent with the intent. Unlike the other two extras,
					// its key has no leading dot.
					i.putExtra("picture_position", position);

					activity.startActivityForResult(i, activity.editRequestCode);
				}
			}

		}
	}

}
