package com.dalnebex.android.ui;

import android.content.Intent;
import android.view.View;

import com.dalnebex.android.ui.product.ProductReleaseXinActivity;

/**
 * Opens the product release page and then finishes the current activity, so pressing Back there
 * does not come back to this screen.
 */
class ProductFinishClickListener implements View.OnClickListener {
	final SquareDynamicFabuActivity160 activity;

	ProductFinishClickListener(SquareDynamicFabuActivity160 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent2 = new Intent(activity, ProductReleaseXinActivity.class);
		activity.startActivity(intent2);
		activity.finish();
	}
}
