/*
 * Each change of the notify checkbox starts a SetNotifyTask with the new state, which sends it to
 * the server and reverts the box on failure.
 */
package com.dalnebex.android.ui.chat;

import android.widget.CompoundButton;

class NotifyCheckListener implements CompoundButton.OnCheckedChangeListener {
    final GroupChatDetailActivity activity;
    NotifyCheckListener(GroupChatDetailActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView,boolean isChecked){
        new SetNotifyTask(activity, isChecked).execute();
    }
}
