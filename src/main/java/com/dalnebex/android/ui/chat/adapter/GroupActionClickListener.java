/*
 * Handler for the detail button on group-activity rows (show types 055003 and 055011): a click
 * reports the notice id, the show type code and the row position to the adapter's callback.
 */
package com.dalnebex.android.ui.chat.adapter;

import android.view.View;

import com.dalnebex.android.bean.NoticeList;

class GroupActionClickListener implements View.OnClickListener {
    final NoticeListAdapter adapter;
    private final String groupId;

    private final NoticeList.Notice notice;

    private final int position;

    /**
     * NoticeListAdapter passes the show type code as groupId.
     */
    GroupActionClickListener(NoticeListAdapter a, NoticeList.Notice notice, String groupId,
            int position) {
        adapter = a;
        this.notice = notice;
        this.groupId = groupId;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Because both show types share this listener, the callback can tell them apart only by
        // the second argument.
        adapter.listener.onGroupAction(notice.getNoticeId(), groupId, position);
    }
}
