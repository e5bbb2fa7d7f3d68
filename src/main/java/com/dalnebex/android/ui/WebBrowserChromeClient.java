/*
 * Copies the WebView's load progress into the activity's progress bar and shows each received page
 * title in the activity's title text; WebBrowserViewClient shows and hides that bar.
 */
package com.dalnebex.android.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 
 * WebView chrome client
 * 
 */
class WebBrowserChromeClient extends WebChromeClient {

	final WebBrowserActivity	activity;

	WebBrowserChromeClient(WebBrowserActivity activity){
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		activity.progressBar.setProgress(newProgress);
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		activity.titleText.setText(title);
		super.onReceivedTitle(view, title);
	}
}
