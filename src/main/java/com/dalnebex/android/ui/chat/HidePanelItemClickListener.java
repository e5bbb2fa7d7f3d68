/*
 * Closes the extra input panel when a list item is tapped. Visibility 0 is VISIBLE and 8 is GONE:
 * if morePanel is visible, both it and panelContainer are hidden; otherwise nothing happens.
 */
package com.dalnebex.android.ui.chat;

import android.view.View;
import android.widget.AdapterView;

class HidePanelItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final ChatActivity activity;

    HidePanelItemClickListener(ChatActivity chatactivity)
    {
    	activity=chatactivity;
    }

    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        if(activity.morePanel.getVisibility()==0)
        {
            activity.morePanel.setVisibility(8);
            activity.panelContainer.setVisibility(8);
        }
    }
}
