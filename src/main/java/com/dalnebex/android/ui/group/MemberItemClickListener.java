/*
 * Opens the name card screen for a tapped row of GroupMemberListActivity, passing the row's
 * account id under ".visited_accountId".
 */
package com.dalnebex.android.ui.group;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.common.lib.log.Logger;
import com.dalnebex.android.bean.PersonList.Person;
import com.dalnebex.android.ui.namecard.SuperNameCardActivity;

class MemberItemClickListener implements AdapterView.OnItemClickListener {

    final GroupMemberListActivity activity;

    MemberItemClickListener(GroupMemberListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        try {
            // The cast assumes the adapter's items are Person. Any exception, a failed cast
            // included, is caught and logged, and the tap then does nothing.
            Person friend = (Person) adapterView.getItemAtPosition(position);
            // A null item opens nothing.
            if (friend != null) {
                Intent intent = new Intent(activity, SuperNameCardActivity.class);
                intent.putExtra(".visited_accountId", friend.getAccountId());
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            Logger.error("FriendsListActivity", e.getMessage(), e);
        }
    }
}
