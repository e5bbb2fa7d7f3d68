/*
 * Re-uploads verification images for an existing account in the background. onPreExecute shows a
 * committing progress dialog, and doInBackground calls ServiceManager.reUploadVerifyImgs.
 * onPostExecute then closes the dialog and reports the outcome. On success the activity finishes
 * with RESULT_OK; on failure only a toast is shown and the activity stays open for another try.
 */
package com.dalnebex.android.ui.proreg;

import android.app.Activity;
import android.os.AsyncTask;

import com.common.lib.util.StringUtils;
import com.common.lib.log.Logger;
import com.dalnebex.android.R;
import com.dalnebex.android.bean.ServiceCallback;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.view.ToastUtil;

/*
 * 提交专业客户图片信息的异步任务
 */
class ProCommitTask extends AsyncTask<Void, Void, ServiceCallback> {

	final ProUserRegisterPicActivity activity;
	private String phoneNo;
	private String countryCode;
	private String password;
	
	/**
	 * 构造函数
	 */
	public ProCommitTask(ProUserRegisterPicActivity activity, String phoneNo, String countryCode, String password) {
		this.activity = activity;
		this.phoneNo = phoneNo;
		this.countryCode = countryCode;
		this.password = password;
	}
	
	@Override
	protected ServiceCallback doInBackground(Void... params) {
		// Any exception leaves this null, which onPostExecute reports as a server request error
		// rather than as a failed answer.
		ServiceCallback serviceCallback = null;
		try {
			serviceCallback = ServiceManager.reUploadVerifyImgs(activity, phoneNo, countryCode, password);
		} catch (Exception e) {
			Logger.logException(ProUserRegisterPicActivity.TAG, e.getMessage(), e);
		}
		return serviceCallback;
	}

	@Override
	protected void onPreExecute() {
		activity.setMessage(R.string.dialog_message_commiting);
		activity.showDialog();
	}

	@Override
	protected void onPostExecute(ServiceCallback result) {
		activity.dismissDialog();
		if (result != null) {
			if (result.isSuccess()) {
				// 上传成功
				ToastUtil.showToast(activity, R.string.toast_upload_success);
				// 提交
				activity.setResult(Activity.RESULT_OK);
				activity.finish();
			} else {
				// 上传失败
				String msg = result.getMessage();
				// A message is toasted only when it is non-empty and does not contain the
				// pro-picture-limit text; otherwise the failure passes silently.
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
