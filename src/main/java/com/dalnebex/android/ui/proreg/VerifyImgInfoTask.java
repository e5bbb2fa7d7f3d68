/*
 * Fetches previously submitted verification images from the server and loads them into the picture
 * activity, with a progress dialog shown around the request. On success it fills the three
 * tempPath ids and the three ExtraPath URLs. It shows each thumbnail that has a small URL through
 * Universal Image Loader. Failures produce toasts as in the other tasks.
 */
package com.dalnebex.android.ui.proreg;

import android.os.AsyncTask;

import com.common.lib.util.StringUtils;
import com.common.lib.log.Logger;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.ProVerifyImgInfo;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.view.ToastUtil;

class VerifyImgInfoTask extends AsyncTask<Void, Void, ProVerifyImgInfo> {
	final ProUserRegisterPicActivity activity;

	VerifyImgInfoTask(ProUserRegisterPicActivity activity) {
		this.activity = activity;
	}

	@Override
	protected ProVerifyImgInfo doInBackground(Void... params) {
		// Exceptions leave this null, which is shown as a server request error.
		ProVerifyImgInfo serviceCallback = null;
		try {
			serviceCallback = ServiceManager.fetchVerifyImgs(activity);
		} catch (Exception e) {
			Logger.logException(ProUserRegisterPicActivity.TAG, e.getMessage(), e);
		}
		return serviceCallback;
	}

	@Override
	protected void onPreExecute() {
		activity.showDialog();
	}

	@Override
	protected void onPostExecute(ProVerifyImgInfo result) {
		activity.dismissDialog();
		if (result != null) {
			if (result.isSuccess()) {
				// 获取成功
				activity.tempPath1 = result.getBizCardImgId();
				activity.tempPath2 = result.getIdCardImgId();
				activity.tempPath3 = result.getPersonalImgId();
				
				activity.frontExtraPath = result.getBizCardImgUrl();
				activity.backExtraPath = result.getIdCardImgUrl();
				activity.handExtraPath = result.getPersonalImgUrl();

				// Each thumbnail loads only when its small URL is non-empty; otherwise that
				// ImageView keeps whatever it showed before.
				if (StringUtils.isNotEmpty(result.getBizCardImgUrlSmall())) {
					ImageLoader.getInstance().displayImage(result.getBizCardImgUrlSmall(),
							activity.frontImageView);
				}
				if (StringUtils.isNotEmpty(result.getIdCardImgUrlSmall())) {
					ImageLoader.getInstance().displayImage(result.getIdCardImgUrlSmall(),
							activity.backImageView);
				}
				if (StringUtils.isNotEmpty(result.getPersonalImgUrlSmall())) {
					ImageLoader.getInstance().displayImage(result.getPersonalImgUrlSmall(),
							activity.handImageView);
				}
			} else {
				// 获取失败
				String msg = result.getMessage();
				if (StringUtils.isNotEmpty(msg) && !msg.contains(activity.getString(R.string.toast_pro_pic_limit))){
					ToastUtil.showToast(activity, result.getMessage(),
							"201");
				}
			}
		} else {
			// 请求错误
			ToastUtil.showToast(activity, R.string.server_request_error);
		}
	}
}
