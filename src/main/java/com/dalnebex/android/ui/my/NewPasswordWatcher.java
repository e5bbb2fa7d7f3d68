package com.dalnebex.android.ui.my;

import android.text.Editable;
import android.text.TextWatcher;

class NewPasswordWatcher implements TextWatcher {
    final ChangePasswordActivity activity;

    NewPasswordWatcher(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Marks the field filled while it holds any text, then re-evaluates the submit button.
        activity.newFilled = s != null && s.length() > 0;
        activity.updateSubmitButton();
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void afterTextChanged(Editable s) {
    }
}
