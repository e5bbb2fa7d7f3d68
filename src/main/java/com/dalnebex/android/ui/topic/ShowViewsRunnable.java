/*
 * Reveals the topic detail content when run: it gives the web view focus, hides the state
 * container, and makes the list, the second and third actions and the input container visible.
 */
package com.dalnebex.android.ui.topic;

import android.view.View;

class ShowViewsRunnable implements Runnable {

	final Activity_TopicDetail activity;
	
	
	ShowViewsRunnable(Activity_TopicDetail activity) {
		this.activity = activity;
	}


	@Override
	public void run() {
		this.activity.webView.setFocusable(true);
		this.activity.webView.setFocusableInTouchMode(true);
		this.activity.webView.requestFocus();
		activity.hideStateContainer();
		
		activity.getListView().setVisibility(View.VISIBLE);
		activity.getThirdAction().setVisibility(View.VISIBLE);
		
		activity.getSecondAction().setVisibility(View.VISIBLE);
		activity.getSearchContainer().setVisibility(View.VISIBLE);
	}

}
