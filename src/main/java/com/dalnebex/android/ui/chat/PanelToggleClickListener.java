/*
 * Handles a tap on this control: if the extra panel is open, it closes the panel and its
 * container; otherwise it finishes the activity.
 */
package com.dalnebex.android.ui.chat;

import android.view.View;

class PanelToggleClickListener implements View.OnClickListener
{

    final ChatActivity activity;

    PanelToggleClickListener(ChatActivity chatactivity)
    {
        activity=chatactivity;
    }

    public void onClick(View view)
    {
        if(activity.morePanel.getVisibility()==0)
        {
            activity.morePanel.setVisibility(8);
            activity.panelContainer.setVisibility(8);
            return;
        } else
        {
        	 activity.finish();
        	 return;
        }
    }
}
