/*
 * Keeps the count label in step with the signature field's length while the user types.
 */
package com.dalnebex.android.ui.editcard;

import android.text.Editable;
import android.text.TextWatcher;

import com.dalnebex.android.R;

class SignatureTextWatcher implements TextWatcher {
	final EditSignatureActivity activity;

	SignatureTextWatcher(EditSignatureActivity activity) {
		this.activity = activity;
	}
	
    private void updateCount() {
        // Reads the length from the field itself instead of the callback's text; both describe the
        // same content.
        int count = activity.signatureEdit.getText().length();
        // R.string.signature_count is used as a format pattern, and the count is passed as a
        // string argument.
        String value = String.format(activity.getString(R.string.signature_count), String.valueOf(count));
        activity.countView.setText(value);
    }
    
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		updateCount();
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

}
