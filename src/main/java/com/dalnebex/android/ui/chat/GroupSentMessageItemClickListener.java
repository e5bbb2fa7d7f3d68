package com.dalnebex.android.ui.chat;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

// group sent message: contact clicked, either remove, or add member
class GroupSentMessageItemClickListener implements AdapterView.OnItemClickListener {

    final GroupSentMessageActivity activity;

    GroupSentMessageItemClickListener(GroupSentMessageActivity activity) {
        this.activity = activity;
    }

    // member item clicked. if it's the last one, open contact list to add more members
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // The last adapter position is the add-member cell. In edit mode any other position
        // removes that member, and the add cell itself is never removed.
        if (position < activity.memberAdapter.getCount() - 1
                && activity.memberAdapter.isEditMode()) {
            activity.selectedMembers.remove(position);
            activity.memberAdapter.setMembers(activity.selectedMembers);
            activity.memberAdapter.notifyDataSetChanged();
        } else if (!activity.memberAdapter.isEditMode()
                && position == activity.memberAdapter.getCount() - 1) {
            Intent intent = new Intent(activity,
                    ChooseFriendsActivity.class);
            intent.putExtra(".is_add_members", true);
            // The activity gets the chosen friends back as the result for request code 100.
            activity.startActivityForResult(intent, 100);
        }
    }

}
