/*
 * A long press on any member cell toggles the adapter's edit mode and redraws the grid; returning
 * true consumes the long-click event.
 */
package com.dalnebex.android.ui.chat;

import android.view.View;
import android.widget.AdapterView;

class MemberItemLongClickListener implements AdapterView.OnItemLongClickListener{
	final GroupChatDetailActivity activity;
	MemberItemLongClickListener(GroupChatDetailActivity activity)
	{
		this.activity = activity;
	}
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
            int position, long id) {
        // Edit mode decides whether a tap removes a member or opens a name card.
        if(activity.memberAdapter.isEditMode()) {
            activity.memberAdapter.setEditMode(false);
        } else {
            activity.memberAdapter.setEditMode(true);
        }
        activity.memberAdapter.notifyDataSetChanged();
        return true;
    } 
}
