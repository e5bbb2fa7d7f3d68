/*
 * Sets the friend list's loadMode when a radio button is checked and reloads. name_and_id sets
 * mode 0 and id sets mode 1, and each then calls loadFriends(true).
 */
package com.dalnebex.android.ui.activity;

import android.widget.RadioGroup;

import com.dalnebex.android.R;

/**
 * 对@通讯录的好友进行筛选的时候要用到这个OnCheckedChangeListener的实现类。
 */
class FriendsFilterCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final ActivityFriendsAtListActivity activity;
	
	FriendsFilterCheckedListener(ActivityFriendsAtListActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any other checked id, including -1 when the group is cleared, changes nothing.
        switch (checkedId) {
            case R.id.name_and_id:
                activity.loadMode = 0;
                activity.loadFriends(true);
                break;
            case R.id.id:
                activity.loadMode = 1;
                activity.loadFriends(true);
        }
    }
}
