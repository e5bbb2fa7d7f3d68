/*
 * Returns the tapped friend to whatever started ActivityFriendsAtListActivity. It packs the
 * friend's label and account id into an OptionItem under the .at_name_and_id extra, sets RESULT_OK
 * and finishes the screen.
 */
package com.dalnebex.android.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.common.lib.log.Logger;
import com.dalnebex.android.bean.FriendList;
import com.dalnebex.android.ui.product.OptionItem;

class FriendsAtItemClickListener implements AdapterView.OnItemClickListener {
	final ActivityFriendsAtListActivity activity;
	
    FriendsAtItemClickListener(ActivityFriendsAtListActivity activity) {
    	this.activity = activity;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // getItemAtPosition goes through the AdapterView's own adapter, so the position needs
            // no adjustment here. A null item leaves the screen open.
            FriendList.Friend friend = (FriendList.Friend) parent.getItemAtPosition(position);

            if (friend != null) {
                Intent data = new Intent();
                OptionItem option = new OptionItem();
                // The label is the real name only when the friend allows it to be shown; otherwise
                // it is the nickname.
                if (friend.isShowRealName()) {
                    option.setLabel(friend.getName());
                } else {
                    option.setLabel(friend.getNickName());
                }
                option.setId(friend.getAccountId());
                data.putExtra(".at_name_and_id", option);
                activity.setResult(Activity.RESULT_OK, data);
            	activity.finish();
            }
        } catch (Exception e) {
            Logger.error("ActivityFriendsAtListActivity", e.getMessage(), e);
        }
    }
}
