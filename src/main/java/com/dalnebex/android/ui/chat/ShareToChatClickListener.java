/*
 * Handles the two buttons of the share screen. The search bar switches the screen into typing
 * mode, and the cancel button hands the share over to the friend picker.
 */
package com.dalnebex.android.ui.chat;

import android.content.Intent;
import android.view.View;

import com.common.lib.util.StringUtils;
import com.dalnebex.android.R;

// share to chat: enable searching, or start a new chat
class ShareToChatClickListener implements View.OnClickListener {

    final ShareToChatActivity activity;

    ShareToChatClickListener(ShareToChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.chat_search_layout:
                activity.restoreSearch = true;
                activity.rootLayout.setBackgroundColor(activity.getResources().getColor(R.color.chat_window));
                activity.searchLayout.setVisibility(View.GONE);
                activity.searchInput.setVisibility(View.VISIBLE);
                break;

            case R.id.chat_cancel:
                // The recommendation is always passed on, and the forwarded message id only when
                // one is set.
                Intent intent = new Intent(activity, ChooseFriendsActivity.class);
                intent.putExtra(".chat_recommend", activity.recommend);
                if (StringUtils.isNotEmpty(activity.transmitMessageId)) {
                    intent.putExtra("transmit_message_id", activity.transmitMessageId);
                }
                activity.startActivity(intent);
                // Finishing here means going back from the friend picker does not return to this
                // screen.
                activity.finish();
                break;
        }
    }

}
