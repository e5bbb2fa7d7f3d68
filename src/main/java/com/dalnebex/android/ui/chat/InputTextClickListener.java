/*
 * On a tap of the input field, schedules a scroll to the end of the message list and hides
 * morePanel and panelContainer if the panel is visible.
 */
package com.dalnebex.android.ui.chat;

import android.view.View;

class InputTextClickListener implements View.OnClickListener
{

    final ChatActivity activity;

    InputTextClickListener(ChatActivity chatactivity)
    {
    	activity = chatactivity;
    }

    public void onClick(View view)
    {
    	try {
    		activity.scheduleScrollToEnd();
    		if (activity.morePanel.getVisibility() == 0) {
    			activity.morePanel.setVisibility(8);
    			activity.panelContainer.setVisibility(8);
    		}
		} catch (Exception e) {
			 // If scheduling the scroll throws, the panel is still hidden here, so a tap closes it
			 // on either path.
			 if(activity.morePanel.getVisibility() == 0)
		        {
		            activity.morePanel.setVisibility(8);
		            activity.panelContainer.setVisibility(8);
		        }
		}
    }
}
