/*
 * Click handler for the feedback submit button: it reads the input text and starts a submit task
 * only when that text is non-empty, so a click with empty input does nothing.
 */
package com.dalnebex.android.ui.my;

import android.view.View;

import com.common.lib.util.StringUtils;

/**
 * 回馈提交单击事件
 */
class FeedbackSubmitClickListener implements View.OnClickListener {

	final FeedbackActivity activity;
	
	FeedbackSubmitClickListener(FeedbackActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		String content = this.activity.contentInput.getText().toString();
		if (StringUtils.isNotEmpty(content)) {
			new FeedbackSubmitTask(this.activity, content).execute();
		}
	}

}
