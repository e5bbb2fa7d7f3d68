/*
 * Any click finishes the browser activity, whatever page the WebView is showing.
 */
package com.dalnebex.android.ui;

import android.view.View;

/**
 * 
 * 关闭按钮点击
 * 
 */
class WebBrowserCloseClickListener implements View.OnClickListener {

	final WebBrowserActivity	activity;

	WebBrowserCloseClickListener(WebBrowserActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
