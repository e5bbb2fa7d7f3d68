/*
 * Posts a comment or a reply in the background and reports the outcome on the UI thread. The click
 * listener supplies the post type, the trimmed text and the parent id chain. On success the task
 * shows a toast, hides the keyboard and clears the input. A failure result logs the user out, and
 * any other result shows the server message unless it contains a particular string resource.
 */
package com.dalnebex.android.ui.chat.comment;

import android.content.Context;
import android.os.AsyncTask;
import android.view.inputmethod.InputMethodManager;

import com.common.lib.log.Logger;
import com.common.lib.util.StringUtils;
import com.dalnebex.android.bean.StringServiceCallback;
import com.dalnebex.android.service.RequestManager;
import com.dalnebex.android.service.ServiceManager;
import com.dalnebex.android.view.ToastUtil;

import org.json.JSONArray;

/**
 * Class Name : SendCommentTask<br/>
 * Description : 发送评论
 */
class SendCommentTask extends AsyncTask<Void, Void, StringServiceCallback> {

	private final CommentFragment fragment;

	private String postTypeCode;

	private String content;

	private JSONArray parentCommentIds;

	/**
	 * @param fragment
	 * @param postTypeCode
	 * @param content
	 * @param parentCommentIds
	 */
	public SendCommentTask(CommentFragment fragment, String postTypeCode, String content,
			JSONArray parentCommentIds) {
		this.fragment = fragment;
		this.postTypeCode = postTypeCode;
		this.content = content;
		this.parentCommentIds = parentCommentIds;
	}

	protected StringServiceCallback requestSendComment(Void... params) {
		StringServiceCallback strk = null;
		try {
			strk = ServiceManager.replyAtMeComment(fragment.getActivity(), postTypeCode, content, parentCommentIds);
		} catch (Exception e) {
			// An exception is logged and becomes a null result, which onSendResult reports with a
			// generic toast.
			Logger.error(CommentFragment.TAG, "", e);
		}
		return strk;
	}

	protected void onSendResult(StringServiceCallback strk) {
		// Calls the base AsyncTask onPostExecute, which does nothing, before handling the result.
		super.onPostExecute(strk);
		if (strk != null) {
			if (strk.isSuccess()) {
				ToastUtil.showToast(fragment.getActivity(), 2131034148);
				InputMethodManager inputManager = (InputMethodManager) fragment.getActivity().getSystemService(
						Context.INPUT_METHOD_SERVICE);
				inputManager.hideSoftInputFromWindow(fragment.commentInput.getWindowToken(), 0);
				// The input is cleared only on success, so after a failed send the text stays for
				// another try.
				fragment.commentInput.getEditableText().clear();
			} else if (strk.isFailure())
				RequestManager.logout(fragment.getActivity());
			else {
				String message = strk.getMessage();
				// Messages that contain this string resource are not shown, and neither are empty
				// messages.
				if (StringUtils.isNotEmpty(message)) {
					if (!message.contains(fragment.getString(2131034265)))
						ToastUtil.showToast(fragment.getActivity(), strk.getMessage(), "201");
				}
			}
		} else
			ToastUtil.showToast(fragment.getActivity(), 2131034131);
	}

	@Override
	protected StringServiceCallback doInBackground(Void... params) {
		return requestSendComment(params);
	}

	@Override
	protected void onPostExecute(StringServiceCallback strk) {
		onSendResult(strk);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

}
