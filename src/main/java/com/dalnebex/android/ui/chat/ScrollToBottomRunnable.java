package com.dalnebex.android.ui.chat;

class ScrollToBottomRunnable
    implements Runnable
{

    final ChatActivity activity;

    ScrollToBottomRunnable(ChatActivity chatactivity)
    {
    	activity=chatactivity;
    }

    /**
     * Sets the list selection to whatever getBottom() returns for the message list.
     */
    public void run()
    {
        activity.messageList.setSelection(activity.messageList.getBottom());
    }
}
