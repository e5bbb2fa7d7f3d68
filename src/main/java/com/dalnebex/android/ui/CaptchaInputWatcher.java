/*
 * Watches the verification-code field on the new registration screen. When the field is empty, the
 * next-step button is disabled and the clear icon hidden; as soon as it holds any text, both are
 * turned back on.
 */
package com.dalnebex.android.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.common.lib.util.StringUtils;

class CaptchaInputWatcher implements TextWatcher {
    final Activity_RegisterCustomNew activity;

    CaptchaInputWatcher(Activity_RegisterCustomNew activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads activity.codeEdit rather than s, so the result follows that field whichever
        // EditText the watcher is attached to.
        if (StringUtils.isEmpty(activity.codeEdit.getText()
                .toString())) {
            activity.nextStepButton.setEnabled(false);
            activity.clearPhoneImage.setVisibility(View.INVISIBLE);
        } else {
            activity.nextStepButton.setEnabled(true);
            activity.clearPhoneImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
