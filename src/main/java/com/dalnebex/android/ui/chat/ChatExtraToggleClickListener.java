/*
 * Toggles the chat screen's extra panel. It first pauses audio playback and hides the soft
 * keyboard, then shows or hides morePanel together with panelContainer, so in every branch the two
 * change visibility as a pair.
 */
package com.dalnebex.android.ui.chat;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dalnebex.android.chat.AudioPlayer;

// chat: extra panel toggle function.
// show or hide extra panel on demand.
class ChatExtraToggleClickListener implements View.OnClickListener {

    final ChatActivity activity;

    ChatExtraToggleClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            AudioPlayer.getInstance(activity, activity).pause();

            // peekDecorView returns null when the window has no decor view yet, so the keyboard is
            // hidden only when there is a view to take a window token from.
            View currentFocus = activity.getWindow()
                    .peekDecorView();

            if (currentFocus != null) {
                InputMethodManager inputManager = (InputMethodManager) activity
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(
                        currentFocus.getWindowToken(), 0);
            }

            if (activity.morePanel.getVisibility() == View.VISIBLE) {
                activity.morePanel.setVisibility(View.GONE);
                activity.panelContainer.setVisibility(View.GONE);
            } else {
                // Only the opening path asks for a scroll to the end; after that the panel slides
                // in with slideInAnimation.
                activity.scheduleScrollToEnd();
                activity.morePanel.startAnimation(activity.slideInAnimation);
                activity.morePanel.setVisibility(View.VISIBLE);
                activity.panelContainer.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // If any step above throws, the same toggle runs here without the scroll request, so
            // the button still opens or closes the panel.
            if (activity.morePanel.getVisibility() == View.VISIBLE) {
                activity.morePanel.setVisibility(View.GONE);
                activity.panelContainer.setVisibility(View.GONE);
            } else {
                activity.morePanel.startAnimation(activity.slideInAnimation);
                activity.morePanel.setVisibility(View.VISIBLE);
                activity.panelContainer.setVisibility(View.VISIBLE);
            }
        }
    }

}
