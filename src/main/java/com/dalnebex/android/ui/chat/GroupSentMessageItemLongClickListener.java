package com.dalnebex.android.ui.chat;

import android.view.View;
import android.widget.AdapterView;

// group sent message: contact long clicked, toggle edit mode
class GroupSentMessageItemLongClickListener implements AdapterView.OnItemLongClickListener {

    final GroupSentMessageActivity activity;

    GroupSentMessageItemLongClickListener(GroupSentMessageActivity activity) {
        this.activity = activity;
    }

    // long click to switch edit mode on/off
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   int position, long id) {
        // Each long click flips edit mode. notifyDataSetChanged redraws the items in the new mode.
        if (activity.memberAdapter.isEditMode()) {
            activity.memberAdapter.setEditMode(false);
        } else {
            activity.memberAdapter.setEditMode(true);
        }
        activity.memberAdapter.notifyDataSetChanged();
        // Returning true consumes the long click, so onItemClick is not also delivered for it.
        return true;
    }

}
