package com.dalnebex.android.ui.product;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.dalnebex.android.ui.WebBrowserActivity;

/**
 * A link in the release rules text: a tap opens its URL in the app's web browser screen.
 */
class UrlClickSpan extends ClickableSpan {
	final ProductReleaseXinActivity activity;
	private final String url;

	UrlClickSpan(ProductReleaseXinActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void onClick(View widget) {
		Intent intent = new Intent(activity, WebBrowserActivity.class);
		intent.putExtra(".web_url", url);
		activity.startActivity(intent);
	}
}
