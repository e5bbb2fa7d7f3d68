/*
 * Enables the first change-phone screen's right button while its field holds any text, and
 * disables it when the field is empty, on every edit.
 */
package com.dalnebex.android.ui.my;

import android.text.Editable;
import android.text.TextWatcher;

import com.common.lib.util.StringUtils;

class PhoneNumberWatcher implements TextWatcher {
    final ChangePhoneFirstActivity activity;

    PhoneNumberWatcher(ChangePhoneFirstActivity activity) {
        this.activity = activity;
    }

    /**
     * Clearing the field, for example by deleting the last digit, disables the button straight
     * away.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The button is enabled only while the field holds text.
        if (s != null && StringUtils.isNotEmpty(s.toString())) {
            activity.rightButton.setEnabled(true);
        } else {
            activity.rightButton.setEnabled(false);
        }
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void afterTextChanged(Editable s) {
    }
}
