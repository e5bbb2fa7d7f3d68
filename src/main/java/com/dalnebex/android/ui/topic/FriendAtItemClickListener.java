/*
 * Turns a tap on a friend in the mention list into the activity's result. The friend becomes an
 * OptionItem carrying a label and the account id, which is put into the result Intent under
 * ".at_name_and_id", and the activity then finishes with RESULT_OK.
 */
package com.dalnebex.android.ui.topic;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.common.lib.log.Logger;
import com.dalnebex.android.bean.FriendList;
import com.dalnebex.android.ui.product.OptionItem;

class FriendAtItemClickListener implements AdapterView.OnItemClickListener {
    final TopicFriendsAtListActivity activity;

    FriendAtItemClickListener(TopicFriendsAtListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
        try {
            FriendList.Friend selectedFriend = (FriendList.Friend) parent
                    .getItemAtPosition(position);
            // A null item at the tapped position leaves the screen open and sets no result.
            if (selectedFriend != null) {
                Intent intent = new Intent();
                OptionItem item = new OptionItem();
                // The label is the real name when the friend allows showing it, and the nickname
                // otherwise.
                if (selectedFriend.isShowRealName()) {
                	item.setLabel(selectedFriend.getName());
                } else {
                	item.setLabel(selectedFriend.getNickName());
				}
                item.setId(selectedFriend.getAccountId());
                intent.putExtra(".at_name_and_id", item);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        } catch (Exception e) {
            // Any exception, such as a failed cast of the item, is logged and swallowed, which
            // leaves the list open.
            Logger.error("ActivityFriendsAtListActivity", e.getMessage(), e);
        }
    }
}
