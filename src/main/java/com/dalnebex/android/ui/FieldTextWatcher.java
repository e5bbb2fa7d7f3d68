/*
 * Tells Activity_RegisterCustom to recheck its submit state on every edit of a watched field,
 * without passing the new text.
 */
package com.dalnebex.android.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 第二页必填项输入监听: 重新检查提交按钮
 */
class FieldTextWatcher implements TextWatcher {
    final Activity_RegisterCustom activity;

    FieldTextWatcher(Activity_RegisterCustom activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The text itself is not read, so one instance can watch several fields.
        activity.updateSubmitState();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
