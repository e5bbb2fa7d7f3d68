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
     * Sets the list selection to the last item of the message list.
     */
    public void run()
    {
        activity.messageList.setSelection(activity.messageList.getCount() - 1);
    }
}
