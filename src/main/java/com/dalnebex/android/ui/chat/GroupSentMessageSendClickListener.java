/*
 * Checks the group-send form when the send button is pressed. If there is text and at least one
 * selected member, it starts GroupSentMessageUserCheckTask.
 */
package com.dalnebex.android.ui.chat;

import android.view.View;

import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;
import com.dalnebex.android.view.ToastUtil;

// group sent message: message send button pressed
class GroupSentMessageSendClickListener implements View.OnClickListener {

    final GroupSentMessageActivity activity;

    GroupSentMessageSendClickListener(GroupSentMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // GroupSentMessageUserCheckTask later hands messageText to the send task.
        activity.messageText = activity.messageInput.getText().toString();

        if (StringUtils.isEmpty(activity.messageText)) {
            // Empty text is flagged on the input field itself, and nothing starts.
            activity.messageInput.setError(activity
                    .getString(R.string.hint_input_message));
        } else {
            if (activity.selectedMembers.size() == 0) {
                // With no members selected, a toast is shown and no send starts.
                ToastUtil.showToast(activity, R.string.toast_cannot_message);
            } else {
                new GroupSentMessageUserCheckTask(activity).execute();
            }
        }
    }

}
