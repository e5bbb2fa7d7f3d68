/*
 * Enables the first page's next button only while the phone field holds text, checking again on
 * every change.
 */
package com.dalnebex.android.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.common.lib.util.StringUtils;

/**
 * 第一页手机号输入监听: 有输入时才可点下一步
 */
class PhoneInputWatcher implements TextWatcher {
    final Activity_RegisterCustomNew activity;

    PhoneInputWatcher(Activity_RegisterCustomNew activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Uses the changed text s itself, so deleting back to empty disables the button again
        // straight away.
        activity.firstNextButton.setEnabled(!StringUtils.isEmpty(s.toString()));
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
