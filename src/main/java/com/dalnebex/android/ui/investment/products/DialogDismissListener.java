/*
 * Click listener that dismisses the dialog it was built with, whatever view was clicked.
 */
package com.dalnebex.android.ui.investment.products;

import android.app.Dialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
	final Activity_ProductDetail activity;
	private final Dialog dialog;

	DialogDismissListener(Activity_ProductDetail activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		this.dialog.dismiss();
	}
}
