/*
 * Keeps Activity_RegisterCustomNew's nickname equal to the nickname box, and ties the submit
 * button and the clear icon to whether that text is empty.
 */
package com.dalnebex.android.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.common.lib.util.StringUtils;

class NicknameInputWatcher implements TextWatcher {
    final Activity_RegisterCustomNew activity;

    NicknameInputWatcher(Activity_RegisterCustomNew activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.nickname = s.toString();

        // Empty text disables submit and makes the clear icon INVISIBLE, which keeps its space in
        // the layout; any other text enables submit and shows the icon.
        if (StringUtils.isEmpty(activity.nickname)) {
            activity.submitButton.setEnabled(false);
            activity.clearNicknameImage.setVisibility(View.INVISIBLE);
        } else {
            activity.submitButton.setEnabled(true);
            activity.clearNicknameImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
