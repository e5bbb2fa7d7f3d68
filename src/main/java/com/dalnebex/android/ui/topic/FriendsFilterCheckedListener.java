/*
 * Switches the mention list between two sources when a radio button is picked: the mine button
 * sets listType to 0, the all button sets it to 1, and each then reloads through
 * loadFriends(true). Any other id is ignored.
 */
package com.dalnebex.android.ui.topic;

import android.widget.RadioGroup;

import com.dalnebex.android.R;

class FriendsFilterCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final TopicFriendsAtListActivity activity;

    FriendsFilterCheckedListener(TopicFriendsAtListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int optionId) {
        switch (optionId) {
            case R.id.mine_radio: {
                this.activity.listType = 0;
                this.activity.loadFriends(true);
                break;
            }
            case R.id.all_radio: {
            	this.activity.listType = 1;
                this.activity.loadFriends(true);
                break;
            }
        }
    }
}
