/*
 * Opens the name card of the person behind a tapped reminder by starting SuperNameCardActivity
 * with the reminder's account id in the ".visited_accountId" extra.
 */
package com.dalnebex.android.ui.chat.friendremind;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.common.lib.log.Logger;
import com.dalnebex.android.bean.remind.Remind;
import com.dalnebex.android.ui.namecard.SuperNameCardActivity;

/**
 * 跳转人脉界面
 * 
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
    final Activity_FriendRemind activity;

    ItemClickListener(Activity_FriendRemind activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // Any exception, including a failed cast of the row item, is logged and the click is
        // dropped.
        try {
            Remind remind = (Remind) parent.getItemAtPosition(position);
            // A null row item starts nothing.
            if (remind != null) {
                Intent intent = new Intent(activity,
                        SuperNameCardActivity.class);
                intent.putExtra(".visited_accountId",
                        remind.getAccountId());
                activity.startActivity(intent);
            }
        } catch (Exception e) {
            Logger.error(Activity_FriendRemind.TAG, e.getMessage(), e);
        }
    }
}
