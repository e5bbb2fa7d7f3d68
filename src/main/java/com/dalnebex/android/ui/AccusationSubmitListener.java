/*
 * Click handler for the accusation submit button: it reads the activity's content field and either
 * marks the field as empty with focus and an error hint, or passes the text to a new
 * AccusationSubmitTask and starts it.
 */
package com.dalnebex.android.ui;

import android.view.View;

import com.dalnebex.android.R;

/**
 * 处理提交举报的请求
 * <p>
 */
class AccusationSubmitListener implements View.OnClickListener {
    final AccusationContentActivity activity;

    AccusationSubmitListener(AccusationContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String content = activity.contentEdit.getText().toString();
        // Only zero length is rejected, so text made of spaces is still submitted.
        if (content.length() == 0) {
            activity.contentEdit.requestFocus();
            // 设置输入的错误提示
            activity.contentEdit.setError(activity.getString(R.string.chat_enter_fmt_error_hint,
                    activity.getString(R.string.complain_progress_chat_input_content)));
        } else {
            // 提交举报内容
            AccusationSubmitTask task = new AccusationSubmitTask(activity, content);
            //noinspection unchecked
            task.execute();
        }
    }
}
