/*
 * Validates the award form on a click. When both the title and content fields hold text, it starts
 * a SaveAwardTask with them and the activity's pendingDate.
 */
package com.dalnebex.android.ui.editcard;

import android.view.View;

import com.dalnebex.android.R;
import com.dalnebex.android.view.ToastUtil;

class SaveAwardClickListener implements View.OnClickListener {

    final EditAddAwardActivity activity;

    SaveAwardClickListener(EditAddAwardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String title = activity.titleEdit.getText().toString();
        // An empty title moves focus to its field, shows a toast and returns before the content is
        // even read, so only one problem is reported per click.
        if (title.length() == 0) {
            activity.titleEdit.requestFocus();
            ToastUtil.showToast(activity, R.string.award_title_no_blank);
            return;
        }

        String content = activity.contentEdit.getText().toString();
        if (content.length() == 0) {
            activity.contentEdit.requestFocus();
            ToastUtil.showToast(activity, R.string.award_content_no_blank);
            return;
        }

        // The content text is passed as the task's address argument, and pendingDate as its imgIds
        // argument; the task sends both to addAwards.
        new SaveAwardTask(activity, title, content, activity.pendingDate)
                .execute();
    }
}
