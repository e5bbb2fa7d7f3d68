/*
 * Shows the activity's progress bar when a page starts loading and hides it when the page
 * finishes; WebBrowserChromeClient sets the bar's value in between. Each super call runs before
 * the visibility change.
 */
package com.dalnebex.android.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 
 * WebView client
 * 
 */
class WebBrowserViewClient extends WebViewClient {

	final WebBrowserActivity	activity;

	WebBrowserViewClient(WebBrowserActivity activity){
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		activity.progressBar.setVisibility(View.VISIBLE);
	}
}
