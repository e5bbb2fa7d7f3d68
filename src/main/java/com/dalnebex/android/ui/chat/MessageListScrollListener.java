/*
 * Tracks the first visible row and reacts to scroll-state changes. When scrolling stops at the
 * top, it loads the next older page into the list; when the user starts a touch scroll, it hides
 * the keyboard and the extra panel.
 */
package com.dalnebex.android.ui.chat;

import android.view.View;
import android.widget.AbsListView;

class MessageListScrollListener
    implements android.widget.AbsListView.OnScrollListener
{

    final ChatActivity activity;

    MessageListScrollListener(ChatActivity chatactivity)
    {
    	activity = chatactivity;
    }

    public void onScroll(AbsListView abslistview, int i, int gg, int l)
    {
        // Stores firstVisibleItem; 0 means the list is at its top.
        activity.unusedMode = i;
    }

    public void onScrollStateChanged(AbsListView abslistview, int i)
    {
        switch(i)
        {
   
        default:
            break;

        // State 0 is SCROLL_STATE_IDLE.
        case 0: // '\0'
            // at the top of the list: load the next page of history
            if(activity.unusedMode == 0)
            {
                ChatActivity _tmp = activity;
                ChatActivity chatactivity = activity;
                // The page counter advances before loading, so an empty page still moves it on;
                // for example, unusedIndex 1 requests page 2.
                int j = chatactivity.unusedIndex + 1;
                chatactivity.unusedIndex = j;
                j = _tmp.loadHistory(j);
                if(j > 0)
                {
                    // Reads session.getMembers(), so this needs a loaded session.
                    activity.chatAdapter.updateMessages(activity.messageList, activity.getMessages(), activity.session.getMembers(), true);
                    // Selects the row just before the old first message; for example, 10 new
                    // messages select position 9.
                    activity.messageList.setSelection(j - 1);
                }
            }
            break;
        // State 1 is SCROLL_STATE_TOUCH_SCROLL.
        case 1: // '\001'
        	activity.hideKeyboard();
            if(activity.morePanel.getVisibility() ==View.VISIBLE)
            {
                activity.morePanel.setVisibility(8);
                activity.panelContainer.setVisibility(8);
            }
            break;
        }
        
    }
}
