/*
 * Publishes the previewed seminar on a background thread. Images whose flag in unusedIntList is 0
 * are uploaded first, and each returned id is written onto the matching PictureItem. The activity
 * is then published with a bracketed, quoted list of all image ids. A progress dialog is shown
 * before the work and dismissed after it. The result code (200 success, 400 upload failure or
 * count mismatch, 300 otherwise) decides whether the preview finishes with RESULT_OK or shows an
 * error toast.
 */
package com.dalnebex.android.ui.investment.seminar;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.common.lib.log.Logger;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.ServiceCallback;
import com.dalnebex.android.bean.StringServiceCallback;
import com.dalnebex.android.service.OnlineActivityService;
import com.dalnebex.android.service.UserProfileService;
import com.dalnebex.android.ui.editcard.PictureItem;
import com.dalnebex.android.view.ToastUtil;

import java.util.ArrayList;

class SeminarSubmitTask extends AsyncTask<Void, Void, Integer> {
	final Activity_SeminarPreview preview;

	private ServiceCallback callback;

	private ProgressDialog dialog;

	public SeminarSubmitTask(Activity_SeminarPreview seminarPreview) {
		super();
		this.preview = seminarPreview;
		this.dialog = new ProgressDialog(preview);
		this.dialog.setMessage(preview.getString(R.string.loading));
	}

	protected Integer submitRelease(Void... params) {
		try {

			StringServiceCallback uploadCallback;

			String imageIds = "";
			// With no images, imageIds stays an empty string when publishing.
			if (preview.imageCount != 0) {
				// upload the images not yet uploaded, then build a JSON array of their ids
				preview.unusedStringList = new ArrayList();
				for (int ix = 0; ix < preview.imageCount; ix++) {
					// Flag 1 marks an image already uploaded, so a later retry skips it and only
					// collects its name.
					if (preview.unusedIntList.get(ix).intValue() == 0) {
						uploadCallback = UserProfileService
								.updateAvatarImage(preview,
										preview.imageNames.get(ix),
										preview.imagePaths.get(ix));
						if (uploadCallback.isSuccess()) {
							preview.unusedStringList
									.add(preview.imageNames.get(ix));
							preview.unusedIntList.set(ix, Integer.valueOf(1));
							// Every PictureItem whose thumbnail path equals this image name
							// receives the returned id.
							for (int jx = 0;; jx++) {
								if (jx >= preview.imageList.size())
									break;
								PictureItem item = preview.imageList
										.get(jx);
								if (preview.imageNames.get(ix)
										.equals(item.getThumbnailPath()))
									item.setId(uploadCallback
											.getImgId());
							}
						} else {
							// The first failed upload stops the loop; images uploaded before it
							// keep flag 1.
							return Integer.valueOf(400);
						}
					} else {
						preview.unusedStringList
								.add(preview.imageNames.get(ix));
					}
				}

				// Every image name must have been collected, otherwise the result is 400.
				if (preview.imageNames.size() != preview.unusedStringList
						.size())
					return Integer.valueOf(400);
				if (preview.imageList != null) {
					String ids = imageIds;
					// Ids a and b build "a","b", then the trailing comma is cut and brackets are
					// added, giving ["a","b"]; an empty imageList makes substring(0, -1) throw,
					// which ends in 300.
					for (int i = 0; i < preview.imageList.size(); i++) {
						ids = ids + "\""
								+ preview.imageList.get(i)
										.getId() + "\",";
					}
					imageIds = ids.substring(0, ids.length() - 1);
					imageIds = "[" + imageIds + "]";

				}
			}
			callback = OnlineActivityService
					.publishOnlineActivity(preview, preview.activity, imageIds);
			if (callback.isSuccess())
				return Integer.valueOf(200);
		} catch (Exception e) {
			// Any exception is logged and falls through to the 300 result.
			Logger.error("OnlineActivityYulanActivity",
					e.toString());
		}
		return Integer.valueOf(300);
	}

	protected void handleResult(Integer result) {

		// handleResult is called from onPostExecute and itself runs the superclass onPostExecute
		// before dismissing the dialog.
		super.onPostExecute(result);
		dialog.dismiss();

		if (result.intValue() == 200) {
			preview.setResult(Activity.RESULT_OK);
			ToastUtil.showToast(preview, R.string.online_activity_release_ok);
			preview.finish();
		} else {
			// callback is set only once publishing is reached, so a 400 from uploads shows the
			// generic server error, while a failed publish shows the service's message.
			if (callback != null) {
				ToastUtil.showToast(preview, callback.getMessage(),
						"201");
			} else {
				ToastUtil.showToast(preview, R.string.server_unkown_error);
			}
		}
	}

	@Override
	protected Integer doInBackground(Void... params) {
		return submitRelease(params);
	}

	@Override
	protected void onPostExecute(Integer result) {
		handleResult(result);

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The dialog is shown on the UI thread before doInBackground starts.
		dialog.show();
	}

}
