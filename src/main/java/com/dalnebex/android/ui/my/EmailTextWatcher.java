/*
 * Enables the set-email activity's save button only while the edited text is non-empty and
 * StringUtils.isValidEmail accepts it, re-checking on every text change.
 */
package com.dalnebex.android.ui.my;

import android.text.Editable;
import android.text.TextWatcher;

import com.common.lib.util.StringUtils;

class EmailTextWatcher implements TextWatcher {
    final SetEmailActivity activity;

    EmailTextWatcher(SetEmailActivity activity){
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The null and length checks run first, so isValidEmail never receives null or an empty
        // string.
        if (s != null && s.length() > 0 && StringUtils.isValidEmail(s.toString())) {
            activity.saveButton.setEnabled(true);
        } else {
            activity.saveButton.setEnabled(false);
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void afterTextChanged(Editable s) {
    }
}
