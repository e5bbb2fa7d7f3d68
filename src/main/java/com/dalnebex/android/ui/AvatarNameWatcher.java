/*
 * Mirrors the name text box into Activity_RegisterCustom on each change; the before and after
 * callbacks do nothing.
 */
package com.dalnebex.android.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 第一页名字输入监听: 保存名字并重新检查下一步按钮
 */
class AvatarNameWatcher implements TextWatcher {
    final Activity_RegisterCustom activity;

    AvatarNameWatcher(Activity_RegisterCustom activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The name is stored before updateNextState is called, so any read of nickname during that
        // call gets the current text.
        activity.nickname = s.toString();
        activity.updateNextState();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
