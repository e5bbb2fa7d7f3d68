package com.dalnebex.android.ui.investment.products;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dalnebex.android.ui.group.GroupDetailActivity;

/**
 * Handles item taps in the product detail menu dialog. The dialog is dismissed before any action.
 */
class ProductMenuListener implements AdapterView.OnItemClickListener {
	final Activity_ProductDetail activity;
	private final Dialog dialog;

	ProductMenuListener(Activity_ProductDetail activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		this.dialog.dismiss();
		// Position 0 joins the discussion group, and position 1 opens the discussion group for
		// pendingGroupId. Other positions only dismiss the dialog.
		switch (position) {
		case 0: //发布者
			this.activity.joinDiscussGroup();
			break;
		case 1: //讨论组
			Intent intent = new Intent(this.activity, GroupDetailActivity.class);
			intent.putExtra(".chatgroup_id", this.activity.pendingGroupId);
			this.activity.startActivity(intent);
			break;
		}
	}
}
