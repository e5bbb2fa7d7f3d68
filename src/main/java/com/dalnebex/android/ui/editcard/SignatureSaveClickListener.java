/*
 * Checks the signature text and starts SignatureSaveTask only when it is not empty.
 */
package com.dalnebex.android.ui.editcard;

import android.view.View;

import com.dalnebex.android.R;
import com.dalnebex.android.view.ToastUtil;

class SignatureSaveClickListener implements View.OnClickListener {
	final EditSignatureActivity activity;

	SignatureSaveClickListener(EditSignatureActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		String signature = activity.signatureEdit.getText().toString();
		
		// Only zero length is rejected; text made only of spaces passes and is sent unchanged.
		if (signature.length() == 0) {
			ToastUtil.showToast(activity, activity.getString(R.string.empty_signature));
			activity.signatureEdit.requestFocus();
		} else {
			SignatureSaveTask task = new SignatureSaveTask(activity, signature);
			task.execute();
		}
		
	}
	
}
